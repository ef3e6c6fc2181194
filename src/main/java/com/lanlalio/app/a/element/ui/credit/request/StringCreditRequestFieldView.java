/*
 * Text field bound to a string model, prefilled from the server value and locked when it isn't
 * editable. A read-only field shows its unit after the value, while the reported value stays the
 * bare server value. A required field checks for empty text and shows an error that the next edit
 * hides.
 */
package com.lanlalio.app.a.element.ui.credit.request;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.lanlalio.app.a.api.model.contracts.credits.online.response.field.CreditRequestField;
import com.lanlalio.app.a.api.model.contracts.credits.online.response.field.CreditRequestStringField;
import com.lanlalio.app.a.databinding.ComponentFieldStringRequestCreditBinding;
import com.lanlalio.app.a.util.EditTextUtils;

/**
 * Text field. Non-required read-only fields never reach the submitted result, because getValue
 * returns null for them.
 */
public class StringCreditRequestFieldView extends FrameLayout implements
        CreditRequestFieldView<String, StringCreditRequestFieldView> {
    private final CreditRequestStringField field;
    private final ComponentFieldStringRequestCreditBinding binding;

    public StringCreditRequestFieldView(Context context, CreditRequestStringField field) {
        super(context);
        this.field = field;
        binding = ComponentFieldStringRequestCreditBinding.inflate(LayoutInflater.from(context), this, true);
        initComponent();
    }

    private void initComponent() {
        //1. editable or not
        EditTextUtils.allowEdit(binding.inputEditText, field.editable);

        //2. appropriate hint
        binding.inputLayout.setHint(field.title);

        //3. value
        String value = TextUtils.isEmpty(field.unit) || field.editable ? field.value : field.value + field.unit;
        binding.inputEditText.setText(value);

        //4. reset error on change
        binding.inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.inputLayout.setErrorEnabled(false);
            }
        });
    }

    @Override
    public CreditRequestField getField() {
        return field;
    }

    @Override
    public boolean isValid() {
        if (!field.required) {
            return true;
        }

        // The displayed text is checked, and it includes the unit on read-only fields. Passing
        // does not clear an old error here; the text watcher does that.
        if (TextUtils.isEmpty(getRawValue())) {
            binding.inputLayout.setError("Заполните данное поле");
            binding.inputLayout.setErrorEnabled(true);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public String getValue() {
        // A read-only required field reports field.value without the unit, not the displayed text.
        // A read-only optional field reports null.
        return field.editable ? getRawValue() : field.required ? field.value : null;
    }

    private String getRawValue() {
        return EditTextUtils.getStringFromInput(binding.inputEditText);
    }

    @Override
    public StringCreditRequestFieldView getView() {
        return this;
    }
}
