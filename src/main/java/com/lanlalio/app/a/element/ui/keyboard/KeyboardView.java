/*
 * A numeric keypad of ten digit buttons plus a start and an end button whose icons and visibility
 * follow a KeyboardState, reporting presses to one listener as KeyboardButtonEnum values. Taps
 * reach onClick, which maps the view id to an enum value; hardware key releases reach onKeyUp,
 * which maps digit and numpad keys the same way and sends delete to whichever side button holds
 * the backspace icon in the current state. setState resets both side buttons to visible, then the
 * per-state method hides or repaints them. The state and the extra-action flag survive
 * instance-state saving.
 */
package com.lanlalio.app.a.element.ui.keyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.databinding.ComponentKeyboardBinding;
import com.lanlalio.app.a.util.DrawableUtils;

public class KeyboardView extends TableLayout implements KeyEvent.Callback {

    public static final String TAG = "KeyboardView";

    private final static String INSTANCE_STATE = "KeyboardView_saved_instance";
    private final static String INSTANCE_KEYBOARD_STATE = "KeyboardView_keyboard_state";
    private final static String INSTANCE_HAS_EXTRA_ACTION = "KeyboardView_has_extra_action";

    private final Context context;
    private final ComponentKeyboardBinding binding;
    /**
     * The single receiver of presses; while it is null, taps are dropped and onKeyUp returns
     * false.
     */
    private KeyboardButtonClickedListener listener;
    private KeyboardState state;
    /**
     * Set only by setExtraAction in CHECK; any setState to another state clears it, and
     * setStateCheck reads it to decide whether the start button stays shown.
     */
    private boolean hasExtraAction;

    public KeyboardView(final Context context) {

        this(context, null);
    }

    public KeyboardView(final Context context, final AttributeSet attrs) {

        super(context, attrs);
        this.context = context;
        binding = ComponentKeyboardBinding.inflate(LayoutInflater.from(context), this, true);
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.KeyboardView, 0, 0);
        initComponent(attributes);
        attributes.recycle();
    }

    private void initComponent(final TypedArray attributes) {

        // Styleable index 0 holds the state number; when absent it defaults to 1 (DEFAULT), and a
        // number with no matching state, such as 7, makes getState return null, which setState
        // also turns into DEFAULT.
        setState(KeyboardState.getState(attributes.getInt(0, KeyboardState.DEFAULT.getValue())));

        // All twelve buttons share onClick, which tells them apart by view id.
        binding.pinCodeButton0.setOnClickListener(this::onClick);
        binding.pinCodeButton1.setOnClickListener(this::onClick);
        binding.pinCodeButton2.setOnClickListener(this::onClick);
        binding.pinCodeButton3.setOnClickListener(this::onClick);
        binding.pinCodeButton4.setOnClickListener(this::onClick);
        binding.pinCodeButton5.setOnClickListener(this::onClick);
        binding.pinCodeButton6.setOnClickListener(this::onClick);
        binding.pinCodeButton7.setOnClickListener(this::onClick);
        binding.pinCodeButton8.setOnClickListener(this::onClick);
        binding.pinCodeButton9.setOnClickListener(this::onClick);
        binding.pinCodeButtonStart.setOnClickListener(this::onClick);
        binding.pinCodeButtonEnd.setOnClickListener(this::onClick);
    }

    public KeyboardState getState() {

        return state;
    }

    public void setState(@Nullable KeyboardState state) {

        // Null arrives from getState(int) on an unknown number or from a restore with no saved
        // state; both fall back to DEFAULT.
        if (state == null) {

            state = KeyboardState.DEFAULT;
        }
        this.state = state;
        // Leaving CHECK drops the extra action; setting CHECK again keeps the current flag, so an
        // icon set earlier stays.
        if (state != KeyboardState.CHECK) {

            hasExtraAction = false;
        }

        // Both side buttons are made visible first so every state change starts from the same
        // layout; DEFAULT and CHECK then hide what they do not use.
        binding.pinCodeButtonEnd.setVisibility(VISIBLE);
        binding.pinCodeButtonStart.setVisibility(VISIBLE);

        switch (state) {

            case DEFAULT:
                setStateDefault();
                break;
            case EDIT:
                setStateEdit();
                break;
            case DONE:
                setStateDone();
                break;
            case CHECK:
                setStateCheck();
                break;
        }

        invalidate();
    }

    public void setExtraAction(@DrawableRes int drawable) {
        // Outside CHECK the call is ignored, so it must follow setState(CHECK); a later
        // setState(CHECK) keeps the icon because setStateCheck skips clearing while the flag is
        // set.
        if (KeyboardState.CHECK.equals(state)) {
            hasExtraAction = true;
            binding.pinCodeButtonStart.setImageDrawable(DrawableUtils.getDrawable(getContext(), drawable));
            binding.pinCodeButtonStart.setVisibility(VISIBLE);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden side buttons in their table cells, so the digit
     * buttons do not shift.
     */
    private void setStateDefault() {

        binding.pinCodeButtonStart.setVisibility(INVISIBLE);
        binding.pinCodeButtonStart.setImageDrawable(null);
        binding.pinCodeButtonEnd.setVisibility(INVISIBLE);
        binding.pinCodeButtonEnd.setImageDrawable(null);
    }

    /**
     * EDIT and DONE both put backspace on the start button and differ only in the drawable shown
     * on the end button.
     */
    private void setStateEdit() {

        binding.pinCodeButtonStart.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action_backspace_dark));
        binding.pinCodeButtonEnd.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_keyboard_tab));
    }

    private void setStateDone() {

        binding.pinCodeButtonStart.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action_backspace_dark));
        binding.pinCodeButtonEnd.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_keyboard_done));
    }

    /**
     * CHECK moves backspace to the end button; the start button is hidden and blanked unless
     * setExtraAction has given it an icon.
     */
    private void setStateCheck() {
        if (!hasExtraAction) {
            binding.pinCodeButtonStart.setVisibility(INVISIBLE);
            binding.pinCodeButtonStart.setImageDrawable(null);
        }
        binding.pinCodeButtonEnd.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action_backspace_dark));
    }

    /**
     * A press is dropped without notice while no listener is set, and a view id outside the chain
     * below reports nothing.
     */
    private void onClick(final View view) {

        if (listener == null) {

            return;
        }

        final int id = view.getId();
        if (id == R.id.pin_code_button_0) {

            listener.onKeyboardClick(KeyboardButtonEnum.BUTTON_0);
        } else if (id == R.id.pin_code_button_1) {

            listener.onKeyboardClick(KeyboardButtonEnum.BUTTON_1);
        } else if (id == R.id.pin_code_button_2) {

            listener.onKeyboardClick(KeyboardButtonEnum.BUTTON_2);
        } else if (id == R.id.pin_code_button_3) {

            listener.onKeyboardClick(KeyboardButtonEnum.BUTTON_3);
        } else if (id == R.id.pin_code_button_4) {

            listener.onKeyboardClick(KeyboardButtonEnum.BUTTON_4);
        } else if (id == R.id.pin_code_button_5) {

            listener.onKeyboardClick(KeyboardButtonEnum.BUTTON_5);
        } else if (id == R.id.pin_code_button_6) {

            listener.onKeyboardClick(KeyboardButtonEnum.BUTTON_6);
        } else if (id == R.id.pin_code_button_7) {

            listener.onKeyboardClick(KeyboardButtonEnum.BUTTON_7);
        } else if (id == R.id.pin_code_button_8) {

            listener.onKeyboardClick(KeyboardButtonEnum.BUTTON_8);
        } else if (id == R.id.pin_code_button_9) {

            listener.onKeyboardClick(KeyboardButtonEnum.BUTTON_9);
        } else if (id == R.id.pin_code_button_end) {

            listener.onKeyboardClick(KeyboardButtonEnum.BUTTON_END);
        } else if (id == R.id.pin_code_button_start) {

            listener.onKeyboardClick(KeyboardButtonEnum.BUTTON_START);
        }
    }

    public void setListener(@Nullable final KeyboardButtonClickedListener listener) {

        this.listener = listener;
    }

    @Override
    protected Parcelable onSaveInstanceState() {

        final Bundle instanceState = new Bundle();
        instanceState.putParcelable(INSTANCE_STATE, super.onSaveInstanceState());
        // The enum is stored as a Serializable and read back with a cast in
        // onRestoreInstanceState.
        instanceState.putSerializable(INSTANCE_KEYBOARD_STATE, getState());
        instanceState.putBoolean(INSTANCE_HAS_EXTRA_ACTION, hasExtraAction);

        return instanceState;
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state) {

        if (state instanceof Bundle) {

            final Bundle instanceState = (Bundle) state;
            // setState runs before the saved flag is assigned, so setStateCheck decides the start
            // button's visibility from the flag this instance holds at that point.
            this.setState((KeyboardState) instanceState.get(INSTANCE_KEYBOARD_STATE));
            hasExtraAction = instanceState.getBoolean(INSTANCE_HAS_EXTRA_ACTION, false);
            // The parent's own state is restored last, from the Bundle nested under
            // INSTANCE_STATE.
            super.onRestoreInstanceState(instanceState.getParcelable(INSTANCE_STATE));
        } else {

            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning false when no listener is set lets the key event pass on to other handlers.
        if (listener == null) {
            return false;
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_DEL:
                // The backspace button sits at the start or the end depending on the state
                switch (state) {
                    case EDIT:
                    case DONE:
                        listener.onKeyboardClick(KeyboardButtonEnum.BUTTON_START);
                        break;
                    case CHECK:
                        listener.onKeyboardClick(KeyboardButtonEnum.BUTTON_END);
                        break;
                }
                // DEL is consumed in every state, including DEFAULT, where no button is reported.
                return true;
            // Top-row and numpad digits map to the same button, for example KEYCODE_7 and
            // KEYCODE_NUMPAD_7 both report BUTTON_7.
            case KeyEvent.KEYCODE_0:
            case KeyEvent.KEYCODE_NUMPAD_0:
                listener.onKeyboardClick(KeyboardButtonEnum.BUTTON_0);
                return true;
            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_NUMPAD_1:
                listener.onKeyboardClick(KeyboardButtonEnum.BUTTON_1);
                return true;
            case KeyEvent.KEYCODE_2:
            case KeyEvent.KEYCODE_NUMPAD_2:
                listener.onKeyboardClick(KeyboardButtonEnum.BUTTON_2);
                return true;
            case KeyEvent.KEYCODE_3:
            case KeyEvent.KEYCODE_NUMPAD_3:
                listener.onKeyboardClick(KeyboardButtonEnum.BUTTON_3);
                return true;
            case KeyEvent.KEYCODE_4:
            case KeyEvent.KEYCODE_NUMPAD_4:
                listener.onKeyboardClick(KeyboardButtonEnum.BUTTON_4);
                return true;
            case KeyEvent.KEYCODE_5:
            case KeyEvent.KEYCODE_NUMPAD_5:
                listener.onKeyboardClick(KeyboardButtonEnum.BUTTON_5);
                return true;
            case KeyEvent.KEYCODE_6:
            case KeyEvent.KEYCODE_NUMPAD_6:
                listener.onKeyboardClick(KeyboardButtonEnum.BUTTON_6);
                return true;
            case KeyEvent.KEYCODE_7:
            case KeyEvent.KEYCODE_NUMPAD_7:
                listener.onKeyboardClick(KeyboardButtonEnum.BUTTON_7);
                return true;
            case KeyEvent.KEYCODE_8:
            case KeyEvent.KEYCODE_NUMPAD_8:
                listener.onKeyboardClick(KeyboardButtonEnum.BUTTON_8);
                return true;
            case KeyEvent.KEYCODE_9:
            case KeyEvent.KEYCODE_NUMPAD_9:
                listener.onKeyboardClick(KeyboardButtonEnum.BUTTON_9);
                return true;
            default:
                // Any other key is left to the default TableLayout handling.
                return super.onKeyUp(keyCode, event);
        }
    }

    public interface KeyboardButtonClickedListener {

        void onKeyboardClick(KeyboardButtonEnum button);
    }

    public enum KeyboardState {

        /**
         * These numbers are what the styleable state attribute holds and what getState(int) looks
         * up.
         */
        DEFAULT(1),
        EDIT(2),
        DONE(3),
        CHECK(4);

        private final int mState;

        KeyboardState(final int state) {

            mState = state;
        }

        /**
         * A linear search over the four states; it returns null, not DEFAULT, for a number that
         * matches none, so callers rely on setState's null handling.
         */
        public static KeyboardState getState(final int stateValue) {

            for (final KeyboardState state : KeyboardState.values()) {

                if (state.getValue() == stateValue) {

                    return state;
                }
            }
            return null;
        }

        public int getValue() {

            return mState;
        }
    }

    public enum KeyboardButtonEnum {

        BUTTON_0(0),
        BUTTON_1(1),
        BUTTON_2(2),
        BUTTON_3(3),
        BUTTON_4(4),
        BUTTON_5(5),
        BUTTON_6(6),
        BUTTON_7(7),
        BUTTON_8(8),
        BUTTON_9(9),
        /**
         * Digit buttons carry their own digit as value; the two side buttons take negative values,
         * -1 for end and -2 for start, so they never collide with a digit.
         */
        BUTTON_END(-1),
        BUTTON_START(-2);

        private final int mButtonValue;

        KeyboardButtonEnum(final int buttonValue) {

            mButtonValue = buttonValue;
        }

        public int getButtonValue() {

            return mButtonValue;
        }
    }
}
