/*
 * Drop-down field that shows the chosen option's name in a locked input and opens a list dialog
 * when tapped. It also hosts the fields belonging to the chosen option in its own child container.
 * Each selection can report a currency to the watcher and then rebuilds the nested fields through
 * addFields. The chosen option is saved and restored across instance state, and its value is the
 * field's result.
 */
package com.lanlalio.app.a.element.ui.credit.request;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.lanlalio.app.a.api.model.contracts.credits.online.response.field.CreditRequestField;
import com.lanlalio.app.a.api.model.contracts.credits.online.response.field.CreditRequestSelectField;
import com.lanlalio.app.a.api.model.contracts.credits.online.response.field.CreditRequestSelectFieldOption;
import com.lanlalio.app.a.databinding.ComponentFieldSelectRequestCreditBinding;
import com.lanlalio.app.a.util.EditTextUtils;
import com.lanlalio.app.a.util.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SelectCreditRequestFieldView extends LinearLayout implements
        CreditRequestFieldView<Long, SelectCreditRequestFieldView>,
        CreditRequestFieldViewGroup {

    private final CreditRequestSelectField field;
    private final ComponentFieldSelectRequestCreditBinding binding;
    private final CreditFormWatcher watcher;
    /**
     * Stays null until an option is applied, and a null selection makes getValue return null.
     */
    private CreditRequestSelectFieldOption selectedOption;

    public SelectCreditRequestFieldView(Context context, CreditRequestSelectField field, CreditFormWatcher watcher) {
        super(context);
        this.watcher = watcher;
        this.field = field;
        binding = ComponentFieldSelectRequestCreditBinding.inflate(LayoutInflater.from(context), this, true);
        initComponent();
    }

    private void initComponent() {
        //1. hint
        binding.inputLayout.setHint(field.title);
        //2. not editable
        EditTextUtils.allowEdit(binding.inputEditText, false);
        //3. value
        if (field.options == null || field.options.isEmpty()) {
            // With no options the field is hidden and nothing is ever selected, so a required
            // field of this kind always fails validation.
            setVisibility(GONE);
        } else {
            // The first option is preselected during construction, so the watcher and its nested
            // fields are set up before the view is attached.
            setSelectedOption(field.options.get(0));
            // A single option cannot be changed, so the selector icon and click listener are left
            // out.
            if (field.options.size() == 1) {
                return;
            }
            //4. input selection icon
            EditTextUtils.generateSelectorInput(binding.inputEditText);
            //5. show options on click
            binding.inputEditText.setOnClickListener(v -> showOptionsDialog());
        }

    }

    @Override
    public CreditFormWatcher getCreditFormChangeListener() {
        return watcher;
    }

    private void setSelectedOption(CreditRequestSelectFieldOption option) {
        // Picking the same option again does nothing. This avoids rebuilding the nested fields and
        // losing what was typed in them. Equality follows the option's own equals.
        if (Objects.equals(selectedOption, option)) {
            return;
        }

        selectedOption = option;

        binding.inputEditText.setText(option.name);

        // The watcher hears about currency only when the option carries one, so an option without
        // a currency leaves the last reported currency in place.
        if (option.currency != null) {
            if (watcher != null) {
                watcher.onCurrencyChanged(option.currency);
            }
        }

        // Replaces the nested fields with this option's fields. A null or empty list hides the
        // child container.
        addFields(binding.childContainer, option.fields, ViewUtils.LAYOUT_MATCH_PARENT);
    }

    /**
     * Names are listed in the same order as field.options, so the dialog's item index can be used
     * directly as an options index.
     */
    private CharSequence[] getOptionEntries() {
        if (field.options == null || field.options.isEmpty()) {
            return new CharSequence[0];
        }
        List<CharSequence> entries = new ArrayList<>();
        for (CreditRequestSelectFieldOption option : field.options) {
            entries.add(option.name);
        }
        return entries.toArray(new CharSequence[0]);
    }

    private void showOptionsDialog() {
        // An AlertDialog needs an Activity context, so tapping does nothing otherwise, and also
        // while the activity is finishing.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) getContext();
        if (activity.isFinishing()) {
            return;
        }
        CharSequence[] optionEntries = getOptionEntries();
        if (optionEntries.length == 0 || optionEntries.length == 1) {
            return;
        }

        new AlertDialog.Builder(activity)
                .setItems(optionEntries, (dialog1, which) -> {
                    setSelectedOption(field.options.get(which));
                })
                .show();
    }

    @Override
    public CreditRequestField getField() {
        return field;
    }

    @Override
    public boolean isValid() {
        // Unlike the text and amount fields, a failure shows no error message. An option whose
        // value is null also fails.
        if (!field.required) {
            return true;
        }
        return getValue() != null;
    }

    @Override
    public Long getValue() {
        // Unlike read-only string and amount fields, the value is reported even when the field
        // isn't required.
        return selectedOption != null ? selectedOption.value : null;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // begin boilerplate code that allows parent classes to save state
        Parcelable superState = super.onSaveInstanceState();

        // The parent's state is wrapped first, so the base view state is restored in
        // onRestoreInstanceState before the option is applied.
        SavedState ss = new SavedState(superState);
        // end

        ss.selectedOption = selectedOption;


        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // begin boilerplate code so parent classes can restore state
        SavedState ss = (SavedState) state;

        super.onRestoreInstanceState(ss.getSuperState());
        // end

        // restore state

        if (ss.selectedOption != null) {
            // If the saved option equals the preselected first option, the equality check in
            // setSelectedOption makes this a no-op. A different one rebuilds the nested fields and
            // notifies the watcher.
            setSelectedOption(ss.selectedOption);
        }

        requestLayout();
        invalidate();
    }

    /**
     * Carries the selected option through the Parcel as a Serializable, so the option class must
     * be serializable.
     */
    private static class SavedState extends BaseSavedState {

        CreditRequestSelectFieldOption selectedOption;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            Serializable serializable = in.readSerializable();

            // Anything that is not an option, including null, leaves the selection empty after
            // restore.
            if (serializable instanceof CreditRequestSelectFieldOption) {
                selectedOption = (CreditRequestSelectFieldOption) serializable;
            }
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // Writes the super state before the option, matching the read order in the Parcel
            // constructor.
            out.writeSerializable(selectedOption);
        }

        /**
         * The Parcelable contract needs a static CREATOR so the framework can rebuild SavedState
         * from a Parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    public SelectCreditRequestFieldView getView() {
        return this;
    }
}
