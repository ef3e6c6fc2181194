/*
 * Builds the "purchase" analytics event with item details, price, currency, outcome and source,
 * each set by a chaining put method on the shared bundle. Its keys and overloads match
 * AddToCartEvent, except that it adds a success flag and its Source enum also has basket. The
 * typed price and currency overloads convert their input and delegate to the String versions, so
 * both paths write one key.
 */
package com.lanlalio.app.a.util.analytics.answers;

import com.lanlalio.app.a.api.model.AppConstants;
import com.lanlalio.app.a.util.F;

import java.math.BigDecimal;

/**
 * The {@link AnswersEvent} for tracking purchases
 */
public class PurchaseEvent extends AnswersEvent<PurchaseEvent> {

    private static final String TYPE = "purchase";

    private static final String ATTRIBUTE_ITEM_ID = "item_id";
    private static final String ATTRIBUTE_ITEM_NAME = "item_name";
    private static final String ATTRIBUTE_ITEM_TYPE = "item_type";
    private static final String ATTRIBUTE_ITEM_PRICE = "item_price";
    private static final String ATTRIBUTE_CURRENCY = "currency";
    private static final String ATTRIBUTE_SUCCESS = "success";
    private static final String ATTRIBUTE_SOURCE = "payed_from";

    /**
     * Put Source
     */
    public PurchaseEvent putSource(Source source) {
        // Stores the constant name under "payed_from", e.g. Source.basket as "basket".
        attributes.put(ATTRIBUTE_SOURCE, source.toString());
        return this;
    }

    /**
     * Put Item ID
     */
    public PurchaseEvent putItemID(String itemID) {
        attributes.put(ATTRIBUTE_ITEM_ID, itemID);
        return this;
    }

    /**
     * Put Item Name
     */
    public PurchaseEvent putItemName(String itemName) {
        attributes.put(ATTRIBUTE_ITEM_NAME, itemName);
        return this;
    }

    /**
     * Put Item Type
     */
    public PurchaseEvent putItemType(String itemType) {
        attributes.put(ATTRIBUTE_ITEM_TYPE, itemType);
        return this;
    }

    /**
     * Put Item Price
     */
    public PurchaseEvent putItemPrice(BigDecimal itemPrice) {
        // F.format, called with an empty second argument, produces the text passed on; a null
        // result leaves the price unset.
        return putItemPrice(F.format(itemPrice, ""));
    }
    public PurchaseEvent putItemPrice(String itemPrice) {
        attributes.put(ATTRIBUTE_ITEM_PRICE, itemPrice);
        return this;
    }

    /**
     * Put Currency
     */
    public PurchaseEvent putCurrency(AppConstants.Currency currency) {
        return putCurrency(currency.code());
    }
    public PurchaseEvent putCurrency(String currency) {
        attributes.put(ATTRIBUTE_CURRENCY, currency);
        return this;
    }

    /**
     * Put Success
     */
    public PurchaseEvent putSuccess(boolean isSuccess) {
        // Stored as "true" or "false" and never skipped, since Boolean.toString never returns
        // null.
        attributes.put(ATTRIBUTE_SUCCESS, Boolean.toString(isSuccess));
        return this;
    }

    @Override
    public String getAnswerType() {
        return TYPE;
    }

    // Constants

    public enum Source {
        single, basket, rric, template
    }
}
