/*
 * One amount in one currency from a calculation, with the currency given both as an id and as an
 * abbreviation.
 */
package com.lanlalio.app.a.api.model.payments.form.calc;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class CalcAccount {
    public BigDecimal amount;
    @SerializedName("currency_id")
    public Integer currencyId;
    @SerializedName("currency_abbr")
    public String currencyAbbr;
}
