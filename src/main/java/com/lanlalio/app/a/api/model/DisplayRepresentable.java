/*
 * Contract for objects that supply a single text value for display.
 */
package com.lanlalio.app.a.api.model;

public interface DisplayRepresentable {
    String getDisplayValue();
}
