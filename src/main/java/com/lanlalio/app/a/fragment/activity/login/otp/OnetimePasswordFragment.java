/*
 * Shows a time-based one-time code for the selected saved account after its locally stored
 * encrypted secret is unlocked, either by a PIN view or by a biometric prompt. Each onStart
 * re-checks the account. No accounts, no selected user, a missing or empty verification record, or
 * unavailable biometry shows an explanation text instead. Otherwise a locker view is shown, and
 * its decryption result arrives through the onCipherResult callbacks. The decrypted secret goes
 * into SECRET and starts a TotpCountdownTask, whose listener updates the progress indicator and
 * remaining seconds and regenerates the code when the counter value changes. The task is stopped
 * in onStop and before every layout rebuild or restart, so an old task is never left running.
 */
package com.lanlalio.app.a.fragment.activity.login.otp;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.biometric.BiometricPrompt;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.LoginActivity;
import com.lanlalio.app.a.adapter.UserAccountAdapter;
import com.lanlalio.app.a.databinding.FragmentTotpBinding;
import com.lanlalio.app.a.element.ui.verification.pin.PinCodeVerificationView;
import com.lanlalio.app.a.fragment.activity.BaseFragment;
import com.lanlalio.app.a.fragment.dialog.AccountUserChooseDialog;
import com.lanlalio.app.a.fragment.dialog.verify.VerificationResult;
import com.lanlalio.app.a.util.LocalVerificationManager;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.ShareUtils;
import com.lanlalio.app.a.util.TimeUtils;
import com.lanlalio.app.a.util.biometry.BiometryHolder;
import com.lanlalio.app.a.util.realm.holders.user.LocalVerificationHolder;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.LocalVerification;
import com.lanlalio.app.a.util.realm.models.user.User;
import com.lanlalio.app.a.util.totp.TotpCountdownTask;
import com.lanlalio.app.a.util.totp.TotpCounter;
import com.lanlalio.app.a.util.totp.core.OtpProvider;
import com.lanlalio.app.a.util.totp.core.OtpSource;

import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;

public class OnetimePasswordFragment extends BaseFragment<FragmentTotpBinding> implements UserAccountAdapter.OnAccountActionClicked,
        PinCodeVerificationView.PinCodeVerificationViewListener, LocalVerificationManager.VerificationManagerListener,
        VerificationResult {
    /**
     * Passed unchanged to TotpCountdownTask as its refresh period; the time step used for the
     * phase comes from totpCounter instead.
     */
    private static final long TOTP_COUNTDOWN_REFRESH_PERIOD = 30;

    private OtpSource otpProvider;
    private TotpCounter totpCounter;

    /**
     * Decrypted secret, null until a cipher callback arrives; both the displayed code and the
     * copied code are generated from it.
     */
    private String SECRET;

    /**
     * Fraction of the current time step still remaining: reset to 1 when a new code is shown and
     * lowered by each countdown tick.
     */
    private double totpCountdownPhase;
    private TotpCountdownTask totpCountdownTask;

    /**
     * Taken from the active user when the fragment is constructed and replaced only through
     * onAccountSelected; it may be null, which the layout logic handles as "no account selected".
     */
    private User selectedUser = UserHolder.getActive();
    private BiometryHolder biometryHolder;

    @Override
    protected FragmentTotpBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentTotpBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The counter comes from the same provider that generates codes, so the countdown and the
        // code boundaries use one time step.
        final OtpProvider provider = new OtpProvider();
        otpProvider = provider;
        totpCounter = provider.getTotpCounter();

        setupToolbar();
        initializeView();
    }

    @Override
    public void onStart() {
        super.onStart();
        updateLayoutBasedOnAccount();
    }

    @Override
    public void onStop() {
        stopTotpCountdownTask();
        super.onStop();
    }

    private void setupToolbar() {
        // The own toolbar with an up arrow is used only when the launching intent carries a
        // "fragment" extra; in that mode the account switcher is hidden.
        if (activity.getIntent().hasExtra("fragment")) {
            setHasOptionsMenu(true);

            binding.toolbarBinding.toolbar.setVisibility(View.VISIBLE);
            activity.setSupportActionBar(binding.toolbarBinding.toolbar);
            final ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(R.string.totp_long);
            }

            binding.userSwitcherBinding.getRoot().setVisibility(View.GONE);
        } else {
            binding.toolbarBinding.toolbar.setVisibility(View.GONE);
        }
    }

    private void initializeView() {
        binding.userSwitcherBinding.currentlyActive.setOnClickListener(view -> selectAccount());
        binding.totpCode.setOnClickListener(view -> copyCode());
        binding.totpBiometryStart.setOnClickListener(view -> onBiometryUnlockClick());
    }

    private void updateLayoutBasedOnAccount() {
        // Stopping first keeps a previously unlocked code from refreshing behind a locker or
        // explanation view.
        stopTotpCountdownTask();

        setupCurrentUserAvatar();

        // проверим наличие аккаунтов
        if (!UserHolder.hasSavedAccounts()) {
            showExplain(R.string.totp_code_not_configured);
            return;
        }
        if (selectedUser == null) {
            showExplain(R.string.totp_code_account_not_selected, true);
            return;
        }

        final LocalVerification localVerification = LocalVerificationHolder.get(selectedUser.getUserName());
        if (localVerification == null) {
            showExplain(R.string.totp_code_not_configured, true);
            return;
        }
        final String cipherText = localVerification.getSecret();
        // An empty stored secret makes the record unusable, so its key alias and the record are
        // deleted; the next rebuild then reports the account as not configured.
        if (TextUtils.isEmpty(cipherText)) {
            showExplain(R.string.totp_warning_message_invalidated, true);
            BiometryHolder.deleteKey(localVerification.getAlias());
            LocalVerificationHolder.delete(localVerification.getUserName());
            return;
        }

        // The "password" type uses the PIN locker, with a missing PIN length passed as 0; every
        // other type goes through biometry if the device supports it.
        if ("password".equals(localVerification.getVerificationType())) {
            Integer passwordLength = localVerification.getPasswordLength();
            showLockerPin(cipherText, passwordLength != null ? passwordLength : 0);
        } else if (AppUtils.isBiometryAvailable(activity)) {
            showLockerBiometry(localVerification.getAlias(), localVerification.getIV(), cipherText);
        } else {
            showExplain(R.string.totp_code_biometry_unavailable, true);
        }
    }

    private void setupCurrentUserAvatar() {
        // The switcher is hidden only when the host is not LoginActivity and no accounts are
        // saved.
        if (!(activity instanceof LoginActivity) && !UserHolder.hasSavedAccounts()) {
            binding.userSwitcherBinding.currentlyActive.setVisibility(View.GONE);
            return;
        }
        binding.userSwitcherBinding.currentlyActive.setVisibility(View.VISIBLE);
        binding.userSwitcherBinding.currentlyActive.setImageResource(R.drawable.ic_group_black);
        if (selectedUser != null) {
            binding.userSwitcherBinding.currentlyActive.setUser(selectedUser);
        }
    }

    private void showCountdown() {
        binding.totpBiometryLocker.setVisibility(View.GONE);
        binding.totpPinLocker.setVisibility(View.GONE);
        binding.totpEmptyExplain.setVisibility(View.GONE);
        binding.totpContent.setVisibility(View.VISIBLE);
    }

    private void showLockerBiometry(String alias, String IV, String cipherText) {
        binding.totpContent.setVisibility(View.GONE);
        binding.totpEmptyExplain.setVisibility(View.GONE);
        binding.totpPinLocker.setVisibility(View.GONE);
        binding.totpBiometryLocker.setVisibility(View.VISIBLE);

        biometryHolder = BiometryHolder.biometryBuilder(activity)
                .setMode(Cipher.DECRYPT_MODE)
                .setKeyAlias(alias)
                .setIV(IV)
                .setPayload(cipherText)
                .setResultListener(this)
                .setBiometricPromptInfo(new BiometricPrompt.PromptInfo.Builder()
                        .setTitle("Подтвердите операцию")
                        .setSubtitle("Подтвердите операцию при помощи биометрии на Вашем телефоне")
                        .setConfirmationRequired(true)
                        .setNegativeButtonText(getText(R.string.action_cancel))
                        .build())
                .build();
        // Posting defers startAuth until the current main-thread work, such as onStart, has
        // returned, rather than prompting while the layout is still being switched.
        new Handler(Looper.getMainLooper()).post(this::onBiometryUnlockClick);
    }

    private void showLockerPin(String cipherText, int pinLength) {
        binding.totpContent.setVisibility(View.GONE);
        binding.totpEmptyExplain.setVisibility(View.GONE);
        binding.totpBiometryLocker.setVisibility(View.GONE);
        binding.totpPinLocker.setVisibility(View.VISIBLE);

        binding.totpPinLocker.setVerificationResult(this);
        binding.totpPinLocker.setVerificationViewListener(this);
        binding.totpPinLocker.setPayload(cipherText);
        binding.totpPinLocker.setPinLength(pinLength);
        binding.totpPinLocker.setMessage(activity.getString(R.string.totp_code_pin_explain));
    }

    private void showExplain(int message) {
        showExplain(message, false);
    }

    /**
     * The avatar visibility set here overrides what setupCurrentUserAvatar set earlier in the same
     * rebuild.
     */
    private void showExplain(int message, boolean showAvatar) {
        binding.totpContent.setVisibility(View.GONE);
        binding.totpPinLocker.setVisibility(View.GONE);
        binding.totpBiometryLocker.setVisibility(View.GONE);
        binding.totpEmptyExplain.setVisibility(View.VISIBLE);
        binding.totpEmptyExplain.setText(message);
        binding.userSwitcherBinding.currentlyActive.setVisibility(showAvatar ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing until showLockerBiometry has built a holder; the holder from the last biometry
     * locker stays in place after the layout changes.
     */
    private void onBiometryUnlockClick() {
        if (biometryHolder != null) {
            biometryHolder.startAuth();
        }
    }

    private void updateCodesAndStartTotpCountdownTask() {
        stopTotpCountdownTask();

        showCountdown();
        setupCurrentUserAvatar();

        // A fresh task is bound to the current counter each time a secret is unlocked; its
        // callbacks run the two listener methods below.
        totpCountdownTask = new TotpCountdownTask(totpCounter, TOTP_COUNTDOWN_REFRESH_PERIOD);
        totpCountdownTask.setListener(new TotpCountdownTask.Listener() {
            @Override
            public void onTotpCountdown(long millisRemaining) {
                // Ticks may still arrive after the fragment has left its activity, so UI work is
                // skipped when there is no activity or it is finishing.
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    // Activity is finishing -- no point updating UI
                    return;
                }

                setTotpCountdownPhaseFromTimeTillNextValue(millisRemaining);
                setTotpCountdownRemainedTimeTillNextValue(millisRemaining);
            }

            @Override
            public void onTotpCounterValueChanged() {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    // Activity is finishing -- no point updating UI
                    return;
                }

                refreshVerificationCodes();
            }
        });
        totpCountdownTask.startAndNotifyListener();
    }

    private void stopTotpCountdownTask() {
        if (totpCountdownTask != null) {
            totpCountdownTask.stop();
            totpCountdownTask = null;
        }
    }

    private void setTotpCountdownPhase(double phase) {
        totpCountdownPhase = phase;
        updateCountdownIndicators();
    }

    private void setTotpCountdownPhaseFromTimeTillNextValue(long millisRemaining) {
        // Divides the remaining time by the counter's time step in milliseconds; if the step were
        // 30 s, 12,000 ms remaining gives 12000 / 30000 = 0.4.
        setTotpCountdownPhase(millisRemaining / (double) TimeUtils.secondsToMillis(totpCounter.getTimeStep()));
    }

    private void setTotpCountdownRemainedTimeTillNextValue(long millisRemaining) {
        // Seconds are truncated and then incremented, so the label never shows 0: 12,400 ms shows
        // 13, 12,000 ms also shows 13, and 500 ms shows 1.
        binding.totpRemained.setText(
                String.format(
                        activity.getString(R.string.totp_code_refresh_after),
                        TimeUnit.MILLISECONDS.toSeconds(millisRemaining) + 1)
        );
    }

    private void refreshVerificationCodes() {
        // A failed generation keeps the previous code text; the phase is reset to 1 either way.
        try {
            computeAndDisplayPin();
        } catch (Exception ignored) {
        }
        setTotpCountdownPhase(1);
    }

    private void updateCountdownIndicators() {
        binding.totpCountdownIndicator.setPhase((float) totpCountdownPhase);
    }

    public void computeAndDisplayPin() throws OtpProvider.OtpSourceException {
        // The code starts a third of its height lower and fully transparent, then slides up and
        // fades in over 400 ms.
        binding.totpCode.setTranslationY(binding.totpCode.getHeight() / 3f);
        binding.totpCode.setAlpha(0);
        binding.totpCode.setText(otpProvider.getNextCode(SECRET));

        binding.totpCode.animate()
                .translationY(0)
                .alpha(1)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(400)
                .start();
    }

    private void copyCode() {
        try {
            // A code is computed afresh from SECRET rather than read from the view, so a failed
            // display refresh does not affect what is copied.
            ShareUtils.copy(activity, otpProvider.getNextCode(SECRET), R.string.totp_code_clipboard_ok);
        } catch (OtpProvider.OtpSourceException e) {
            e.printStackTrace();
            AppUtils.showToast(activity, R.string.totp_code_clipboard_error);
        }
    }

    private void selectAccount() {
        if (!UserHolder.hasSavedAccounts()) {
            AppUtils.showToast(activity, "Нет сохраненных аккаунтов");
            return;
        }
        // The chosen account comes back through onAccountSelected.
        AccountUserChooseDialog.newInstance(this, 0, true).show(getParentFragmentManager(), AccountUserChooseDialog.TAG);
    }

    @Override
    public void onAddAccountSelected() {
    }

    @Override
    public void onRemoveAccountSelected() {
    }

    @Override
    public void onAccountSelected(User user) {
        // Choosing the already selected user does not rebuild the layout; user must not be null,
        // because equals is called on it.
        if (!user.equals(selectedUser)) {
            selectedUser = user;
            updateLayoutBasedOnAccount();
        }
    }

    @Override
    public void onCipherResultBiometry(String resultText, String iv) {
        // The returned IV is not used; only the decrypted text matters here.
        setSecret(resultText);
    }

    @Override
    public void onCipherResultPin(String resultText, int pinLength) {
        // The PIN length is not used; the decrypted text goes through the same path as the
        // biometric result.
        setSecret(resultText);
    }

    @Override
    public void onPinAttemptsLimitReached() {
        // Reaching the PIN attempt limit closes the whole host activity, not just this screen.
        activity.finish();
    }

    @Override
    public void onResultFailed(String message) {
    }

    /**
     * An empty decryption result is treated as an invalidated secret and handled by recreateSecret
     * instead of starting the countdown.
     */
    private void setSecret(String SECRET) {
        this.SECRET = SECRET;

        if (TextUtils.isEmpty(SECRET)) {
            recreateSecret();
            return;
        }
        updateCodesAndStartTotpCountdownTask();
    }

    private void recreateSecret() {
        // стираем локальную проверку для выбранного пользователя
        LocalVerificationHolder.delete(selectedUser.getUserName());
        updateLayoutBasedOnAccount();
        // предлагаем настроить заново
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("")
                .setMessage(R.string.totp_warning_message_invalidated)
                .setPositiveButton("Настроить повторно", (di, i) -> LocalVerificationManager.newBuilder(activity)
                        .withListener(OnetimePasswordFragment.this).setupLocalVerification())
                .setNegativeButton(R.string.action_cancel, null)
                .show();
    }

    @Override
    public void onComplete() {
        // Called when LocalVerificationManager setup finishes; rebuilding re-reads the stored
        // record for the selected user.
        updateLayoutBasedOnAccount();
    }
}
