/*
 * A PIN entry view with two modes, driven by an embedded on-screen keypad instead of the system
 * keyboard. In SET mode the user types a new PIN into two text fields, and the result listener
 * gets it once both pass the length checks and match. In CHECK mode the digits build up in memory
 * while a dot indicator advances, and the listener gets the PIN as soon as it reaches the
 * configured length. The host then calls success or error, which recolour the indicator and
 * message and schedule the shared reset runnable. Length settings are clamped to the class bounds,
 * and the whole state is saved and restored through a Bundle.
 */
package com.lanlalio.app.a.element.ui.pincode;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.databinding.ComponentPincodeBinding;
import com.lanlalio.app.a.element.ui.keyboard.KeyboardView;
import com.lanlalio.app.a.element.ui.text.DisableErrorTextWatcher;
import com.lanlalio.app.a.element.utils.animation.attention.ShakeAnimator;
import com.lanlalio.app.a.util.EditTextUtils;
import com.lanlalio.app.a.util.AppUtils;

public class PinCodeView extends LinearLayout implements KeyboardView.KeyboardButtonClickedListener {

    /**
     * Hard bounds for every length setting: checkPinLength clamps into 4..16, and setPinLengthMax
     * caps at 16.
     */
    public final static int MIN_PASSWORD_LENGTH = 4;
    public final static int MAX_PASSWORD_LENGTH = 16;

    /**
     * Bundle keys used by onSaveInstanceState and onRestoreInstanceState, so both methods must use
     * the same constant for each value.
     */
    private final static String INSTANCE_STATE = "PinCodeView_saved_instance";
    private final static String INSTANCE_PIN_MODE = "PinCodeView_pin_mode";
    private final static String INSTANCE_PIN_MESSAGE = "PinCodeView_pin_message";
    private final static String INSTANCE_PIN_NEW = "PinCodeView_pin_new";
    private final static String INSTANCE_PIN_CONFIRM = "PinCodeView_pin_confirm";
    private final static String INSTANCE_PIN = "PinCodeView_pin";
    private final static String INSTANCE_PIN_LENGTH_MIN = "PinCodeView_pin_length_min";
    private final static String INSTANCE_PIN_LENGTH_MAX = "PinCodeView_pin_length_max";
    private final static String INSTANCE_PIN_LENGTH = "PinCodeView_pin_length";
    private final static String INSTANCE_PIN_COLOR = "PinCodeView_pin_color";

    private final int default_pinColor;
    private final String default_pinMessageModeSet;
    private final String default_pinMessageModeCheck;
    private final int default_pinLength;
    private final int default_pinLengthMin;
    private final int default_pinLengthMax;
    private final PinCodeMode default_mode;

    private final ComponentPincodeBinding binding;

    private BaseInputConnection pinNewInputConnection;
    private BaseInputConnection pinConfirmInputConnection;

    /**
     * Gates keypad input in CHECK mode; error sets it to false and only reset sets it back to
     * true.
     */
    private boolean allowInput = true;
    private String pinMessage;
    /**
     * Digits entered so far in CHECK mode, kept in memory rather than in a text field.
     */
    private String pinCode = "";
    private int pinLength;
    private int pinLengthMax;
    private int pinLengthMin;
    private int pinColor;
    private Runnable extraAction;

    private PinCodeResultListener listener;
    private PinCodeMode pinMode;
    private ShakeAnimator animator;

    /**
     * Kept as a single instance because removeCallbacks only cancels the exact runnable that was
     * posted, and a fresh method reference would be a different object.
     */
    private Runnable reset = this::reset;

    public PinCodeView(Context context) {
        this(context, null);
    }

    public PinCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinCodeView(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);

        this.default_pinColor = AppUtils.getColor(context, R.color.menu_tint);
        this.default_pinMessageModeSet = context.getString(R.string.component_pincode_message_set);
        this.default_pinMessageModeCheck = context.getString(R.string.component_pincode_message_check);
        this.default_pinLength = MIN_PASSWORD_LENGTH;
        this.default_pinLengthMin = MIN_PASSWORD_LENGTH;
        this.default_pinLengthMax = MAX_PASSWORD_LENGTH;
        this.default_mode = PinCodeMode.SET;

        binding = ComponentPincodeBinding.inflate(LayoutInflater.from(context), this, true);

        // The attributes are read here and then recycled straight after initComponent, so the
        // TypedArray must not be kept beyond that call.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PinCodeView, defStyleAttrs, 0);

        initComponent(typedArray);

        typedArray.recycle();
    }

    private void initComponent(final TypedArray typedArray) {
        // Indices into the PinCodeView styleable attributes
        setPinColor(typedArray.getColor(1, default_pinColor));
        setPinLength(typedArray.getInt(2, default_pinLength));
        setPinLengthMin(typedArray.getInt(4, default_pinLengthMin));
        // Max is applied after min because setPinLengthMax compares against the current minimum.
        setPinLengthMax(typedArray.getInt(3, default_pinLengthMax));
        // Mode is set before the message so that an empty message picks the default text for the
        // right mode; an unknown int maps to null and setMode falls back to SET.
        setMode(PinCodeMode.getMode(typedArray.getInt(5, default_mode.getValue())));
        setMessage(typedArray.getString(0));

        animator = new ShakeAnimator();
        animator.setTarget(binding.pinCheckView);
        animator.setInterpolator(new FastOutSlowInInterpolator());

        binding.keyboard.setListener(this);

        // These connections let the keypad's delete button send real DEL key events into the two
        // fields.
        pinNewInputConnection = new BaseInputConnection(binding.pin, true);
        pinConfirmInputConnection = new BaseInputConnection(binding.pinConfirm, true);

        binding.pin.addTextChangedListener(new DisableErrorTextWatcher(binding.pinWrap));
        binding.pinConfirm.addTextChangedListener(new DisableErrorTextWatcher(binding.pinConfirmWrap));

        // Click, touch and focus handlers all hide the system soft keyboard, so only the embedded
        // keypad enters digits.
        binding.pin.setOnClickListener(this::onEditTextClick);
        binding.pinConfirm.setOnClickListener(this::onEditTextClick);

        binding.pin.setOnTouchListener(this::onEditTextTouch);
        binding.pinConfirm.setOnTouchListener(this::onEditTextTouch);

        binding.pin.setOnFocusChangeListener(this::onFocusChange);
        binding.pinConfirm.setOnFocusChangeListener(this::onFocusChange);

        setPinLengthMessage();

    }

    public String getMessage() {
        return pinMessage;
    }

    public void setMessage(String message) {
        // An empty or null message is replaced by the mode's default resource string; if that is
        // empty as well, the message view is hidden.
        if (TextUtils.isEmpty(message)) {
            if (getMode() == PinCodeMode.SET) {
                message = default_pinMessageModeSet;
            }
            else {
                message = default_pinMessageModeCheck;
            }
        }
        this.pinMessage = message;
        if (!TextUtils.isEmpty(this.pinMessage)) {
            binding.message.setVisibility(VISIBLE);
            binding.message.setText(pinMessage);
        }
        else {
            binding.message.setVisibility(GONE);
        }
        // Refresh the view
        invalidate();
    }

    public int getPinColor() {
        return pinColor;
    }

    public void setPinColor(int PinColor) {
        this.pinColor = PinColor;
        binding.pinCheckView.setPinColor(pinColor);
    }

    private int getPinLength() {
        return pinLength;
    }

    public void setPinLength(int pinLength) {
        // Clamped only to 4..16, not to the min/max settings; in CHECK mode this is the exact
        // count that triggers the listener.
        this.pinLength = checkPinLength(pinLength);
        binding.pinCheckView.setPinLength(getPinLength());
    }

    public int getPinLengthMin() {
        return pinLengthMin;
    }

    public void setPinLengthMin(int pinLengthMin) {
        // Clamped to 4..16 and then used to rebuild the field hint.
        this.pinLengthMin = checkPinLength(pinLengthMin);
        setPinLengthMessage();
        // Refresh the view
        invalidate();
    }

    public int getPinLengthMax() {
        return pinLengthMax;
    }

    public void setPinLengthMax(int pinLengthMax) {
        // A maximum below the minimum becomes minimum plus 4, then is capped at 16. For example,
        // min 6 and max 3 give 10, while min 14 and max 2 give 18, capped to 16.
        pinLengthMax = (pinLengthMax < getPinLengthMin()) ? getPinLengthMin() + MIN_PASSWORD_LENGTH : pinLengthMax;
        pinLengthMax = (pinLengthMax > MAX_PASSWORD_LENGTH) ? MAX_PASSWORD_LENGTH : pinLengthMax;
        this.pinLengthMax = pinLengthMax;
        // The same length filter goes on both fields, so typing can never exceed the maximum and
        // checkInputField only ever rejects input that is too short.
        final InputFilter[] filters = {new InputFilter.LengthFilter(this.pinLengthMax)};
        binding.pin.setFilters(filters);
        binding.pinConfirm.setFilters(filters);
        setPinLengthMessage();
        // Refresh the view
        invalidate();
    }

    private void setPinLengthMessage() {
        // When min equals max the hint names a single length; otherwise it shows the range.
        if (getPinLengthMax() == getPinLengthMin()) {
            binding.pinWrap.setHint(String.format(getContext().getString(R.string.component_pincode_pin_field_same), getPinLengthMin()));
        }
        else {
            binding.pinWrap.setHint(String.format(getContext().getString(R.string.component_pincode_pin_field), getPinLengthMin(), getPinLengthMax()));
        }
    }

    public PinCodeMode getMode() {
        return this.pinMode;
    }

    public void setMode(int mode) {
        setMode(PinCodeMode.getMode(mode));
    }

    public void setMode(PinCodeMode mode) {
        // A null mode, for example from getMode with an unknown value, falls back to SET.
        this.pinMode = (mode == null ? default_mode : mode);
        switch (pinMode) {
            case SET:
                binding.pinSetView.setVisibility(VISIBLE);
                binding.pinCheckView.setVisibility(GONE);
                // SET focuses the first field, which through onFocusChange puts the keypad in EDIT
                // state.
                binding.pin.requestFocus();
                break;
            case CHECK:
                binding.pinSetView.setVisibility(GONE);
                binding.pinCheckView.setVisibility(VISIBLE);
                binding.keyboard.setState(KeyboardView.KeyboardState.CHECK);
                break;
        }
        // Refresh the view
        invalidate();
    }

    public void setListener(PinCodeResultListener listener) {
        this.listener = listener;
    }

    private String getPinCode() {
        return pinCode;
    }

    private void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    private String getPinCodeNew() {
        return EditTextUtils.getStringFromInput(binding.pin);
    }

    private void setPinCodeNew(String pinCode) {
        binding.pin.setText(pinCode);
        binding.pin.setSelection(pinCode.length());
    }

    private void appendPinCodeNew(String pinCode) {
        binding.pin.append(pinCode);
    }

    private String getPinCodeConfirm() {
        return EditTextUtils.getStringFromInput(binding.pinConfirm);
    }

    private void setPinCodeConfirm(String pinCode) {
        binding.pinConfirm.setText(pinCode);
        binding.pinConfirm.setSelection(pinCode.length());
    }

    private void appendPinCodeConfirm(String pinCode) {
        binding.pinConfirm.append(pinCode);
    }

    public void setExtraAction(int icon, Runnable extraAction) {
        // Ignored unless the view is already in CHECK mode, so this must be called after
        // setMode(CHECK).
        if (PinCodeMode.CHECK.equals(getMode())) {
            binding.keyboard.setExtraAction(icon);
            this.extraAction = extraAction;
        }
    }

    public void setKeyboardVisibility(int visibility) {
        binding.keyboard.setVisibility(visibility);
    }

    @Override
    public void onKeyboardClick(KeyboardView.KeyboardButtonEnum button) {
        switch (getMode()) {
            case SET:
                // In SET mode the end button confirms: from the first field it validates and moves
                // focus to the confirmation field, and from the confirmation field it validates
                // and compares both.
                if (button == KeyboardView.KeyboardButtonEnum.BUTTON_END) {
                    if (binding.pin.hasFocus()) {
                        if (checkInputField(binding.pin)) {
                            binding.pinConfirm.requestFocus();
                        }
                    }
                    else {
                        checkPinCodes();
                    }
                }
                else if (button == KeyboardView.KeyboardButtonEnum.BUTTON_START) {
                    if (binding.pin.hasFocus()) {
                        // Only ACTION_DOWN is sent; the DEL key event deletes the character before
                        // the cursor in the focused field.
                        pinNewInputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    }
                    else {
                        pinConfirmInputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    }
                }
                else {
                    if (binding.pin.hasFocus()) {
                        // Whichever field has focus receives the digit; the length filter drops
                        // digits beyond the maximum.
                        appendPinCodeNew(String.valueOf(button.getButtonValue()));
                    }
                    else {
                        appendPinCodeConfirm(String.valueOf(button.getButtonValue()));
                    }
                }
                break;
            case CHECK:
                // While an error is shown, all keypad presses are dropped until reset runs.
                if (allowInput) {
                    // Delete
                    if (button == KeyboardView.KeyboardButtonEnum.BUTTON_END) {
                        setPinCode(pinRemoveLastDigit(getPinCode()));
                        binding.pinCheckView.minus();
                    }
                    // Action
                    else if (extraAction != null && button == KeyboardView.KeyboardButtonEnum.BUTTON_START) {
                        extraAction.run();
                    }
                    else {
                        setPinCode(getPinCode() + button.getButtonValue());
                        binding.pinCheckView.plus();
                        // With pinLength 4, the fourth digit makes "1234" reach the length; the
                        // listener receives it and the buffer empties. The indicator is not
                        // cleared here, only by reset.
                        if (getPinCode().length() == getPinLength()) {
                            if (listener != null) {
                                listener.onPinCodeResult(getPinCode());
                            }
                            setPinCode("");
                        }
                    }
                }
                break;
        }
    }

    private String pinRemoveLastDigit(String pin) {
        // Null or empty yields "", and otherwise the last character is dropped, so "123" becomes
        // "12".
        if (!TextUtils.isEmpty(pin)) {
            pin = pin.substring(0, (pin.length() - 1));
        }
        else {
            pin = "";
        }
        return pin;
    }

    private boolean checkInputField(AppCompatEditText field) {
        boolean result = false;
        String string = EditTextUtils.getStringFromInput(field);
        ViewParent parent = EditTextUtils.getTextInputLayout(field);
        // An empty field gets the empty error; a length outside min..max gets the single-length or
        // range message, matching the hint format. With min 4 and max 6, "12" fails.
        if (TextUtils.isEmpty(string)) {
            EditTextUtils.enableErrorHint(parent, getContext().getString(R.string.component_pincode_error_empty));
        }
        else if ((string.length() < getPinLengthMin()) || (string.length() > getPinLengthMax())) {
            EditTextUtils.enableErrorHint(parent, (getPinLengthMin() == getPinLengthMax()) ? String.format(getContext().getString(R.string.component_pincode_error_wrong_length_same), getPinLengthMin()) : String.format(getContext().getString(R.string.component_pincode_error_wrong_length), getPinLengthMin(), getPinLengthMax()));
        }
        else {
            result = true;
        }
        return result;
    }

    private void checkPinCodes() {
        // Confirmation is validated first, and the first field is validated only if that passes,
        // so at most one field shows a length error per press.
        final boolean confirm = checkInputField(binding.pinConfirm);
        final boolean pin = confirm && checkInputField(binding.pin);
        if (confirm && pin) {
            final String pinNew = getPinCodeNew();
            final String pinConfirm = getPinCodeConfirm();

            // Both fields are valid, so only a mismatch is left to report, shown on the
            // confirmation field.
            if (!pinNew.equals(pinConfirm)) {
                binding.pinConfirmWrap.setErrorEnabled(true);
                binding.pinConfirmWrap.setError(getContext().getString(R.string.component_pincode_error_mismatch));
            }
            else {
                if (listener != null) {
                    listener.onPinCodeResult(getPinCodeNew());
                }
            }
        }
    }

    private void reset() {
        // Undoes both success and error: re-enables input, clears the dots and restores the
        // configured colour and the current message.
        this.allowInput = true;
        this.binding.pinCheckView.clear();
        this.binding.pinCheckView.setPinColor(pinColor);
        this.binding.message.setTextColor(getResources().getColor(R.color.text_color_primary));
        this.binding.message.setText(pinMessage);
    }

    public void success(@StringRes int message) {
        success(getContext().getString(message));
    }

    public void success(final String message) {
        // Cancels any pending reset so an earlier error's timer cannot cut this message short;
        // input is not blocked here, and reset follows after 2000 ms.
        binding.message.removeCallbacks(reset);

        binding.pinCheckView.setPinColor(getResources().getColor(R.color.primary_green_dark));
        binding.message.setTextColor(getResources().getColor(R.color.primary_green_dark));
        binding.message.setText(message);

        binding.message.postDelayed(reset, 2000);
    }

    public void error(@StringRes int error, final boolean clear) {
        error(getContext().getString(error), clear);
    }

    public void error(final String error, boolean clear) {
        // Blocks CHECK input right away; if clear is false no reset is scheduled, so input stays
        // blocked until a later success or error with clear schedules one.
        allowInput = false;

        binding.message.removeCallbacks(reset);

        binding.pinCheckView.setPinColor(getResources().getColor(R.color.text_color_error_primary));
        binding.message.setTextColor(getResources().getColor(R.color.text_color_error_primary));
        binding.message.setText(error);

        if (clear) {
            binding.message.postDelayed(reset, 1600);
        }

        // Shakes the dot indicator, which was set as the animator's target in initComponent.
        animator.animate();
    }

    private void onEditTextClick(View view) {
        hideKeyboard(view);
    }

    private void onFocusChange(View view, boolean hasFocus) {
        hideKeyboard(view);
        // Focus on the first field puts the keypad in EDIT state and focus on the confirmation
        // field puts it in DONE state; focus on neither leaves the keypad state unchanged.
        if (binding.pin.hasFocus()) {
            binding.keyboard.setState(KeyboardView.KeyboardState.EDIT);
        }
        else if (binding.pinConfirm.hasFocus()) {
            binding.keyboard.setState(KeyboardView.KeyboardState.DONE);
        }
    }

    private boolean onEditTextTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes the touch, so the EditText's default handling does not run;
        // focus is therefore requested here by hand.
        if (!view.hasFocus()) {
            view.requestFocusFromTouch();
        }
        hideKeyboard(view);
        return true;
    }

    private void hideKeyboard(View view) {
        InputMethodManager method = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow needs the view's window token, so null views are skipped.
        if ((view != null) && (method != null)) {
            method.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The parent state is nested under its own key and handed back to super on restore.
        bundle.putParcelable(INSTANCE_STATE, super.onSaveInstanceState());
        bundle.putSerializable(INSTANCE_PIN_MODE, getMode());
        bundle.putString(INSTANCE_PIN_MESSAGE, getMessage());
        // Both the in-memory CHECK digits and the two SET field contents are saved, so input in
        // either mode survives recreation.
        bundle.putString(INSTANCE_PIN, getPinCode());
        bundle.putString(INSTANCE_PIN_NEW, getPinCodeNew());
        bundle.putString(INSTANCE_PIN_CONFIRM, getPinCodeConfirm());
        bundle.putInt(INSTANCE_PIN_LENGTH, getPinLength());
        bundle.putInt(INSTANCE_PIN_LENGTH_MIN, getPinLengthMin());
        bundle.putInt(INSTANCE_PIN_LENGTH_MAX, getPinLengthMax());
        bundle.putInt(INSTANCE_PIN_COLOR, getPinColor());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // The message is restored before the mode, so a saved empty message falls back to the
            // default for the mode currently set, not the saved one.
            setMessage(bundle.getString(INSTANCE_PIN_MESSAGE));
            setPinCode(bundle.getString(INSTANCE_PIN));
            setPinCodeNew(bundle.getString(INSTANCE_PIN_NEW));
            setPinCodeConfirm(bundle.getString(INSTANCE_PIN_CONFIRM));
            setPinColor(bundle.getInt(INSTANCE_PIN_COLOR));
            setPinLength(bundle.getInt(INSTANCE_PIN_LENGTH));
            // Min is restored before max because setPinLengthMax clamps against the current
            // minimum.
            setPinLengthMin(bundle.getInt(INSTANCE_PIN_LENGTH_MIN));
            setPinLengthMax(bundle.getInt(INSTANCE_PIN_LENGTH_MAX));
            // The mode was stored as a Serializable enum; if it is missing, setMode falls back to
            // SET.
            setMode((PinCodeMode) bundle.get(INSTANCE_PIN_MODE));
            super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_STATE));
            return;
        }
        super.onRestoreInstanceState(state);
    }

    private int checkPinLength(int pinLength) {
        // Values below 4 become 4 and values above 16 become 16, so 2 gives 4 and 20 gives 16.
        pinLength = (pinLength < MIN_PASSWORD_LENGTH) ? MIN_PASSWORD_LENGTH : pinLength;
        pinLength = (pinLength > MAX_PASSWORD_LENGTH) ? MAX_PASSWORD_LENGTH : pinLength;
        return pinLength;
    }

    public enum PinCodeMode {

        SET(1),
        CHECK(2);

        private final int mMode;

        PinCodeMode(int mode) {
            this.mMode = mode;
        }

        public int getValue() {
            return this.mMode;
        }

        /**
         * Linear lookup by stored value, returning null when nothing matches; for example 3 gives
         * null, which setMode turns into SET.
         */
        public static PinCodeMode getMode(int mode) {
            for (PinCodeMode value : PinCodeMode.values()) {
                if (value.getValue() == mode) {
                    return value;
                }
            }
            return null;
        }
    }

    /**
     * Called with the entered PIN: in CHECK mode once it reaches the configured length, and in SET
     * mode once both fields are valid and equal.
     */
    public interface PinCodeResultListener {
        void onPinCodeResult(String pin);
    }
}
