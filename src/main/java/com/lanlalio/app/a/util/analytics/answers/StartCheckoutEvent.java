/*
 * Builds the "start_checkout" analytics event with the checkout total, its currency and the number
 * of items, each chained into the shared bundle.
 */
package com.lanlalio.app.a.util.analytics.answers;

import com.lanlalio.app.a.api.model.AppConstants;
import com.lanlalio.app.a.util.F;

import java.math.BigDecimal;

/**
 * The {@link AnswersEvent} for tracking checkout start
 */
public class StartCheckoutEvent extends AnswersEvent<StartCheckoutEvent> {

    private static final String TYPE = "start_checkout";

    private static final String ATTRIBUTE_TOTAL_PRICE = "total_price";
    private static final String ATTRIBUTE_CURRENCY = "currency";
    private static final String ATTRIBUTE_ITEM_COUNT = "item_count";

    /**
     * Put Item Price
     */
    public StartCheckoutEvent putItemPrice(BigDecimal itemPrice) {
        // F.format, called with an empty second argument, converts the value, which is then passed
        // to the String overload.
        return putItemPrice(F.format(itemPrice, ""));
    }
    public StartCheckoutEvent putItemPrice(String itemPrice) {
        // The value goes under the "total_price" key, even though the setter is named for an item
        // price.
        attributes.put(ATTRIBUTE_TOTAL_PRICE, itemPrice);
        return this;
    }

    /**
     * Put Currency
     */
    public StartCheckoutEvent putCurrency(AppConstants.Currency currency) {
        return putCurrency(currency.code());
    }
    public StartCheckoutEvent putCurrency(String currency) {
        attributes.put(ATTRIBUTE_CURRENCY, currency);
        return this;
    }

    /**
     * Put Items Count
     */
    public StartCheckoutEvent putItemCount(int itemsCount) {
        // Written as decimal text with no check, e.g. 3 becomes "3" and 0 becomes "0".
        attributes.put(ATTRIBUTE_ITEM_COUNT, Integer.toString(itemsCount));
        return this;
    }

    @Override
    public String getAnswerType() {
        return TYPE;
    }
}
