/*
 * Reports an action's outcome: success, or failure with an error message.
 */
package com.lanlalio.app.a.shared;

public interface ActionListenerCallback {
    void onSuccess();

    void onFailure(String errorMessage);
}
