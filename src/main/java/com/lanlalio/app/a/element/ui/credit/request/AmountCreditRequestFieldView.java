/*
 * Shows one amount field from the server model as a currency input, prefilled with the formatted
 * value and locked when the field isn't editable. It also checks and reports the amount for the
 * form. The binding is inflated and attached before initComponent runs, because every setup step
 * reads it.
 */
package com.lanlalio.app.a.element.ui.credit.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lanlalio.app.a.api.model.contracts.credits.online.response.field.CreditRequestAmountField;
import com.lanlalio.app.a.api.model.contracts.credits.online.response.field.CreditRequestField;
import com.lanlalio.app.a.databinding.ComponentFieldAmountRequestCreditBinding;
import com.lanlalio.app.a.util.EditTextUtils;
import com.lanlalio.app.a.util.F;

import java.math.BigDecimal;

/**
 * Amount field view. Non-required read-only amounts never reach the submitted result, because
 * getValue returns null for them.
 */
public class AmountCreditRequestFieldView extends FrameLayout implements
        CreditRequestFieldView<BigDecimal, View> {
    private final CreditRequestAmountField field;
    private final ComponentFieldAmountRequestCreditBinding binding;

    public AmountCreditRequestFieldView(Context context, CreditRequestAmountField field) {
        super(context);
        this.field = field;
        // Inflating with this as parent and attach set to true makes the layout a child of this
        // FrameLayout, so the field view and the view returned by getView are the same object.
        binding = ComponentFieldAmountRequestCreditBinding.inflate(LayoutInflater.from(context), this, true);
        initComponent();
    }

    private void initComponent() {
        //1. editable or not
        EditTextUtils.allowEdit(binding.inputEditText, field.editable);

        //2. appropriate currency adornment
        EditTextUtils.setupCurrencyFlagAdornment(binding.inputEditText, field.currency);

        //3. hint
        binding.inputLayout.setHint(field.title);

        //4. value
        binding.inputEditText.setText(F.format(field.value));
    }

    @Override
    public CreditRequestField getField() {
        return field;
    }

    @Override
    public boolean isValid() {
        // Fields that are not required always pass, even when the amount is zero or empty.
        if (!field.required) {
            return true;
        }

        // A required field fails when the input reads as zero, and this applies to a read-only one
        // too. Passing clears any error shown earlier, so the message disappears once a non-zero
        // amount is entered.
        if (binding.inputEditText.isAmountZero()) {
            binding.inputLayout.setError("Заполните данное поле");
            binding.inputLayout.setErrorEnabled(true);
            return false;
        } else {
            binding.inputLayout.setError(null);
            binding.inputLayout.setErrorEnabled(false);
            return true;
        }
    }

    @Override
    public BigDecimal getValue() {
        // An editable field reports the decimal parsed from the input. A read-only required field
        // reports the server's value as it came, not the reformatted text. Any other field reports
        // null.
        return field.editable ? binding.inputEditText.getValueDecimal() : field.required ? field.value : null;
    }

    @Override
    public View getView() {
        return this;
    }
}
