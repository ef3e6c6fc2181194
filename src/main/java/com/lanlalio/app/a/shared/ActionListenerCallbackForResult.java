/*
 * Like an action callback, except that success delivers a result of type T.
 */
package com.lanlalio.app.a.shared;

public interface ActionListenerCallbackForResult<T> {
    void onSuccess(final T result);

    void onFailure(String errorMessage);
}
