/*
 * Confirms an operation, starting from the constructor, which shows a blocking progress dialog and
 * loads the server's sign types. If the user has an active local verification tied to a current
 * TOTP sign type, the stored secret is unlocked by a PIN fragment or a biometric prompt. The
 * string returned through the VerificationResult callbacks seeds a TOTP code, which the Verifiable
 * receives as a Sign. When there is no local verification, or its data is stale or fails, the sign
 * types go into the bundle and VerifyDialog takes over. mSignTypes is set only from the response,
 * and every path that reads it starts there.
 */
package com.lanlalio.app.a.fragment.dialog.verify;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.LanlalioApi;
import com.lanlalio.app.a.api.model.confirmation.request.Sign;
import com.lanlalio.app.a.api.model.confirmation.response.SignType;
import com.lanlalio.app.a.fragment.dialog.verify.pin.MasterPasswordFragment;
import com.lanlalio.app.a.util.DialogUtils;
import com.lanlalio.app.a.util.LocalVerificationManager;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.analytics.PBAnalytics;
import com.lanlalio.app.a.util.analytics.answers.VerificationEvent;
import com.lanlalio.app.a.util.biometry.BiometryHolder;
import com.lanlalio.app.a.util.realm.holders.user.LocalVerificationHolder;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.LocalVerification;
import com.lanlalio.app.a.util.totp.core.OtpProvider;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Verify implements VerificationResult, BiometryVerificationAction {

    /**
     * Sign type ids compared with SignType.getTypeId. The TOTP id is also the type sent in the
     * Sign built by verifyOperation.
     */
    public static final byte VERIFICATION_TYPE_SMS_EMAIL = 1;
    public static final byte VERIFICATION_TYPE_TOTP = 2;

    public static final String KEY_BUNDLE_SESSION = "session";


    /**
     * Null until a sign-types response with a non-empty list arrives. isActualTotp and outer read
     * it and are reached only after that assignment.
     */
    private List<SignType> mSignTypes;

    private final Verifiable mVerifiable;
    private final BaseActivity<?> mActivity;
    private final VerificationBundle mBundle;

    // Проверка методов аутентификации
    public Verify(@NonNull LanlalioApi service, @NonNull BaseActivity<?> context, @NonNull Verifiable listener) {
        // Same flow with a new, caller-independent VerificationBundle.
        this(service, context, listener, new VerificationBundle());
    }

    /**
     * Work starts here, with no separate start call: a ProgressDialog is shown at once and the
     * request is enqueued, so it must be built on the UI thread with a live activity.
     */
    public Verify(
            @NonNull LanlalioApi service,
            @NonNull BaseActivity<?> context,
            @NonNull Verifiable listener,
            @NonNull VerificationBundle bundle
    ) {
        mActivity = context;
        mVerifiable = listener;
        mBundle = bundle;

        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        // Neither back nor an outside touch closes the progress, so it stays until one of the two
        // callbacks dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Обработка запроса…");
        progressDialog.show();

        service.getSignTypes().enqueue(new Callback<List<SignType>>() {
            @Override
            public void onResponse(@NonNull Call<List<SignType>> call, @NonNull Response<List<SignType>> response) {
                DialogUtils.dismissDialog(progressDialog);
                // On 401, a null list or an empty list, the progress is closed and the listener
                // gets an error, as on a network failure.
                if (response.code() == 401 || response.body() == null || response.body().isEmpty()) {
                    mVerifiable.onVerifyError(mBundle.getOperationTag(), null);
                    return;
                }
                mSignTypes = response.body();
                // Without an active local verification, the server-side dialog is shown directly.
                LocalVerification localVerification = LocalVerificationHolder.getActive();
                if (localVerification == null) {
                    outer();
                    return;
                }
                // "password" selects the PIN path. "biometry" selects the biometric path only when
                // the device supports biometry. Any other type, or biometry now unavailable,
                // deletes the stored key and the record for that user and falls back to the
                // dialog.
                if ("password".equals(localVerification.getVerificationType())) {
                    pinCode(localVerification);
                } else if ("biometry".equals(localVerification.getVerificationType()) && AppUtils.isBiometryAvailable(context)) {
                    biometry(localVerification);
                } else {
                    BiometryHolder.deleteKey(localVerification.getAlias());
                    LocalVerificationHolder.delete(localVerification.getUserName());
                    outer();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<SignType>> call, @NonNull Throwable t) {
                // The failure is reported to Crashlytics, then handled like a 401 or an empty
                // response.
                FirebaseCrashlytics.getInstance().recordException(t);
                DialogUtils.dismissDialog(progressDialog);
                mVerifiable.onVerifyError(mBundle.getOperationTag(), null);
            }
        });
    }

    /**
     * Logs only when both the bundle and its method are present. The method is put into the bundle
     * by verifyOperation, so it is biometry or master_password after local verification.
     */
    public static void logVerificationEvent(@NonNull PBAnalytics analytics, @Nullable VerificationBundle bundle) {
        if (bundle != null) {
            VerificationEvent.Method method = bundle.getVerificationEventMethod();
            if (method != null) {
                analytics.logVerification(new VerificationEvent().putMethod(method));
            }
        }
    }

    private void biometry(LocalVerification localVerification) {
        // Requires the stored TOTP id to match a server TOTP sign type and a non-empty stored
        // secret. This object is both the result and the action listener, so the prompt reports to
        // onCipherResultBiometry, onResultFailed, onCancellation and onAltAction.
        if (isActualTotp(localVerification) && !TextUtils.isEmpty(localVerification.getSecret())) {
            BiometryHolder
                    .biometryBuilder(mActivity)
                    .setMode(2)
                    .setKeyAlias(localVerification.getAlias())
                    .setIV(localVerification.getIV())
                    .setPayload(localVerification.getSecret())
                    .setResultListener(this)
                    .setBiometryActionListener(this)
                    .setBiometricPromptInfo(new BiometricPrompt.PromptInfo.Builder()
                            .setTitle("Подтвердите операцию")
                            .setSubtitle("Подтвердите операцию при помощи биометрии на Вашем телефоне")
                            .setConfirmationRequired(true)
                            .setNegativeButtonText(mActivity.getText(R.string.verification_another_methods))
                            .build()
                    )
                    .build()
                    .startAuth();
        } else {
            // Stale data: the key and the record are removed, the user is warned and the dialog is
            // shown instead.
            BiometryHolder.deleteKey(localVerification.getAlias());
            LocalVerificationHolder.delete(localVerification.getUserName());
            AppUtils.showToast(mActivity, R.string.totp_warning_message_invalidated_short);
            outer();
        }

    }

    private void pinCode(LocalVerification localVerification) {
        // Besides the TOTP match and a non-empty secret, the PIN path needs a stored password
        // length.
        if (isActualTotp(localVerification) && localVerification.getPasswordLength() != null && !TextUtils.isEmpty(localVerification.getSecret())) {
            MasterPasswordFragment masterPasswordFragment = MasterPasswordFragment.newInstance(
                    mActivity.getSupportFragmentManager(),
                    2,
                    "Для подтверждения операции введите Ваш персональный пароль",
                    localVerification.getSecret(),
                    localVerification.getPasswordLength()
            );

            masterPasswordFragment.setCipherResultListener(this);
            masterPasswordFragment.setActionHolder(this);
            FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
            // The fragment goes over android.R.id.content under the back-stack name
            // MasterPasswordFragment.TAG. onCipherResultPin pops by that same name.
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).add(android.R.id.content,
                    masterPasswordFragment)
                    .addToBackStack(MasterPasswordFragment.TAG).commit();
        } else {
            // Stale PIN data: only the record is deleted here before the warning and the fallback.
            LocalVerificationHolder.delete(localVerification.getUserName());
            AppUtils.showToast(mActivity, R.string.totp_warning_message_invalidated_short);
            outer();
        }
    }

    /**
     * True only when one sign type has the TOTP id and a uuid equal to the stored otp id. Example:
     * types {1, uuid A} and {2, uuid B} give true for otp id B, but false for A, since A belongs
     * to type 1.
     */
    private boolean isActualTotp(@NonNull LocalVerification localVerification) {
        for (SignType signType : mSignTypes) {
            if (signType.getTypeId() == VERIFICATION_TYPE_TOTP && signType.getUuid().equals(localVerification.getOtpId())) {
                return true;
            }
        }
        return false;
    }

    private void outer() {
        // The sign types are put into the bundle before showDialog reads it for the dialog
        // arguments, so the dialog sees them.
        mBundle.putSignTypes(mSignTypes);
        showDialog(mVerifiable, mBundle, mActivity.getSupportFragmentManager());
    }

    private void showDialog(@NonNull Verifiable listener, @NonNull VerificationBundle verificationBundle, @NonNull FragmentManager fm) {
        if (fm == null) {
            return;
        }

        // If show throws IllegalStateException, for example after the activity saved its state,
        // nothing is shown and the listener gets no callback.
        try {
            VerifyDialog dialog = new VerifyDialog();
            dialog.setArguments(verificationBundle.getClonedBundle());
            dialog.setVerifiable(listener);
            // The dialog's fragment tag is the operation tag from the bundle.
            dialog.show(fm, verificationBundle.getOperationTag());
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public void onCipherResultBiometry(String cipherBase64, String IV) {
        // The returned string is used directly as the TOTP secret, and the method is recorded as
        // biometry.
        verifyOperation(cipherBase64, VerificationEvent.Method.biometry);
    }

    @Override
    public void onCipherResultPin(String cipherBase64, int passwordLength) {
        // Removes the PIN fragment before the code is sent, by its back-stack name: a plain pop
        // would pop the navigation host's own stack first in an activity that has one.
        mActivity.getSupportFragmentManager().popBackStack(MasterPasswordFragment.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        verifyOperation(cipherBase64, VerificationEvent.Method.master_password);
    }

    /**
     * A failed unlock goes to the listener as an error with the operation tag, with no fallback to
     * the dialog.
     */
    @Override
    public void onResultFailed(String message) {
        mVerifiable.onVerifyError(mBundle.getOperationTag(), message);
    }

    private void verifyOperation(@NonNull String secret, @NonNull VerificationEvent.Method event) {
        OtpProvider otpProvider = new OtpProvider();
        // Stored in the bundle before setVerify, so the listener's bundle already names the method
        // for logVerificationEvent.
        mBundle.putVerificationEventMethod(event);
        try {
            // The generated code is parsed to a long, so leading zeros are lost: a code "004821"
            // is sent as 4821. The Sign carries the TOTP type id and null as its second argument.
            mVerifiable.setVerify(new Sign((int) VERIFICATION_TYPE_TOTP, null, Long.parseLong(otpProvider.getNextCode(secret))), mBundle);
        } catch (OtpProvider.OtpSourceException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            // A secret the provider cannot use, or a code that is not a number, both discard the
            // local verification and offer setup again.
            recreateFastVerification();
        } catch (NumberFormatException e) {
            recreateFastVerification();
        }
    }

    /**
     * Empty: cancelling the prompt ends the flow without any callback to the listener.
     */
    @Override
    public void onCancellation() {
    }

    @Override
    public void onAltAction() {
        // The alternative action falls back to the server dialog with the sign types already
        // loaded.
        outer();
    }

    private void recreateFastVerification() {
        // The record is deleted for the active user from UserHolder, not for the name stored in a
        // LocalVerification.
        LocalVerificationHolder.delete(UserHolder.getActive().getUserName());
        new AlertDialog.Builder(mActivity)
                .setTitle("")
                .setMessage(R.string.totp_warning_message_invalidated)
                .setPositiveButton("Настроить повторно", (di, i) -> {
                    LocalVerificationManager.Builder builder = LocalVerificationManager.newBuilder(mActivity);
                    // The activity becomes the setup listener only when it implements the listener
                    // interface; otherwise setup runs without one.
                    if (mActivity instanceof LocalVerificationManager.VerificationManagerListener) {
                        builder.withListener((LocalVerificationManager.VerificationManagerListener) mActivity);
                    }
                    builder.setupLocalVerification();
                })
                .setNegativeButton("Подтвердить по SMS", (di, i) -> outer())
                .show();
    }
}
