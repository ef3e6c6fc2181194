/*
 * An input on the incoming form with its possible values. getDefaultValue returns the first value
 * flagged default, or null, and getValues lists each value string in order.
 */
package com.lanlalio.app.a.api.model.payments.form.in;

import com.lanlalio.app.a.api.model.payments.form.provider.InputType;

import java.util.ArrayList;
import java.util.List;

public class Input {
    public Integer id;
    public String name;
    public InputType type;
    public List<InputValue> values;
    public String template;

    public String getDefaultValue() {
        for (final InputValue val : values) {
            // isDefault is unboxed, so a null flag throws NullPointerException.
            if (val.isDefault) {
                return val.value;
            }
        }
        return null;
    }

    public List<String> getValues() {
        final List<String> result = new ArrayList<>();
        for (final InputValue v : values) {
            result.add(v.value);
        }
        return result;
    }
}
