/*
 * Callbacks the form fires when amount limits or the selected currency change.
 */
package com.lanlalio.app.a.element.ui.credit.request;

import java.math.BigDecimal;

public interface CreditFormWatcher {
    void onAmountMinChanged(BigDecimal minAmount);

    void onAmountMaxChanged(BigDecimal maxAmount);

    void onCurrencyChanged(Integer currency);

}
