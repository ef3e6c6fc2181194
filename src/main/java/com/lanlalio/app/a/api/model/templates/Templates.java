/*
 * Holds a list of templates and a shared list of allowed type codes, and exposes the template
 * names for display.
 */
package com.lanlalio.app.a.api.model.templates;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Templates implements Serializable {
    public static List<Integer> allowedTemplates;

    static {
        // Arrays.asList gives a fixed-size list, so adding or removing codes at runtime throws.
        allowedTemplates = Arrays.asList(0, 1, 2, 4, 5, 6);
    }

    public List<Template> templates = new ArrayList<>();

    public CharSequence[] getTemplateNames() {
        List<CharSequence> list = new ArrayList<>();

        // Names come out in list order, one per template, with null names kept.
        for (Template template : templates) {
            list.add(template.name);
        }

        return list.toArray(new CharSequence[list.size()]);
    }
}
