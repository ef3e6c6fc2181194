/*
 * Registers a local second factor for the active user. A server-side verification step yields a
 * signed request, and the server answers with a time-key secret and id. The secret is then
 * encrypted, either through biometry or through a master-password fragment, and stored locally.
 * Callers use newBuilder, optionally withListener, then setupLocalVerification. The Verify flow
 * calls back setVerify, and the cipher step calls back onCipherResultBiometry or
 * onCipherResultPin. mOtpID is state shared across these steps: setVerify writes it and the cipher
 * callbacks read it, so they must follow a successful key fetch.
 */
package com.lanlalio.app.a.util;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.ServiceFactory;
import com.lanlalio.app.a.api.model.DeviceInfo;
import com.lanlalio.app.a.api.model.confirmation.request.SecretTimeKeyRequest;
import com.lanlalio.app.a.api.model.confirmation.request.Sign;
import com.lanlalio.app.a.api.model.confirmation.response.SecretTimeKey;
import com.lanlalio.app.a.fragment.dialog.verify.Verifiable;
import com.lanlalio.app.a.fragment.dialog.verify.VerificationBundle;
import com.lanlalio.app.a.fragment.dialog.verify.VerificationResult;
import com.lanlalio.app.a.fragment.dialog.verify.Verify;
import com.lanlalio.app.a.fragment.dialog.verify.pin.MasterPasswordFragment;
import com.lanlalio.app.a.util.analytics.PBAnalytics;
import com.lanlalio.app.a.util.analytics.answers.AddLocalVerificationEvent;
import com.lanlalio.app.a.util.biometry.BiometryHolder;
import com.lanlalio.app.a.util.realm.holders.user.LocalVerificationHolder;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.LocalVerification;

import javax.crypto.Cipher;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocalVerificationManager implements VerificationResult, Verifiable {

    private BaseActivity<?> mContext;
    private ServiceFactory mService;
    private FragmentManager mFragmentManager;
    private View mRootView;

    /**
     * Id of the server's time key, set only on a 200 response that carries a secret. Both cipher
     * callbacks copy it into the stored record, and it stays null until then.
     */
    private String mOtpID;
    private VerificationManagerListener mListener;

    /**
     * Private so that instances are made only through newBuilder and Builder.build.
     */
    private LocalVerificationManager() {}

    public static Builder newBuilder(BaseActivity<?> context) {
        // This first instance only holds the Builder's settings; build() copies them into a second
        // instance that runs the flow.
        return new LocalVerificationManager().new Builder(context);
    }

    public class Builder {

        /**
         * Captures the activity's service factory, fragment manager and content root. The content
         * root anchors every Snackbar shown later.
         */
        public Builder(BaseActivity<?> context) {
            mContext = context;
            mService = context.getServiceFactory();
            mFragmentManager = context.getSupportFragmentManager();
            mRootView = context.getWindow().getDecorView().findViewById(android.R.id.content);
        }

        public Builder withListener(VerificationManagerListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Each call returns a new manager with the fields as they are at that moment, so a later
         * withListener call does not change managers already built.
         */
        public LocalVerificationManager build() {
            LocalVerificationManager checker = new LocalVerificationManager();
            checker.mContext        = LocalVerificationManager.this.mContext;
            checker.mService        = LocalVerificationManager.this.mService;
            checker.mFragmentManager = LocalVerificationManager.this.mFragmentManager;
            checker.mRootView       = LocalVerificationManager.this.mRootView;
            checker.mListener       = LocalVerificationManager.this.mListener;
            return checker;
        }

        public void setupLocalVerification() {
            build().setupLocalVerification();
        }
    }

    /**
     * Starts verification for the "TOTP_SET" operation with this object as the receiver of its
     * results, so the flow continues in setVerify or onVerifyError.
     */
    private void setupLocalVerification() {
        new Verify(mService.getService(), mContext, this,
                new VerificationBundle("TOTP_SET").putCodeType("add_totp"));
    }

    @Override
    public void onCipherResultBiometry(String secretPayload, String vectorPayload) {
        // Biometry path: both the encrypted secret and its IV are stored, because decrypting later
        // needs the same IV as well as the key alias derived from the time-key id.
        LocalVerification verification = LocalVerification
                .biometryBuilder(UserHolder.getActive().getUserName())
                .setOtpId(mOtpID)
                .setSecret(secretPayload)
                .setIV(vectorPayload)
                .build();

        // The record is saved before the listener is told, so a listener can already read the new
        // entry.
        LocalVerificationHolder.insertOrUpdate(verification);

        if (mListener != null) {
            mListener.onComplete();
        }

        PBAnalytics.getInstance(mContext)
                .logAddLocalVerification(new AddLocalVerificationEvent()
                        .putMethod(AddLocalVerificationEvent.Method.biometry));
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.totp_success_title)
                .setMessage(R.string.totp_success_message_biometry)
                .setPositiveButton(R.string.action_yeah, null)
                .show();
    }

    @Override
    public void onCipherResultPin(String secretPayload, int codeLength) {
        // Pops the password fragment and everything above it, using the tag it was added under in
        // setupMasterPassword, before saving.
        mFragmentManager.popBackStack(MasterPasswordFragment.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Pin path stores the code length instead of an IV next to the encrypted secret.
        LocalVerification verification = LocalVerification
                .passwordBuilder(UserHolder.getActive().getUserName())
                .setOtpId(mOtpID)
                .setSecret(secretPayload)
                .setPasswordLength(codeLength)
                .build();

        LocalVerificationHolder.insertOrUpdate(verification);

        if (mListener != null) {
            mListener.onComplete();
        }

        PBAnalytics.getInstance(mContext)
                .logAddLocalVerification(new AddLocalVerificationEvent()
                        .putMethod(AddLocalVerificationEvent.Method.master_password));
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.totp_success_title)
                .setMessage(R.string.totp_success_message_pincode)
                .setPositiveButton(R.string.action_yeah, null)
                .show();
    }

    @Override
    public void onResultFailed(String errorMessage) {
        // Cipher failures only show a toast; nothing is stored and the listener is not called.
        AppUtils.showToast(mContext, errorMessage);
    }

    @Override
    public void setVerify(Sign sign, VerificationBundle bundle) {
        // The dialog cannot be dismissed by the user, so the screen stays blocked until a callback
        // dismisses it as its first step.
        ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(mContext.getString(R.string.main_loading_totp_create));
        progressDialog.show();

        // Binds the request to this device's id and to the sign produced by verification.
        SecretTimeKeyRequest request = new SecretTimeKeyRequest(DeviceInfo.getDeviceId(mContext), sign);
        mService.getService().getSecretTimeKey(request).enqueue(new Callback<SecretTimeKey>() {
            @Override
            public void onResponse(Call<SecretTimeKey> call, Response<SecretTimeKey> response) {
                DialogUtils.dismissDialog(progressDialog);
                // A 401 only dismisses the dialog; no message or retry happens here.
                if (response.code() == 401) {
                    return;
                }

                switch (response.code()) {
                    case 200:
                        Verify.logVerificationEvent(PBAnalytics.getInstance(mContext), bundle);
                        SecretTimeKey timeKey = response.body();
                        // A 200 with no body or no secret counts as a connection error, and no
                        // cipher step starts.
                        if (timeKey != null && timeKey.secret != null) {
                            mOtpID = timeKey.id;
                            // The biometry path is used when biometry is available; otherwise the
                            // user sets a master password.
                            if (AppUtils.isBiometryAvailable(mContext)) {
                                setupBiometry(timeKey);
                            } else {
                                setupMasterPassword(timeKey);
                            }
                        } else {
                            Snackbar.make(mRootView, R.string.global_error_server_connection, Snackbar.LENGTH_LONG).show();
                        }
                        break;
                    case 403:
                        // A 403 restarts verification with the same bundle. This object receives
                        // the new sign through setVerify again, so the key request is repeated.
                        new Verify(mService.getService(), mContext, LocalVerificationManager.this, bundle);
                        break;
                    default:
                        // Any other status shows a message taken from the response, falling back
                        // to a generic operation error.
                        Snackbar.make(mRootView,
                                AppUtils.getMessageFromStatus(mContext, response,
                                R.string.global_error_operation_execute),
                                Snackbar.LENGTH_LONG)
                                .show();
                }
            }

            @Override
            public void onFailure(Call<SecretTimeKey> call, Throwable t) {
                DialogUtils.dismissDialog(progressDialog);
                Snackbar.make(mRootView,
                        R.string.global_error_server_connection,
                        Snackbar.LENGTH_LONG)
                        .show();
            }
        });
    }

    private void setupMasterPassword(SecretTimeKey body) {
        MasterPasswordFragment passwordFragment = MasterPasswordFragment
                .newInstance(mFragmentManager,"Задайте пароль на вашем телефоне, чтобы подтвердить привязку", body.secret);
        passwordFragment.setCipherResultListener(this);

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The transaction is committed only when the activity allows commits. Otherwise the
        // fragment never appears, and no cipher result arrives for this attempt.
        if (mContext.isAllowCommit()) {
            transaction.add(android.R.id.content, passwordFragment)
                    .addToBackStack(MasterPasswordFragment.TAG)
                    .commit();
        }
    }

    private void setupBiometry(SecretTimeKey body) {
        // The alias is tied to the time-key id, so id 42 gives "totp_42" and each registered key
        // gets its own alias.
        BiometryHolder.biometryBuilder(mContext)
                .setKeyAlias("totp_" + body.id)
                .setMode(Cipher.ENCRYPT_MODE)

                .setPayload(body.secret)
                .setResultListener(this)

                .setBiometricPromptInfo(new BiometricPrompt.PromptInfo.Builder()
                        .setTitle("Последний этап")
                        .setSubtitle("Подтвердите личность при помощи биометрии, чтобы завершить привязку")
                        .setConfirmationRequired(true)
                        .setNegativeButtonText(mContext.getText(R.string.action_cancel))
                        .build())

                .build()
                .startAuth();
    }

    @Override
    public void onVerifyError(String operationTag, String reason) {
        // A null or empty reason falls back to the generic connection error text.
        String message = TextUtils.isEmpty(reason)?
                mContext.getString(R.string.global_error_server_connection) : reason;
        Snackbar.make(mRootView, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Called once the local record has been saved, by either the biometry path or the pin path.
     */
    public interface VerificationManagerListener {
        void onComplete();
    }
}
