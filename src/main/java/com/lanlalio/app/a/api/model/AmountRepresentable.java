/*
 * Contract for objects that can render themselves as display-ready amount text.
 */
package com.lanlalio.app.a.api.model;

public interface AmountRepresentable {
    String getDisplayAmount();
}
