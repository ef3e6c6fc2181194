/*
 * Models one selectable option parsed by Gson, with attribute lookup by key and matching against a
 * shown text. Equality and hashing use only code, name, time and value. Currency, attr, isSelected
 * and editable are ignored when options are compared or kept in hash sets.
 */
package com.lanlalio.app.a.api.model.payments.form.provider.data;

import java.util.List;

public class Select {
    public String code;
    public String name;
    public String time;
    public String value;
    public String currency;
    public List<SelectAttr> attr;
    public Boolean isSelected;
    public Boolean editable;

    /**
     * Returns the first attribute whose key equals the given key, or null when attr is null or
     * nothing matches.
     */
    public SelectAttr getAttrByKey(String key) {
        if (attr == null) return null;
        for (SelectAttr attr : attr) {
            if (attr.key.equals(key)) return attr;
        }
        return null;
    }

    /**
     * True when the text equals name, code or value. Null fields are skipped, so a null text never
     * matches.
     */
    public boolean isSelected(String text) {
        return (name != null && name.equals(text)) || (code != null && code.equals(text))
                || (value != null && value.equals(text));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Select select = (Select) o;

        if (code != null ? !code.equals(select.code) : select.code != null) return false;
        if (name != null ? !name.equals(select.name) : select.name != null) return false;
        if (time != null ? !time.equals(select.time) : select.time != null) return false;
        return value != null ? value.equals(select.value) : select.value == null;
    }

    @Override
    public int hashCode() {
        int result = code != null ? code.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (time != null ? time.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }
}
