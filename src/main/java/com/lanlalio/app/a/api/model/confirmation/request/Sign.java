/*
 * Carries a signature as type, key and value numbers, either given directly or parsed from
 * strings. It hands them back as strings, with null for absent parts, and toString gives its JSON
 * form through JsonValuable.
 */
package com.lanlalio.app.a.api.model.confirmation.request;

import com.lanlalio.app.a.api.model.JsonValuable;

import java.io.Serializable;

public class Sign implements JsonValuable, Serializable {
    private Integer type;
    private Long key;
    private Long value;

    public Sign (final Integer type, final Long key, final Long value) {
        this.type = type;
        this.key = key;
        this.value = value;
    }

    public Sign (final String type, final String key, final String value) {
        // An empty key becomes null. Type and value must be numeric, or parsing throws
        // NumberFormatException, and a null key string throws as well.
        this(Integer.parseInt(type), key.matches("") ? null : Long.parseLong(key), Long.parseLong(value));
    }

    public String getStringType() {
        if (type != null)
            return type.toString();
        return null;
    }

    public String getStringKey() {
        if (key != null)
            return key.toString();
        return null;
    }

    public String getStringValue() {
        if (value != null)
            return value.toString();
        return null;
    }

    @Override
    public String toString() {
        return toJsonString();
    }
}
