/*
 * Template payloads implement this to report whether required data is missing.
 */
package com.lanlalio.app.a.api.model.payments.templates;

public interface TemplateInfo {
    boolean isEmpty();
}
