/*
 * Shows one meter counter as three fields: last reading, current reading and the difference
 * between them. The last and delta fields start read-only. The current field is filtered by a
 * regex and is editable only when the form allows it and no stored or server value fixes it. A
 * text watcher recomputes the delta on each change through getDelta, which also flags empty fields
 * and unlocks them for input.
 */
package com.lanlalio.app.a.element.ui.payment.form.counter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.payments.form.provider.data.Counter;
import com.lanlalio.app.a.databinding.ComponentCounterBinding;
import com.lanlalio.app.a.util.EditTextUtils;
import com.lanlalio.app.a.util.RegexInputFilter;
import com.lanlalio.app.a.util.TextUtils;
import com.lanlalio.app.a.util.realm.holders.payment.BasketHolder;
import com.lanlalio.app.a.util.realm.holders.payment.CounterHolder;
import com.lanlalio.app.a.util.realm.holders.payment.RRICHolder;
import com.lanlalio.app.a.util.realm.models.payments.CounterValue;

import java.math.BigDecimal;

public class FormCounterView extends LinearLayout {
    private final ComponentCounterBinding binding;

    private Counter counter;
    private boolean isEditable;
    /**
     * Gives the last-value field only one watcher, however often getDelta finds it empty.
     */
    private boolean lastWatcherAdded;

    @Deprecated
    public FormCounterView(Context context) {
        super(context);
        binding = ComponentCounterBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public FormCounterView(Context context, Counter counter, boolean isEditable) {
        super(context);
        binding = ComponentCounterBinding.inflate(LayoutInflater.from(context), this, true);
        this.counter = counter;
        this.isEditable = isEditable;
        initComponent();
    }

    private void initComponent() {
        binding.counterName.setText(getCounterNameText());

        EditTextUtils.allowEdit(binding.valueLast, false);
        EditTextUtils.allowEdit(binding.valueDelta, false);

        binding.valueCurrent.setFilters(new InputFilter[]{new RegexInputFilter(RegexInputFilter.PATTERN_COUNTER_VALUE)});
        binding.valueCurrent.addTextChangedListener(new CounterTextWatcher(binding.valueCurrentWrap));

        // Readings are rounded to whole numbers with half-even rounding, e.g. 12.5 shows as 12 and
        // 13.5 as 14.
        if (counter.lastValue != null) {
            binding.valueLast.setText(String.valueOf(counter.lastValue.setScale(0, BigDecimal.ROUND_HALF_EVEN)));
        }

        // A current value from the server fixes the field; otherwise the form's editable flag
        // decides.
        if (counter.currentValue != null) {
            binding.valueCurrent.setText(String.valueOf(counter.currentValue.setScale(0, BigDecimal.ROUND_HALF_EVEN)));
            EditTextUtils.allowEdit(binding.valueCurrent, false);
        } else {
            EditTextUtils.allowEdit(binding.valueCurrent, isEditable);
        }

        // A stored value is looked up by counter id in CounterHolder, then BasketHolder, then
        // RRICHolder; the first one found overrides the current field and locks it.
        CounterValue values = CounterHolder.find(counter.id);
        if (values != null) {
            setCountersFixed(values.getValue());
        } else {
            values = BasketHolder.counterValue(counter.id);
            if (values != null) {
                setCountersFixed(values.getValue());
            } else {
                values = RRICHolder.counterValue(counter.id);
                if (values != null) {
                    setCountersFixed(values.getValue());
                }
            }
        }
    }

    private void setCountersFixed(Integer value) {
        binding.valueCurrent.setText(String.valueOf(value));
        EditTextUtils.allowEdit(binding.valueCurrent, false);
    }

    /**
     * Returns null when either field is empty, after showing an error on it and making it editable
     * so the user can fill it.
     */
    @Nullable
    public Long getDelta() {
        // The current text passes through replaceNonDigits before parsing; the last text is parsed
        // as shown.
        String strCurrent = TextUtils.replaceNonDigits(String.valueOf(binding.valueCurrent.getText()));
        String strLast = String.valueOf(binding.valueLast.getText());
        boolean hasError = false;

        if (android.text.TextUtils.isEmpty(strCurrent)) {
            EditTextUtils.enableErrorHint(getContext(), binding.valueCurrentWrap, R.string.payment_form_counter_current_error_null);
            EditTextUtils.allowEdit(binding.valueCurrent, true);
            hasError = true;
        }

        if (android.text.TextUtils.isEmpty(strLast)) {
            EditTextUtils.enableErrorHint(getContext(), binding.valueLastWrap, R.string.payment_form_counter_current_error_null);
            if (!lastWatcherAdded) {
                binding.valueLast.addTextChangedListener(new CounterTextWatcher(binding.valueLastWrap));
                lastWatcherAdded = true;
            }
            EditTextUtils.allowEdit(binding.valueLast, true);
            hasError = true;
        }

        if (hasError) return null;

        Long current = Long.parseLong(strCurrent);
        Long last = Long.parseLong(strLast);

        // Without a digit capacity the plain difference is returned, which may be negative.
        if (counter.digitCapacity == null) {
            return (current - last);
        }

        long dashValue = counter.digitCapacity.intValue();
        long result = current - last;

        // the counter wrapped around its capacity
        if (result < 0) {
            // Example: capacity 10000, last 9990 and current 15 give 15 - 9990 = -9975, so the
            // result becomes 10000 - 9990 + 15 = 25.
            result = dashValue - last + current;
        }

        return result;
    }

    /**
     * When the current field is empty, shows the error on its wrapper and throws
     * NumberFormatException with the counter name. Otherwise parses the raw text as an int, the
     * value CountersView collects.
     */
    public Integer getResultValue() throws NumberFormatException {
        String resources = getResources().getString(R.string.payment_form_counter_current_error_null);

        if (EditTextUtils.getStringFromInput(binding.valueCurrent).matches("")) {
            EditTextUtils.enableErrorHint(binding.valueCurrentWrap, resources);
            throw new NumberFormatException(String.format("%s: %s", getCounterNameText(), resources));
        }

        return Integer.parseInt(String.valueOf(binding.valueCurrent.getText()));
    }

    public String getCounterType() {
        return counter.type;
    }

    public String getCounterId() {
        return counter.id;
    }

    /**
     * Uses the type-and-name label when both are present, the type-only label when only the type
     * is, and a generic label otherwise.
     */
    private String getCounterNameText() {
        if (!android.text.TextUtils.isEmpty(counter.type)) {
            if (!android.text.TextUtils.isEmpty(counter.name)) {
                return String.format(getResources().getString(R.string.payment_form_counter_type_name), counter.type, counter.name);
            } else {
                return String.format(getResources().getString(R.string.payment_form_counter_type), counter.type);
            }
        }

        return getResources().getString(R.string.payment_form_counter);
    }

    /**
     * Bound to one field's wrapper, so typing in that field clears that field's own error before
     * the delta is recomputed.
     */
    private class CounterTextWatcher implements TextWatcher {
        private final TextInputLayout edit;

        CounterTextWatcher(TextInputLayout textInputLayout) {
            edit = textInputLayout;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            edit.setErrorEnabled(false);
            // When getDelta returns null, the delta field is left blank.
            Long delta = getDelta();
            binding.valueDelta.setText((delta != null) ? String.valueOf(delta) : "");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
