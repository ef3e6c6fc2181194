/*
 * A single no-argument hook, stored by SharedActions as its step callbacks.
 */
package com.lanlalio.app.a.shared;

public interface SharedCallback {
    void doSomething();
}
