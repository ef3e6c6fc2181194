/*
 * Holds a money value as a string amount plus an integer currency code. On demand it converts them
 * to a BigDecimal, a currency constant or display text through AmountUtils and AppConstants.
 */
package com.lanlalio.app.a.api.model;

import com.lanlalio.app.a.util.AmountUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class Amount implements Serializable, AmountRepresentable {

    public String amount;
    public Integer currency;

    public Amount() { }

    public Amount(String amount, Integer currency) {
        this.amount = amount;
        this.currency = currency;
    }

    public BigDecimal getAmount() {
        return AmountUtils.getAmount(amount);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * A null input clears the stored string. Otherwise BigDecimal.toString is stored, which can
     * use exponent form, as "1E+3".
     */
    public void setAmount(BigDecimal amount) {
        if (amount == null) {
            this.amount = null;
        } else {
            this.amount = amount.toString();
        }
    }

    public AppConstants.Currency getCurrencyObject() {
        return AppConstants.Currency.find(currency);
    }

    @Override
    public String getDisplayAmount() {
        return AmountUtils.getDisplayAmount(amount, currency);
    }
}
