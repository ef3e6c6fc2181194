package com.lanlalio.app.a.util;

import androidx.annotation.Nullable;

/**
 * Holds the fetching flag, data and error message of a screen state; each setter returns the
 * concrete subtype through getThis so calls can be chained, as in
 * state.setFetching(false).setData(list).
 */
public abstract class SharedUIState<T extends SharedUIState<T, U>, U> {

    protected boolean isFetching;
    protected U data = null;
    @Nullable
    protected String errorMessage = null;

    public SharedUIState(boolean isFetching) {
        this.isFetching = isFetching;
    }

    public boolean isFetching() {
        return isFetching;
    }

    public T setFetching(boolean fetching) {
        this.isFetching = fetching;
        return getThis();
    }

    public U getData() {
        return data;
    }

    public T setData(U data) {
        this.data = data;
        return getThis();
    }

    @Nullable
    public String getErrorMessage() {
        return errorMessage;
    }

    public T setErrorMessage(@Nullable String errorMessage) {
        this.errorMessage = errorMessage;
        return getThis();
    }

    /**
     * Subclasses return this, typed as T, which is what lets the setters return the subtype.
     */
    protected abstract T getThis();
}
