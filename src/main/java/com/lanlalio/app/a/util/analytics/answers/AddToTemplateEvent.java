/*
 * Builds the "add_to_template" analytics event, whose only attribute is the item type taken from
 * the ItemType enum.
 */
package com.lanlalio.app.a.util.analytics.answers;

/**
 * The {@link AnswersEvent} to track an added template
 */
public class AddToTemplateEvent extends AnswersEvent<AddToTemplateEvent> {

    private static final String TYPE = "add_to_template";

    private static final String ATTRIBUTE_ITEM_TYPE = "item_type";

    /**
     * Put Item Type
     */
    public AddToTemplateEvent putItemType(ItemType type) {
        // Stores the constant name, e.g. ItemType.money_transfer as "money_transfer"; a null type
        // throws a NullPointerException.
        attributes.put(ATTRIBUTE_ITEM_TYPE, type.toString());
        return this;
    }

    @Override
    public String getAnswerType() {
        return TYPE;
    }

    // Constants

    public enum ItemType {
        payment, pay_order, rric, money_transfer, exchange, fill_cards, transfer, no_percent_credit;
    }
}
