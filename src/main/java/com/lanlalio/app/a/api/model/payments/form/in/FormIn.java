/*
 * Describes a payment input form: the recipient, groups of inputs, a note and saved templates, on
 * top of Status. Each lookup walks the groups in list order and returns the first hit or null, so
 * callers must check for null. getGroupWithQR prefers the first group that has QR patterns and
 * otherwise falls back to the default group.
 */
package com.lanlalio.app.a.api.model.payments.form.in;

import com.lanlalio.app.a.api.model.Status;
import com.lanlalio.app.a.api.model.payments.form.Symbol;

import java.util.ArrayList;
import java.util.List;

public class FormIn extends Status {
    public Symbol symbol;
    public List<Group> form;
    public String note;
    public List<Template> templates;

    public Input getInputByTag(final String tag) {
        for (final Group g : form) {
            for (final Input e : g.inputs) {
                if (e.name.equals(tag)) {
                    return e;
                }
            }
        }
        return null;
    }

    public Group getGroupById(final Integer id) {
        for (final Group g : form) {
            if (g.id.equals(id))
                return g;
        }
        return null;
    }

    public Group getDefaultGroup() {
        for (final Group g : form) {
            // defaultGroup is a Boolean that is unboxed here, so a group with a null flag throws
            // NullPointerException.
            if (g.defaultGroup) {
                return g;
            }
        }
        return null;
    }

    public Group getGroupWithQR() {
        for (final Group g : form) {
            if (g.qrPatterns != null && !g.qrPatterns.isEmpty()) {
                return g;
            }
        }
        return getDefaultGroup();
    }

    /**
     * A group is dropped if either its id or its name equals that of exclude, so a different group
     * that only shares the name is also left out.
     */
    public List<Group> getGroupsExcludeParent(final Group exclude) {
        final List<Group> groups = new ArrayList<>();
        for (final Group g : form) {
            if (!g.id.equals(exclude.id) && !g.name.equals(exclude.name)) {
                groups.add(g);
            }
        }
        return groups;
    }

    /**
     * Template names in list order, as an array of choices.
     */
    public CharSequence[] getTemplateNames() {
        final List<CharSequence> c = new ArrayList<>();
        for (final Template t : templates) {
            c.add(t.name);
        }
        return c.toArray(new CharSequence[]{});
    }
}
