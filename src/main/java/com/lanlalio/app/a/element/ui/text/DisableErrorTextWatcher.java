/*
 * Attached to a TextInputLayout's field so that any edit removes the shown error through
 * EditTextUtils. Only onTextChanged does any work.
 */
package com.lanlalio.app.a.element.ui.text;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.util.EditTextUtils;

/**
 * Clears the error of a TextInputLayout as soon as the user types.
 */
public class DisableErrorTextWatcher implements TextWatcher {

    /**
     * The layout whose error is cleared, held for as long as the watcher lives.
     */
    private final TextInputLayout layout;

    public DisableErrorTextWatcher(TextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on each change, deletions included, not just on the first keystroke.
        EditTextUtils.disableErrorHint(layout);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
