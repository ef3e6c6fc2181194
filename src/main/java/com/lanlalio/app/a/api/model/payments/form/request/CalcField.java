/*
 * One form field sent back for calculation, carrying its input type and its untyped value.
 */
package com.lanlalio.app.a.api.model.payments.form.request;

import com.lanlalio.app.a.api.model.payments.form.provider.InputType;

public class CalcField {
    public Integer id;
    public String name;
    public InputType type;
    public Object value;
}
