/*
 * One selectable value, with its display title and a flag that marks it as the default.
 */
package com.lanlalio.app.a.api.model.payments.form.in;

import com.google.gson.annotations.SerializedName;

public class InputValue {
    public String title;
    public String value;
    @SerializedName("default")
    public Boolean isDefault;
}
