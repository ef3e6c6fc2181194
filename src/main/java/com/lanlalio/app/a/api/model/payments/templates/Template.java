/*
 * Wraps one template payload of type T; a missing payload counts as empty.
 */
package com.lanlalio.app.a.api.model.payments.templates;

import com.lanlalio.app.a.api.model.Status;

public class Template<T extends TemplateInfo> extends Status {
    public T info;

    public boolean isEmpty() {
        return info == null || info.isEmpty();
    }
}
