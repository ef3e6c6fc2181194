/*
 * Edits a text note and returns it through the activity result. onCreate fills the field from the
 * intent, then attaches a watcher that rewrites the extras of the single resultIntent object.
 * Last, it registers that object with setResult, at first reporting no change.
 */
package com.lanlalio.app.a.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.databinding.ActivityOperationNoteBinding;

public class OperationNoteActivity extends BaseActivity<ActivityOperationNoteBinding> {

    public static final String INTENT_VALUE = "value";
    public static final String INTENT_HAS_RESULT = "noteChanged";
    public static final String INTENT_RESULT = "note";
    /**
     * The one result intent, shared by setResult and the watcher; the watcher changes its extras
     * in place.
     */
    private Intent resultIntent = new Intent();
    /**
     * Stays null when no value was passed, so any text, even empty, then counts as a change.
     */
    private String initialValue = null;

    @Override
    protected ActivityOperationNoteBinding getBinding() {
        return ActivityOperationNoteBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(binding.toolbarBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.operation_note_title);
        }

        if (getIntent().hasExtra(INTENT_VALUE)) {
            initialValue = getIntent().getStringExtra(INTENT_VALUE);
            binding.note.setText(
                    initialValue
            );
        }

        // Attached after the text is filled in, so setting the starting text does not count as an
        // edit.
        binding.note.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newText = s.toString().trim();
                // Compares the trimmed text with the untrimmed starting value. With a starting
                // value "buy milk", typing "buy milk " reports no change, while a starting value "
                // buy milk" never matches any trimmed text.
                if (newText.equals(initialValue)) {
                    resultIntent.putExtra(INTENT_RESULT, "");
                    resultIntent.putExtra(INTENT_HAS_RESULT, false);
                } else {
                    resultIntent.putExtra(INTENT_RESULT, newText);
                    resultIntent.putExtra(INTENT_HAS_RESULT, true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(
                binding.note,
                InputMethodManager.SHOW_IMPLICIT
        );
        getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // Default result before any edit: an empty note and no change.
        resultIntent.putExtra(INTENT_RESULT, "");
        resultIntent.putExtra(INTENT_HAS_RESULT, false);
        setResult(RESULT_OK, resultIntent);
    }
}
