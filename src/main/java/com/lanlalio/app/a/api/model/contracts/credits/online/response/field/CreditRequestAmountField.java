/*
 * Amount-type form field that adds a decimal value, a currency id, and the is_maximum and
 * is_minimum flags read from those JSON keys.
 */
package com.lanlalio.app.a.api.model.contracts.credits.online.response.field;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class CreditRequestAmountField extends CreditRequestField {

    public BigDecimal value;

    @SerializedName("is_maximum")
    public boolean isMaximum;
    @SerializedName("is_minimum")
    public boolean isMinimum;

    public Integer currency;
}
