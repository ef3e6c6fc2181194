/*
 * Gson-mapped named entry with an untyped value, a ValueType, a weight and an optional unit.
 */
package com.lanlalio.app.a.api.model.payments.form.provider.data;

public class Value {
    public Integer id;
    public String name;
    public String title;
    public Integer weight;
    public ValueType type;
    public Boolean input;
    public Object value;
    public String unit;
}
