/*
 * Groups Select options under a tag and a result, and flattens them into display strings. Equality
 * and hashing compare only tag and result, so two lists with different options still count as
 * equal.
 */
package com.lanlalio.app.a.api.model.payments.form.provider.data;

import java.util.ArrayList;
import java.util.List;

public class SelectList {
    public String tag;
    public String result;
    public List<Select> value;

    /**
     * Starts with an empty list so getValuesList can iterate without a null check.
     */
    public SelectList() {
        value = new ArrayList<>();
    }

    public SelectList(String tag, String result, List<Select> value) {
        this.tag = tag;
        this.result = result;
        this.value = value;
    }

    public CharSequence[] getValuesArray() {
        List<String> list = getValuesList();
        return list.toArray(new CharSequence[list.size()]);
    }

    /**
     * Picks one label per option, trying name, then code, then value. An option with all three
     * null is dropped, so the result can be shorter than value. Example: name null and code "A1"
     * gives "A1".
     */
    public List<String> getValuesList() {
        List<String> list = new ArrayList<>();
        for (Select select : value) {
            if (select.name != null) {
                list.add(select.name);
            } else if (select.code != null) {
                list.add(select.code);
            } else if (select.value != null) {
                list.add(select.value);
            }
        }
        return list;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SelectList that = (SelectList) o;

        if (tag != null ? !tag.equals(that.tag) : that.tag != null) return false;
        return result != null ? result.equals(that.result) : that.result == null;
    }

    @Override
    public int hashCode() {
        int result1 = tag != null ? tag.hashCode() : 0;
        result1 = 31 * result1 + (result != null ? result.hashCode() : 0);
        return result1;
    }
}
