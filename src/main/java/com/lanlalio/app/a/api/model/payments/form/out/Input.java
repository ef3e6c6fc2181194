/*
 * One outgoing form field, with its type, current value, validation limits and display flags.
 * value is an untyped Object: FormOut reads it as a JSON option list for selects and as an
 * expression string for formula and link fields. The primitive booleans and weight default to
 * false and 0 when their keys are missing from the JSON.
 */
package com.lanlalio.app.a.api.model.payments.form.out;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.api.model.payments.form.provider.InputType;

import java.math.BigDecimal;

public class Input {
    public Integer id;
    public InputType type;
    public String name;
    public String title;
    public Object value;
    public String pattern;
    public boolean required;
    public boolean editable;
    public int weight;
    public boolean input;
    @SerializedName("min_value")
    public BigDecimal minValue;
    @SerializedName("max_value")
    public BigDecimal maxValue;
    @SerializedName("currency_id")
    public Integer currencyId;
    @SerializedName("result_field")
    public String resultField;
    public boolean expandable;
    @SerializedName("in_template")
    public boolean inTemplate;
    @SerializedName("allow_zero")
    public boolean allowZero;
    @SerializedName("qr_regexp")
    public String qrRegexp;
}
