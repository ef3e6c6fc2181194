/*
 * Shows a full-screen dialog that hosts a PIN code verification view, configured by a mode (1 or
 * 2), a PIN length, a message and a secret. The newInstance overloads check the mode and write
 * these values both to fields and to the arguments Bundle. onCreate reads them back from the
 * Bundle so they survive recreation, and onViewCreated passes them into the view together with the
 * result listener. The result listener and action holder are only set through setters and are not
 * kept in the Bundle. The dialog closes itself by popping the back stack entry named TAG, either
 * when the view reports the attempts limit or when the "another" menu item runs the alternative
 * action.
 */
package com.lanlalio.app.a.fragment.dialog.verify.pin;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.databinding.DialogVerificationPinBinding;
import com.lanlalio.app.a.element.ui.verification.pin.PinCodeVerificationView;
import com.lanlalio.app.a.fragment.dialog.fullscreen.BaseFullScreenDialogFragment;
import com.lanlalio.app.a.fragment.dialog.verify.BiometryVerificationAction;
import com.lanlalio.app.a.fragment.dialog.verify.VerificationResult;

/**
 * Needed because onTouch consumes every touch without calling performClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class MasterPasswordFragment extends BaseFullScreenDialogFragment<DialogVerificationPinBinding>
        implements PinCodeVerificationView.PinCodeVerificationViewListener, View.OnTouchListener {

    /**
     * Also used as the back stack name that popBackStack looks for with POP_BACK_STACK_INCLUSIVE.
     */
    public static final String TAG = "MasterPasswordFragment";
    private static final int MODE_WIDGET = 1;
    private static final String ARG_MODE = "mode";
    private static final String ARG_PIN_LENGTH = "pin_length";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_SECRET = "secret";

    /**
     * Either MODE_WIDGET or 2; it picks the toolbar title, whether the "another" menu item is
     * shown, and is passed on to the verification view.
     */
    private int mode;

    private int pinLength;

    private String message;
    /**
     * Not stored in the arguments Bundle, so onCreate cannot restore it; it must be set before
     * onViewCreated to reach the view.
     */
    private VerificationResult listener;
    private String secret;
    private BiometryVerificationAction actionHolder;

    /**
     * MODE_WIDGET with no message and a PIN length of 4.
     */
    public static MasterPasswordFragment newInstance(@NonNull FragmentManager fm,
                                                     String secret) {
        return newInstance(fm, MODE_WIDGET, null, secret, 4);
    }

    /**
     * No secret is passed, and the PIN length is 4.
     */
    public static MasterPasswordFragment newInstance(@NonNull FragmentManager fm,
                                                     @IntRange(from = 1, to = 2)
                                                     int mode,
                                                     String message) {
        return newInstance(fm, mode, message, null, 4);
    }

    public static MasterPasswordFragment newInstance(@NonNull FragmentManager fm,
                                                     String message,
                                                     String secret) {
        return newInstance(fm, MODE_WIDGET, message, secret, 4);
    }

    public static MasterPasswordFragment newInstance(@NonNull FragmentManager fm,
                                                     @IntRange(from = 1, to = 2)
                                                     int mode,
                                                     String message,
                                                     String secret,
                                                     int pinLength
    ) {
        // For example, mode 3 throws "mode must be 1 or 2 but: 3" before any fragment is built.
        if (mode != MODE_WIDGET && mode != 2) {
            throw new IllegalArgumentException("mode must be " + MODE_WIDGET
                    + " or " + 2 + " but: " + mode);
        }

        // State is set on the instance fields and kept in the arguments Bundle. fm is kept so the
        // dialog can pop itself off the back stack later.
        MasterPasswordFragment fragment = new MasterPasswordFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MODE, mode);
        args.putInt(ARG_PIN_LENGTH, pinLength);
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_SECRET, secret);
        fragment.setArguments(args);
        fragment.mode = mode;
        fragment.pinLength = pinLength;

        fragment.mFragmentManager = fm;
        fragment.message = message;
        fragment.secret = secret;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The current field values are used as defaults, so a missing key keeps what
            // newInstance assigned.
            mode = args.getInt(ARG_MODE, mode);
            pinLength = args.getInt(ARG_PIN_LENGTH, pinLength);
            message = args.getString(ARG_MESSAGE, message);
            secret = args.getString(ARG_SECRET, secret);
        }
        // The fragment manager is not in the Bundle, so after recreation the parent fragment
        // manager is used for the back stack pops.
        if (mFragmentManager == null) {
            mFragmentManager = getParentFragmentManager();
        }
    }

    @NonNull
    @Override
    protected DialogVerificationPinBinding getBinding(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup container) {
        return DialogVerificationPinBinding.inflate(inflater, container, false);
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.toolbarBinding.toolbarDialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Any other mode value leaves the toolbar without a title set here.
        if (mode == MODE_WIDGET) {
            setupToolbar(R.string.dialog_pin_verify_title_set);
        } else if (mode == 2) {
            setupToolbar(R.string.dialog_pin_verify_title_check);
        }

        setupMenu();
        binding.pinCodeVerificationView.setMessage(message);
        binding.pinCodeVerificationView.setPinLength(pinLength);
        binding.pinCodeVerificationView.setMode(mode);
        binding.pinCodeVerificationView.setPayload(secret);
        // Passes the listener as it is at this moment; calling setCipherResultListener later does
        // not update the view.
        binding.pinCodeVerificationView.setVerificationResult(listener);
        binding.pinCodeVerificationView.setVerificationViewListener(this);
        view.setOnTouchListener(this);
        // Keeps the soft keyboard hidden while the dialog is on screen.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void setupMenu() {
        // Tied to the view lifecycle, so the menu is only active while RESUMED and is removed when
        // the view is destroyed.
        getToolbar().addMenuProvider(new MenuProvider() {

            @Override
            public void onCreateMenu(@NonNull final Menu menu, @NonNull final MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.menu_dialog_pin, menu);
                if (mode == MODE_WIDGET) {
                    final MenuItem another = menu.findItem(R.id.another);
                    if (another != null) {
                        another.setVisible(false);
                    }
                }
            }

            @Override
            public boolean onMenuItemSelected(@NonNull final MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.another) {
                    // With no action holder, the click is still consumed but the dialog stays
                    // open.
                    if (actionHolder != null) {
                        actionHolder.onAltAction();
                        // Runs after the alternative action, so the holder is notified before this
                        // dialog leaves the back stack.
                        mFragmentManager.popBackStack(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                    return true;
                }
                return false;
            }
        }, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
    }

    @Override
    public void onPinAttemptsLimitReached() {
        // Closes the dialog together with every entry above it on the back stack.
        mFragmentManager.popBackStack(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void setCipherResultListener(VerificationResult listener) {
        this.listener = listener;
    }

    public void setActionHolder(BiometryVerificationAction actionHolder) {
        this.actionHolder = actionHolder;
    }

    // Consume all touches so they don't reach the views beneath the dialog
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

}
