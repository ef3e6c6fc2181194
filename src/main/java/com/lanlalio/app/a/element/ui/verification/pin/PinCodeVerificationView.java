/*
 * Wraps a PinCodeView and turns each entered pin into a cryptographic step on a stored payload. In
 * mode 1 it encrypts the payload with the pin; in mode 2 it decrypts the payload and treats a
 * failed decryption as a wrong pin. Settings come from XML attributes in the constructor and fall
 * back to built-in defaults, and several setters push their value straight into the inner
 * PinCodeView. Results reach the caller through a VerificationResult, and a
 * PinCodeVerificationViewListener is told when wrong attempts reach the limit. Settings, payload
 * and the attempt counter go into a Bundle on save and are reapplied on restore.
 */
package com.lanlalio.app.a.element.ui.verification.pin;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.databinding.ComponentVerificationPinCodeBinding;
import com.lanlalio.app.a.element.ui.pincode.PinCodeView;
import com.lanlalio.app.a.fragment.dialog.verify.VerificationResult;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.cryptography.CryptoHelper;
import com.lanlalio.app.a.util.cryptography.Encryptor;

public class PinCodeVerificationView extends LinearLayout implements PinCodeView.PinCodeResultListener {
    /**
     * Callback for the hosting code, fired when the wrong-pin count in mode 2 reaches attemptsMax,
     * after the limit message has been shown for ERROR_TIMEOUT_MILLIS.
     */
    public interface PinCodeVerificationViewListener {
        void onPinAttemptsLimitReached();
    }

    /**
     * Fallback for attemptsMax when the layout gives no attempts attribute.
     */
    public static final int INPUT_ATTEMPTS = 5;
    /**
     * Time between showing the success text and handing the decrypted payload to
     * verificationResult.
     */
    private static final long SUCCESS_DELAY_MILLIS = 700;
    /**
     * How long an error text stays before its callback runs; on the last allowed attempt that
     * callback reports the limit.
     */
    private static final long ERROR_TIMEOUT_MILLIS = 1600;

    /**
     * Bundle keys used on save and restore; INSTANCE_STATE holds the parent View state and the
     * others hold this view's own values.
     */
    private static final String INSTANCE_STATE = "PinCodeVerificationView_saved_instance";
    private static final String INSTANCE_PIN_PAYLOAD = "PinCodeVerificationView_pin_payload";
    private static final String INSTANCE_PIN_COLOR = "PinCodeVerificationView_pin_color";
    private static final String INSTANCE_PIN_MODE = "PinCodeVerificationView_pin_mode";
    private static final String INSTANCE_PIN_MESSAGE_ERROR = "PinCodeVerificationView_pin_message_error";
    private static final String INSTANCE_PIN_MESSAGE_SUCCESS = "PinCodeVerificationView_pin_message_success";
    private static final String INSTANCE_PIN_ATTEMPTS = "PinCodeVerificationView_pin_attempts";
    private static final String INSTANCE_PIN_ATTEMPT_CURRENT = "PinCodeVerificationView_pin_attempt_current";
    private static final String INSTANCE_PIN_MESSAGE = "PinCodeVerificationView_pin_message";
    private static final String INSTANCE_PIN_LENGTH = "PinCodeVerificationView_pin_length";
    private static final String INSTANCE_PIN_LENGTH_MAX = "PinCodeVerificationView_pin_max";
    private static final String INSTANCE_PIN_LENGTH_MIN = "PinCodeVerificationView_pin_min";

    private final ComponentVerificationPinCodeBinding binding;
    /**
     * Fallbacks fixed in the constructor; default_messageError and default_messageSuccess are also
     * reused whenever an empty text is set later.
     */
    private final int default_mode;
    private final String default_messageError;
    private final String default_messageSuccess;
    private final int default_pinColor;
    private final int default_pinLength;
    private final int default_pinLengthMax;
    private final int default_pinLengthMin;
    private final int default_attemptsMax;

    /**
     * Text that is encrypted in mode 1 or decrypted in mode 2 with the entered pin; while it is
     * empty, an entered pin has no effect.
     */
    private String payload;
    private int attemptsMax;
    private int mode;
    private int pinColor;
    private int pinLength;
    private int pinLengthMax;
    private int pinLengthMin;
    private String message;
    private String messageError;
    private String messageSuccess;
    private VerificationResult verificationResult;
    private PinCodeVerificationViewListener verificationViewListener;

    /**
     * Wrong pins entered in mode 2 since the last payload change, correct pin or reached limit.
     */
    private int attemptsCurrent = 0;
    private Encryptor encryptor;

    /**
     * Kept to resolve string resources for the success and error messages.
     */
    private Context context;

    public PinCodeVerificationView(Context context) {
        this(context, null);
    }

    public PinCodeVerificationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinCodeVerificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        this.encryptor = CryptoHelper.PBKDF2_ENCRYPTOR;
        // Inflates the layout and attaches it to this view, so binding.pinCodeView exists before
        // initComponent calls the setters that forward to it.
        this.binding = ComponentVerificationPinCodeBinding.inflate(LayoutInflater.from(context), this, true);
        this.default_mode = 1;
        this.default_messageError = context.getString(R.string.dialog_pin_verify_pin_wrong);
        this.default_messageSuccess = context.getString(R.string.dialog_pin_verify_pin_right);
        this.default_pinColor = AppUtils.getColor(context, R.color.menu_tint);
        this.default_pinLength = 4;
        this.default_pinLengthMin = 4;
        this.default_pinLengthMax = 16;
        this.default_attemptsMax = INPUT_ATTEMPTS;

        // Reads attributes from the XML tag and the given default style; the TypedArray is
        // recycled as soon as initComponent has read it.
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PinCodeVerificationView, defStyleAttr, 0);

        this.initComponent(typedArray);

        typedArray.recycle();
    }

    /**
     * Applies each attribute through its public setter, so the values also reach the inner
     * PinCodeView; missing texts arrive as null, and setMessageError and setMessageSuccess replace
     * them with the defaults.
     */
    private void initComponent(TypedArray typedArray) {
        setMode(typedArray.getInt(R.styleable.PinCodeVerificationView_pin_code_verification_mode, default_mode));
        setMessage(typedArray.getString(R.styleable.PinCodeVerificationView_pin_code_verification_message));
        setMessageError(typedArray.getString(R.styleable.PinCodeVerificationView_pin_code_verification_message_error));
        setMessageSuccess(typedArray.getString(R.styleable.PinCodeVerificationView_pin_code_verification_message_success));
        setPinColor(typedArray.getColor(R.styleable.PinCodeVerificationView_pin_code_verification_pin_color, default_pinColor));
        setPinLength(typedArray.getColor(R.styleable.PinCodeVerificationView_pin_code_verification_pin_length, default_pinLength));
        setPinLengthMax(typedArray.getColor(R.styleable.PinCodeVerificationView_pin_code_verification_pin_max_length, default_pinLengthMax));
        setPinLengthMin(typedArray.getColor(R.styleable.PinCodeVerificationView_pin_code_verification_pin_min_length, default_pinLengthMin));
        setAttemptsMax(typedArray.getColor(R.styleable.PinCodeVerificationView_pin_code_verification_attempts, default_attemptsMax));

        // From here on, each completed pin comes back through onPinCodeResult.
        binding.pinCodeView.setListener(this);
    }

    public int getPinColor() {
        return this.pinColor;
    }

    public void setPinColor(int pinColor) {
        this.pinColor = pinColor;
        this.binding.pinCodeView.setPinColor(pinColor);
    }

    public int getPinLength() {
        return this.pinLength;
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        this.binding.pinCodeView.setPinLength(pinLength);
    }

    public int getPinLengthMax() {
        return this.pinLengthMax;
    }

    public void setPinLengthMax(int pinLengthMax) {
        this.pinLengthMax = pinLengthMax;
        this.binding.pinCodeView.setPinLengthMax(pinLengthMax);
    }

    public int getPinLengthMin() {
        return this.pinLengthMin;
    }

    public void setPinLengthMin(int pinLengthMin) {
        this.pinLengthMin = pinLengthMin;
        this.binding.pinCodeView.setPinLengthMin(pinLengthMin);
    }

    public String getPayload() {
        return this.payload;
    }

    /**
     * A new payload restarts the wrong-pin count, so failures against an earlier payload do not
     * count toward the limit.
     */
    public void setPayload(String payload) {
        this.payload = payload;
        this.attemptsCurrent = 0;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
        this.binding.pinCodeView.setMessage(message);
    }

    public String getMessageError() {
        return messageError;
    }

    public void setMessageError(String messageError) {
        // Null or empty text falls back to the default text from resources.
        this.messageError = TextUtils.isEmpty(messageError) ? default_messageError : messageError;
    }

    public String getMessageSuccess() {
        return this.messageSuccess;
    }

    public void setMessageSuccess(String messageSuccess) {
        this.messageSuccess = TextUtils.isEmpty(messageSuccess) ? default_messageSuccess : messageSuccess;
    }

    public int getAttemptsMax() {
        return attemptsMax;
    }

    public void setAttemptsMax(int attemptsMax) {
        this.attemptsMax = attemptsMax;
    }

    private int getAttemptsCurrent() {
        return attemptsCurrent;
    }

    private void setAttemptsCurrent(int attemptsCurrent) {
        this.attemptsCurrent = attemptsCurrent;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        this.binding.pinCodeView.setMode(mode);
    }

    public void setVerificationResult(VerificationResult verificationResult) {
        this.verificationResult = verificationResult;
    }

    public void setVerificationViewListener(PinCodeVerificationViewListener verificationViewListener) {
        this.verificationViewListener = verificationViewListener;
    }

    public void setExtraAction(int resource_drawable, Runnable onClick) {
        this.binding.pinCodeView.setExtraAction(resource_drawable, onClick);
    }

    public void setKeyboardVisibility(int visibility) {
        this.binding.pinCodeView.setKeyboardVisibility(visibility);
    }

    private void success(Runnable onFinish, int resource_success) {
        this.success(onFinish, context.getString(resource_success));
    }

    /**
     * Shows the success text in the PinCodeView, then runs onFinish after SUCCESS_DELAY_MILLIS on
     * this view's message queue.
     */
    private void success(Runnable onFinish, String message_success) {
        this.binding.pinCodeView.success(message_success);
        this.postDelayed(onFinish, SUCCESS_DELAY_MILLIS);
    }

    private void error(Runnable hideCallback, int resource_error, boolean allowClear) {
        this.error(hideCallback, context.getString(resource_error), allowClear);
    }

    /**
     * Shows the error text in the PinCodeView, passing allowClear through, and runs hideCallback
     * after ERROR_TIMEOUT_MILLIS.
     */
    private void error(Runnable hideCallback, String message_error, boolean allowClear) {
        this.binding.pinCodeView.error(message_error, allowClear);
        this.postDelayed(hideCallback, ERROR_TIMEOUT_MILLIS);
    }

    /**
     * Called by PinCodeView with each completed pin; in modes other than 1 and 2 the pin is
     * ignored.
     */
    @Override
    public void onPinCodeResult(String pin) {
        // mode 1: encrypt the payload with the entered pin, mode 2: decrypt it to verify the pin
        if (this.mode == 1) {
            try {
                // Encryption runs only with a payload and a result receiver. The cipher text and
                // the pin length go to the receiver at once, with no success text and no delay.
                // Any exception leaves the receiver uncalled.
                if (!TextUtils.isEmpty(payload) && verificationResult != null) {
                    verificationResult.onCipherResultPin(encryptor.encrypt(payload, pin), pin.length());
                }
            } catch (Exception ignored) { }
        }
        else if (this.mode == 2) {
            try {
                if (!TextUtils.isEmpty(payload)) {
                    // A decrypt that returns without throwing counts as a correct pin. The counter
                    // is reset, and the plain text is delivered after the success delay with -1 in
                    // place of a pin length.
                    final String payloadResult = encryptor.decrypt(payload, pin);

                    attemptsCurrent = 0;
                    success(() -> {
                        if (verificationResult != null) {
                            verificationResult.onCipherResultPin(payloadResult, -1);
                        }
                    }, messageSuccess);
                }
            }
            catch (Exception ignored) {

                // Any exception in the try block counts as one wrong pin. With attemptsMax 5, pins
                // one to four show messageError. The fifth makes attempts equal 5, shows the limit
                // text and calls onPinAttemptsLimitReached 1600 ms later.
                int attempts = ++attemptsCurrent;
                if (attemptsMax == attempts) {
                    error(
                            () -> {
                                if (verificationViewListener != null) {
                                    verificationViewListener.onPinAttemptsLimitReached();
                                }
                            },
                            R.string.dialog_pin_verify_limit_over,
                            true);

                    // The counter is reset at once, before the delayed listener call, so a fresh
                    // series of attempts starts right away.
                    attemptsCurrent = 0;
                }
                else {
                    error(null,messageError, true);
                }
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Packs the parent state, the settings, the payload and the attempt counter into one
        // Bundle; verificationResult and the listener are not saved and have to be set again on a
        // new instance.
        final Bundle state = new Bundle();

        state.putParcelable(INSTANCE_STATE, super.onSaveInstanceState());
        state.putString(INSTANCE_PIN_MESSAGE, this.getMessage());
        state.putString(INSTANCE_PIN_MESSAGE_ERROR, this.getMessageError());
        state.putString(INSTANCE_PIN_MESSAGE_SUCCESS, this.getMessageSuccess());
        state.putString(INSTANCE_PIN_PAYLOAD, this.getPayload());
        state.putInt(INSTANCE_PIN_COLOR, this.getPinColor());
        state.putInt(INSTANCE_PIN_LENGTH, this.getPinLength());
        state.putInt(INSTANCE_PIN_LENGTH_MAX, this.getPinLengthMax());
        state.putInt(INSTANCE_PIN_LENGTH_MIN, this.getPinLengthMin());
        state.putInt(INSTANCE_PIN_ATTEMPTS, this.getAttemptsMax());
        state.putInt(INSTANCE_PIN_ATTEMPT_CURRENT, this.getAttemptsCurrent());
        state.putInt(INSTANCE_PIN_MODE, this.getMode());

        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle is unpacked here; any other state goes straight to the parent.
        if (state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;

            this.setMessage(bundle.getString(INSTANCE_PIN_MESSAGE));
            this.setMessageError(bundle.getString(INSTANCE_PIN_MESSAGE_ERROR));
            this.setMessageSuccess(bundle.getString(INSTANCE_PIN_MESSAGE_SUCCESS));
            // setPayload resets attemptsCurrent to 0, which is why the saved counter is restored
            // after it; swapping the two calls would lose the count.
            this.setPayload(bundle.getString(INSTANCE_PIN_PAYLOAD));
            this.setPinColor(bundle.getInt(INSTANCE_PIN_COLOR));
            this.setPinLength(bundle.getInt(INSTANCE_PIN_LENGTH));
            this.setPinLengthMax(bundle.getInt(INSTANCE_PIN_LENGTH_MAX));
            this.setPinLengthMin(bundle.getInt(INSTANCE_PIN_LENGTH_MIN));
            this.setAttemptsMax(bundle.getInt(INSTANCE_PIN_ATTEMPTS));
            this.setAttemptsCurrent(bundle.getInt(INSTANCE_PIN_ATTEMPT_CURRENT));
            this.setMode(bundle.getInt(INSTANCE_PIN_MODE));

            // The parent gets back the state it saved under INSTANCE_STATE, not the whole Bundle.
            super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_STATE));
            return;
        }

        super.onRestoreInstanceState(state);
    }
}
