/*
 * Key and name pair with an untyped value, found by key through Select.getAttrByKey.
 */
package com.lanlalio.app.a.api.model.payments.form.provider.data;

public class SelectAttr {
    public String key;
    public String name;
    public Object value;
}
