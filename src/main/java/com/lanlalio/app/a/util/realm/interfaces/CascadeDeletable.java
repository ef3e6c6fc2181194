/*
 * Declares a single no-argument cascadeDelete operation for implementing types to define.
 */
package com.lanlalio.app.a.util.realm.interfaces;

public interface CascadeDeletable {
  void cascadeDelete();
}
