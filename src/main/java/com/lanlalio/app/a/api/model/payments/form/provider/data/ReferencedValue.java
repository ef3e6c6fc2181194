/*
 * Gson-mapped node of a value tree: each entry can nest further entries in childs and may carry an
 * amount with a currency id.
 */
package com.lanlalio.app.a.api.model.payments.form.provider.data;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class ReferencedValue {
    public String title;
    public String value;
    public BigDecimal amount;
    @SerializedName("currency_id")
    public Integer currencyId;
    public List<ReferencedValue> childs;
    public String icon;
}
