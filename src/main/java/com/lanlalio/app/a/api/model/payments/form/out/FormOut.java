/*
 * Outgoing form for a payment, holding fields, the recipient and a message on top of Status. Field
 * values are untyped, so a select lookup round-trips a field's value through Gson into a list of
 * Select and then picks one by code or name. Attribute lookups chain on that result.
 * getFormulaDependency uses PATTERN_FIELD to find formula and link fields whose expression refers
 * to a given field name.
 */
package com.lanlalio.app.a.api.model.payments.form.out;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lanlalio.app.a.api.model.Status;
import com.lanlalio.app.a.api.model.payments.form.Symbol;
import com.lanlalio.app.a.api.model.payments.form.provider.InputType;
import com.lanlalio.app.a.api.model.payments.form.provider.data.Message;
import com.lanlalio.app.a.api.model.payments.form.provider.data.Select;
import com.lanlalio.app.a.api.model.payments.form.provider.data.SelectAttr;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormOut extends Status {
    /**
     * Matches "#{name}" with an optional "@{name}" suffix and captures both names; e.g.
     * "#{amount}@{currency}" gives group 1 "amount" and group 2 "currency".
     */
    public static String PATTERN_FIELD = "\\#\\{([a-zA-Z0-9_]+)\\}(?:\\@\\{([a-zA-Z0-9_]+)\\})?";
    public List<Input> fields;
    public Symbol symbol;
    public Message message;

    /**
     * Compiles the pattern again on every call.
     */
    public static Matcher getMatcher(final String pattern) {
        return Pattern.compile(PATTERN_FIELD).matcher(pattern);
    }

    public Input getInputByTag(final String tag) {
        for (final Input input : fields) {
            if (input.name.equals(tag))
                return input;
        }
        return null;
    }

    public Select getSelectByTag(final String tag, final String value) {
        final Input input = getInputByTag(tag);
        if (input != null)
            return getSelectByInput(input, value);
        return null;
    }

    public Select getSelectByInput(final Input input, final String value) {
        // value is written back to JSON and parsed as a List of Select. A null value serializes to
        // "null", which parses to null, so the method returns null.
        final Type selectList = new TypeToken<List<Select>>(){}.getType();
        final List<Select> select = new GsonBuilder().create()
                .fromJson(new GsonBuilder().create().toJson(input.value), selectList);
        if (select != null) {
            // With no value requested the first option is used, so an empty list throws
            // IndexOutOfBoundsException here.
            if (value == null)
                return select.get(0);
            for (final Select e : select) {
                // The requested value may equal either the option's code or its name.
                if (value.equals(e.code) || value.equals(e.name))
                    return e;
            }
        }
        return null;
    }

    public SelectAttr getSelectAttrByKey(final String tag, final String key) {
        return getSelectAttrByKey(tag, key, null);
    }

    /**
     * Finds the option for tag (the first option when value is null) and returns the first
     * attribute whose key matches, or null.
     */
    public SelectAttr getSelectAttrByKey(final String tag, final String key, final String value) {
        final Select select = getSelectByTag(tag, value);
        if (select != null && select.attr != null) {
            for (final SelectAttr a : select.attr) {
                if (a.key.equals(key))
                    return a;
            }
        }
        return null;
    }

    /**
     * Only formula and link fields are checked, and only the first reference in each; e.g. a
     * formula value "#{sum}*2" is returned for tag "sum".
     */
    public List<Input> getFormulaDependency(final String tag) {
        final List<Input> list = new ArrayList<>();
        for (final Input e : fields) {
            if (e.type == InputType.formula || e.type == InputType.link) {
                final Matcher matcher = FormOut.getMatcher(String.valueOf(e.value));
                // Every formula or link value must hold at least one reference, since group(1) is
                // read whatever find returns and throws IllegalStateException without a match.
                matcher.find();
                if (matcher.group(1).equals(tag))
                    list.add(e);
            }
        }
        return list;
    }
}
