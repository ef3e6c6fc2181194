/*
 * Builds the "add_to_cart" analytics event by chaining put calls, each storing one string
 * attribute in the shared bundle. Price and currency each have a typed overload that converts its
 * argument and delegates to the String overload, so both paths write the same key.
 * AnswersAttributes.put skips null String values instead of storing them.
 */
package com.lanlalio.app.a.util.analytics.answers;

import com.lanlalio.app.a.api.model.AppConstants;
import com.lanlalio.app.a.util.F;

import java.math.BigDecimal;

/**
 * The {@link AnswersEvent} for tracking when an item is added to the cart
 */
public class AddToCartEvent extends AnswersEvent<AddToCartEvent> {

    private static final String TYPE = "add_to_cart";

    private static final String ATTRIBUTE_ITEM_ID = "item_id";
    private static final String ATTRIBUTE_ITEM_NAME = "item_name";
    private static final String ATTRIBUTE_ITEM_TYPE = "item_type";
    private static final String ATTRIBUTE_ITEM_PRICE = "item_price";
    private static final String ATTRIBUTE_CURRENCY = "currency";
    private static final String ATTRIBUTE_SOURCE = "payed_from";

    /**
     * Put Source
     */
    public AddToCartEvent putSource(Source source) {
        // Stores the constant name, e.g. Source.rric as "rric".
        attributes.put(ATTRIBUTE_SOURCE, source.toString());
        return this;
    }

    /**
     * Put Item ID
     */
    public AddToCartEvent putItemID(String itemID) {
        attributes.put(ATTRIBUTE_ITEM_ID, itemID);
        return this;
    }

    /**
     * Put Item Name
     */
    public AddToCartEvent putItemName(String itemName) {
        attributes.put(ATTRIBUTE_ITEM_NAME, itemName);
        return this;
    }

    /**
     * Put Item Type
     */
    public AddToCartEvent putItemType(String itemType) {
        attributes.put(ATTRIBUTE_ITEM_TYPE, itemType);
        return this;
    }

    /**
     * Put Item Price
     */
    public AddToCartEvent putItemPrice(BigDecimal itemPrice) {
        // F.format, called with an empty second argument, turns the BigDecimal into text, which
        // goes to the String overload; if that yields null, no price is stored.
        return putItemPrice(F.format(itemPrice, ""));
    }
    public AddToCartEvent putItemPrice(String itemPrice) {
        attributes.put(ATTRIBUTE_ITEM_PRICE, itemPrice);
        return this;
    }

    /**
     * Put Currency
     */
    public AddToCartEvent putCurrency(AppConstants.Currency currency) {
        // Delegates with the currency's code, so the attribute holds whatever code() returns.
        return putCurrency(currency.code());
    }
    public AddToCartEvent putCurrency(String currency) {
        attributes.put(ATTRIBUTE_CURRENCY, currency);
        return this;
    }

    @Override
    public String getAnswerType() {
        return TYPE;
    }

    // Constants

    public enum Source {
        single, rric, template
    }
}
