/*
 * Gson-mapped record of one counter, with snake_case JSON keys bound to fields; the current and
 * last values use BigDecimal, so readings keep exact decimals.
 */
package com.lanlalio.app.a.api.model.payments.form.provider.data;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class Counter {
    public String id;
    public String type;
    public String name;
    @SerializedName("formal_name")
    public String formalName;
    @SerializedName("digit_capacity")
    public Integer digitCapacity;
    @SerializedName("current_value")
    public BigDecimal currentValue;
    @SerializedName("last_value")
    public BigDecimal lastValue;
}
