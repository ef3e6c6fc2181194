/*
 * Reads, formats and validates text fields. Text is read trimmed and amounts are parsed through
 * AmountUtils. Fields can be locked into read-only selectors with a tinted arrow, or given a
 * currency flag and name taken from DrawableUtils. Amount fields are reformatted with F when focus
 * changes. Errors are shown on the enclosing TextInputLayout, which getTextInputLayout finds so
 * that enableErrorHint and disableErrorHint can act on it.
 */
package com.lanlalio.app.a.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.AppConstants;

import java.math.BigDecimal;

public class EditTextUtils {

    EditTextUtils() {
        //  Package access required to restrict instantiation.
        throw new RuntimeException("Stub!");
    }
    /**
     * Null text becomes an empty string, and surrounding whitespace is trimmed, so "  12 " returns
     * "12".
     */
    public static String getStringFromInput(TextView input) {
        CharSequence text = input.getText();
        if (text == null) return "";
        return text.toString().trim();
    }

    public static String getStringFromInput(EditText input) {
        Editable text = input.getText();
        return getStringFromInput(text);
    }

    public static String getStringFromInput(Editable input) {
        if (input == null) return "";
        return input.toString().trim();
    }

    /**
     * Any exception from AmountUtils.getAmount is swallowed and ZERO is returned. As a result,
     * callers cannot tell an entered zero from unparseable text.
     */
    public static BigDecimal getAmountFromInput(EditText input) {
        String text = EditTextUtils.getStringFromInput(input);
        BigDecimal amount = BigDecimal.ZERO;

        try {
            amount = AmountUtils.getAmount(text);
        } catch (Exception e) {
        }
        return amount;
    }

    public static boolean isEditable(View input) {
        // This checks the same four flags that allowEdit sets. It returns true after
        // allowEdit(input, true) and false after allowEdit(input, false).
        return input.isFocusable() && input.isFocusableInTouchMode() && input.isClickable() && input.isLongClickable();
    }

    public static void allowEdit(AppCompatEditText input, boolean allowEdit) {
        input.setFocusable(allowEdit);
        input.setFocusableInTouchMode(allowEdit);
        input.setClickable(allowEdit);
        input.setLongClickable(allowEdit);

        // Read-only fields get callbacks that suppress the copy and paste toolbars. Passing null
        // again restores the platform's default menus.
        if (!allowEdit) {
            input.setCustomInsertionActionModeCallback(new DisabledActionMode());
            input.setCustomSelectionActionModeCallback(new DisabledActionMode());
        } else {
            input.setCustomInsertionActionModeCallback(null);
            input.setCustomSelectionActionModeCallback(null);
        }
    }

    public static ViewParent getTextInputLayout(AppCompatEditText input) {
        ViewParent parent = input.getParent();
        // The walk stops at a TextInputLayout or at the first parent that is not a View. So the
        // result may be null, or some other parent, when the field is not inside a layout. The
        // error-hint methods check instanceof and ignore such results.
        while (parent instanceof View && !(parent instanceof TextInputLayout)) {
            parent = parent.getParent();
        }
        return parent;
    }

    public static void generateSelectorInput(TextView input) {
        generateSelectorInput(input, R.drawable.ic_arrow_down);

    }

    public static void generateSelectorInput(TextView input, int drawable) {
        if (input == null) return;
        Context context = input.getContext();
        if (context == null) return;

        if (input instanceof AppCompatEditText) {
            // Only AppCompatEditText fields are locked. A plain TextView just gets the tinted
            // arrow at its end.
            allowEdit((AppCompatEditText) input, false);
        }
        input.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getSelectorAccessory(context, drawable), null);
    }

    public static void generateCurrencyInput(Context context, AppCompatEditText sender, Integer senderCurrency) {
        if (senderCurrency != null) {
            Drawable flag = null;
            try{
                flag = DrawableUtils.getDrawable(context, DrawableUtils.getCurrencyImage(context, senderCurrency));
            } catch (Exception ignore){ }

            // If the flag lookup failed, flag stays null and any right-hand drawable is cleared. A
            // null currency leaves the field untouched.
            sender.setCompoundDrawablesWithIntrinsicBounds(null, null, flag, null);
        }
    }

    public static void generateCurrencyInputWithText(Context context, AppCompatEditText sender, String senderCurrency) {
        if (senderCurrency != null) {
            Drawable flag = null;
            String senderText=null;
            try{
                // The title is looked up first. If find or title throws, the flag is never loaded,
                // and both the drawable and the text end up cleared.
                senderText= AppConstants.Currency.find(senderCurrency).title();
                flag = DrawableUtils.getDrawable(context, DrawableUtils.getCurrencyImage(context, senderCurrency));
            } catch (Exception ignore){ }

            sender.setCompoundDrawablesWithIntrinsicBounds(null, null, flag, null);
            sender.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            sender.setText(senderText);
        }
    }

    public static void generateCurrencyInputWithText(Context context, AppCompatEditText sender, Integer senderCurrency) {
        if (senderCurrency != null) {
            Drawable flag = null;
            String senderText=null;
            try{
                senderText= AppConstants.Currency.find(senderCurrency).title();
                flag = DrawableUtils.getDrawable(context, DrawableUtils.getCurrencyImage(context, senderCurrency));
            } catch (Exception ignore){ }

            sender.setCompoundDrawablesWithIntrinsicBounds(null, null, flag, null);
            sender.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            sender.setText(senderText);
        }
    }

    public static void enableErrorHint(Context context, ViewParent parent, int message){
        enableErrorHint(parent, context.getString(message));
    }

    public static void enableErrorHint(ViewParent parent, CharSequence message){
        enableErrorHint(parent, message.toString());
    }

    /**
     * This does nothing unless parent is a TextInputLayout.
     */
    public static void enableErrorHint(ViewParent parent, String message){
        if(parent instanceof TextInputLayout){
            TextInputLayout textInputLayout = (TextInputLayout) parent;
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(message);
        }
    }

    public static void disableErrorHint(ViewParent parent){
        if(parent instanceof TextInputLayout){
            TextInputLayout textInputLayout = (TextInputLayout) parent;
            textInputLayout.setErrorEnabled(false);
        }
    }

    public static void setupCurrencyFlagAdornment(final AppCompatEditText input, Integer currency){
        if(input == null) return;

        if(currency != null) {
            input.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getCurrencyDrawable(input.getContext(), currency), null);
        } else {
            // A null currency clears all four compound drawables, not only the flag slot.
            input.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    public static void setupAmountField(final AppCompatEditText input, boolean isPrecision) {
        setupAmountField(input, null, isPrecision);
    }

    public static void setupAmountField(final AppCompatEditText input) {
        setupAmountField(input, null, true);
    }

    public static void setupAmountField(final AppCompatEditText input, Integer currency) {
        setupAmountField(input, currency, true);
    }

    public static void setupAmountField(final AppCompatEditText input, Integer currency, final boolean isPrecision) {
        input.setInputType(isPrecision ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL : InputType.TYPE_CLASS_NUMBER);
        setupCurrencyFlagAdornment(input, currency);

        // This replaces any earlier focus listener. On losing focus, the amount is reformatted:
        // with precision "1234.5" becomes "1 234.50", and without it the value rounds half-up to
        // "1 235". On gaining focus, spaces are removed, so "1 234.50" is edited as "1234.50". Any
        // exception leaves the text unchanged.
        input.setOnFocusChangeListener((view, hasFocus) -> {
            try {
                if (!hasFocus) {
                    BigDecimal amount = EditTextUtils.getAmountFromInput(input);
                    input.setText(isPrecision ? F.format(amount) : F.format(amount, 0));
                } else {
                    input.setText(EditTextUtils.getStringFromInput(input).replace(" ", ""));
                }
            } catch (Exception e) {
            }
        });
    }

    /**
     * Returning false from onCreateActionMode cancels the action mode, so no selection or
     * insertion toolbar appears.
     */
    public static class DisabledActionMode implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

        }

    }

    /**
     * Returns true when the value is invalid. Empty text is invalid only if the field is required.
     * Non-number fields are otherwise always valid, because the "" pattern cannot match non-empty
     * text. Number fields are invalid if they match pattern_empty_number, are negative, or are
     * zero when zero is not allowed.
     */
    public static boolean isInValidValue(AppCompatEditText input, boolean isNumber, boolean isZeroAllow, boolean isRequired){
        String value = getStringFromInput(input);

        if(value.equals("")) return isRequired;
        if(value.matches(isNumber ? RegexInputFilter.pattern_empty_number : "")) return true;

        return isNumber
                ? (isLessOrForbiddenZero(isZeroAllow, value))
                : false;
    }

    private static boolean isLessOrForbiddenZero(boolean isZeroAllow, String value){
        return value.matches(RegexInputFilter.pattern_negative_decimal)
                || (!isZeroAllow && value.matches(RegexInputFilter.pattern_zero));
    }
}
