/*
 * Decides when the view is created whether to set a PIN, check one, or leave: with no active user
 * it goes home, and with no stored PIN it goes straight to main. Both PIN paths run through the
 * pinLocker view, which calls back onCipherResultPin or onPinAttemptsLimitReached. Biometry, when
 * usable, is offered as an extra action and started once on its own. During a lockout the handler
 * reposts updateLockLimit each second until the wait ends or onDestroyView cancels it.
 */
package com.lanlalio.app.a.fragment.activity.login.lock;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.databinding.FragmentLockBinding;
import com.lanlalio.app.a.databinding.UserSwitcherBinding;
import com.lanlalio.app.a.element.ui.verification.pin.PinCodeVerificationView;
import com.lanlalio.app.a.fragment.activity.login.UserSwitchFragment;
import com.lanlalio.app.a.fragment.dialog.verify.VerificationResult;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.analytics.answers.AddLockEvent;
import com.lanlalio.app.a.util.analytics.answers.LoginEvent;
import com.lanlalio.app.a.util.biometry.BiometryHolder;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.LockBiometry;
import com.lanlalio.app.a.util.realm.models.user.LockPin;
import com.lanlalio.app.a.util.realm.models.user.User;

import java.util.UUID;

import javax.crypto.Cipher;

/**
 * Lock screen of the login graph (lock_dest). With the argument "setup" it sets the app lock PIN
 * of the active user (after the lock offer); otherwise it unlocks the app with that PIN or with
 * biometrics. The PIN is right when it decrypts the stored secret. Each run of wrong PINs that
 * uses up the allowed attempts is stored with the user and locks the keyboard for a while; the
 * allowed attempts shrink as the failures add up.
 */
public class LockFragment extends UserSwitchFragment<FragmentLockBinding>
        implements VerificationResult, PinCodeVerificationView.PinCodeVerificationViewListener {

    /**
     * Boolean argument. If it is absent or false, the screen unlocks.
     */
    public static final String ARG_SETUP = "setup";

    private static final long COUNTDOWN_TICK_MILLIS = 1000;

    /**
     * Uses the main looper, so the posted countdown and biometric prompt touch views on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept in one field so that removeCallbacks can find and cancel the same Runnable that was
     * posted.
     */
    private final Runnable countdown = this::updateLockLimit;

    /**
     * Chooses what onCipherResultPin does with a result.
     */
    private boolean setup;
    /**
     * Stays null unless biometry is configured and available. startBiometry checks for that.
     */
    private BiometryHolder biometryHolder;

    @Override
    protected FragmentLockBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentLockBinding.inflate(inflater, container, false);
    }

    @Override
    protected UserSwitcherBinding getUserSwitcherBinding() {
        return binding.userSwitcherLayout;
    }

    /**
     * The chooser shows the "add account" and "remove account" rows under the saved accounts.
     */
    @Override
    protected int getUserAdapterMenuCount() {
        return 2;
    }

    @Override
    protected void initializeView() {
        // A missing arguments bundle means unlock mode.
        setup = getArguments() != null && getArguments().getBoolean(ARG_SETUP, false);

        final User user = UserHolder.getActive();
        if (user == null) {
            navigateToHomeScreenInclusive();
            return;
        }
        binding.userSwitcherLayout.currentlyActive.setUser(user);
        binding.userSwitcherLayout.currentlyActive.setVisibility(View.VISIBLE);

        if (setup) {
            showSetup();
        } else if (user.getLockPin() == null) {
            // Nothing to unlock with.
            navigateToMain();
        } else {
            showUnlock(user);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels any pending tick so the countdown stops reposting once the view is gone.
        handler.removeCallbacks(countdown);
        super.onDestroyView();
    }

    private void showSetup() {
        binding.triesLimitExplain.setVisibility(View.GONE);

        binding.pinLocker.setMode(1);
        binding.pinLocker.setMessage(activity.getString(R.string.pref_hint_lock_pin_enable));
        // A fresh random string becomes the secret that the new PIN encrypts. The cipher text
        // returned to onCipherResultPin is stored as the LockPin secret.
        binding.pinLocker.setPayload(UUID.randomUUID().toString());
        binding.pinLocker.setVerificationResult(this);
    }

    private void showUnlock(@NonNull User user) {
        final LockPin lockPin = user.getLockPin();

        binding.pinLocker.setMode(2);
        binding.pinLocker.setMessage(null);
        // A stored length of null is passed as 0.
        binding.pinLocker.setPinLength(lockPin.passwordLength != null ? lockPin.passwordLength : 0);
        binding.pinLocker.setPayload(lockPin.secret);
        // Set again in updateLockLimit once a wait ends.
        binding.pinLocker.setAttemptsMax(user.getNextAttemptPinLimit());
        binding.pinLocker.setVerificationResult(this);
        binding.pinLocker.setVerificationViewListener(this);

        final LockBiometry biometry = user.getLockBiometry();
        // Biometry is offered only with a biometry record, a non-empty secret and biometry usable
        // on the device. Otherwise the screen works by PIN alone.
        if (biometry != null && !TextUtils.isEmpty(biometry.secret) && AppUtils.isBiometryAvailable(activity)) {
            // Decrypts the stored secret with the saved key alias and IV. The outcome comes back
            // to onCipherResultBiometry or onResultFailed.
            biometryHolder = BiometryHolder.biometryBuilder(this)
                    .setMode(Cipher.DECRYPT_MODE)
                    .setKeyAlias(biometry.getAlias())
                    .setIV(biometry.iv)
                    .setPayload(biometry.secret)
                    .setResultListener(this)
                    .setBiometricPromptInfo(new BiometricPrompt.PromptInfo.Builder()
                            .setTitle(activity.getString(R.string.biometry))
                            .setSubtitle(activity.getString(R.string.lock_biometry_subtitle))
                            .setNegativeButtonText(activity.getText(R.string.lock_biometry_use_pin))
                            .build())
                    .build();
            // The fingerprint action lets the user reopen the prompt after dismissing it.
            binding.pinLocker.setExtraAction(R.drawable.ic_fingerprint, this::startBiometry);
        }

        // updateLockLimit always runs first, so a running wait is shown even without biometry. The
        // prompt starts on its own only when no wait is running.
        if (!updateLockLimit() && biometryHolder != null) {
            // Posted so that the prompt starts once the screen is laid out.
            handler.post(this::startBiometry);
        }
    }

    private void startBiometry() {
        final User user = UserHolder.getActive();
        // Checked again when it runs, because the posted call can arrive after the view is
        // destroyed or after a lockout has begun.
        if (biometryHolder != null && binding != null && user != null && !user.isLockLimitReached()) {
            biometryHolder.startAuth();
        }
    }

    /**
     * While the wait after too many wrong PINs lasts, the keyboard is hidden and the seconds left
     * are shown, refreshed every second. Returns whether the wait lasts.
     */
    private boolean updateLockLimit() {
        // Returning without reposting ends the tick loop once there is no binding.
        if (binding == null) {
            return false;
        }
        final User user = UserHolder.getActive();
        if (user == null) {
            return false;
        }
        if (user.isLockLimitReached()) {
            binding.pinLocker.setKeyboardVisibility(View.INVISIBLE);
            binding.triesLimitExplain.setVisibility(View.VISIBLE);
            // Shows one more than getSecondsLeftBeforeRetry, so a remainder of 0 still reads 1
            // during the last second.
            binding.triesLimitExplain.setText(activity.getString(R.string.lock_tries_limit_explain,
                    user.getTotalAttempts(), user.getSecondsLeftBeforeRetry() + 1));
            // Removing first leaves at most one pending tick, even when this is called both from
            // the tick and from a new failure.
            handler.removeCallbacks(countdown);
            handler.postDelayed(countdown, COUNTDOWN_TICK_MILLIS);
            return true;
        }
        // When the wait is over, the keyboard comes back and the new, possibly smaller, attempt
        // limit is applied.
        binding.pinLocker.setKeyboardVisibility(View.VISIBLE);
        binding.triesLimitExplain.setVisibility(View.GONE);
        binding.pinLocker.setAttemptsMax(user.getNextAttemptPinLimit());
        return false;
    }

    @Override
    public void onPinAttemptsLimitReached() {
        // Adds the whole limit just used up to the user's stored failures, which shapes later
        // limits and waits.
        UserHolder.userAddPinAttempts(binding.pinLocker.getAttemptsMax());
        analytics.logLogin(new LoginEvent().putMethod(LoginEvent.Method.pin).putSuccess(false));
        // Starts showing the wait and its countdown.
        updateLockLimit();
    }

    @Override
    public void onCipherResultPin(String cipherBase64, int passwordLength) {
        if (setup) {
            final User active = UserHolder.getActive();
            if (active == null) {
                return;
            }
            // Stores the new secret with the user name and the PIN length. Unlock later uses that
            // length to size the PIN field.
            active.setLockPin(new LockPin(active.getUserName(), cipherBase64, passwordLength));
            UserHolder.insertOrUpdate(active);
            // A new PIN starts with no failures counted.
            UserHolder.userClearPinAttempts();
            analytics.logAddLockEvent(new AddLockEvent()
                    .putLockType(AddLockEvent.Type.pin)
                    .putSource(AddLockEvent.Source.login));
            navigateToMain();
        } else {
            // In unlock mode, a result here means the entered PIN decrypted the stored secret.
            unlocked(LoginEvent.Method.pin);
        }
    }

    @Override
    public void onCipherResultBiometry(String cipherBase64, String IV) {
        // A secret that does not decrypt comes back as null.
        if (!TextUtils.isEmpty(cipherBase64)) {
            unlocked(LoginEvent.Method.biometry);
        }
    }

    @Override
    public void onResultFailed(String message) {
        // A rejected or cancelled prompt leaves the PIN keyboard to use.
    }

    private void unlocked(LoginEvent.Method method) {
        // Any successful unlock, by PIN or by biometry, resets the failure count.
        UserHolder.userClearPinAttempts();
        analytics.logLogin(new LoginEvent().putMethod(method).putSuccess(true));
        navigateToMain();
    }

    @Override
    public void onAccountSelected(User user) {
        // setActive reports whether the switch happened. If it did not, nothing changes.
        if (user != null && UserHolder.setActive(user.getUserName())) {
            if (user.hasLock()) {
                // An account with a lock gets the lock screen again, now for that account. One
                // without a lock goes to sign-in.
                navigateToLockScreenInclusive();
            } else {
                startActivity(getAuthIntent());
            }
        }
    }
}
