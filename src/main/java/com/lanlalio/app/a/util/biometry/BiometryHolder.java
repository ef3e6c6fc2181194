/*
 * Wraps an AES/CBC/PKCS7 key in the Android keystore so that a string payload is encrypted or
 * decrypted only after a biometric prompt succeeds. A Builder, reached through biometryBuilder,
 * collects the mode, key alias, IV, payload, listeners and optional prompt info. It validates them
 * and copies them into a fresh holder. startAuth loads the keystore and cipher, creates the key
 * under the alias if it is absent, initialises the cipher for the mode and hands it to
 * BiometricPrompt as a CryptoObject. BiometryHelper routes prompt callbacks back here, and on
 * success the payload is transformed and passed, with the Base64 IV, to the result listener.
 * Keystore and crypto exceptions are recorded in Crashlytics and become false or null returns
 * instead of being thrown.
 */
package com.lanlalio.app.a.util.biometry;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.fragment.activity.BaseFragment;
import com.lanlalio.app.a.fragment.dialog.verify.BiometryVerificationAction;
import com.lanlalio.app.a.fragment.dialog.verify.VerificationResult;
import com.lanlalio.app.a.util.BiometryHelper;
import com.lanlalio.app.a.util.AppUtils;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class BiometryHolder implements BiometryHelper.BiometryHelperListener {

    // params
    private String mKeyAlias;
    /**
     * Plain text in encrypt mode, Base64 cipher text in decrypt mode.
     */
    private String mPayload;
    /**
     * Expected to be Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE; it decides both how the cipher is
     * initialised and what onAuthenticationSucceeded does with the payload.
     */
    private int mMode;
    /**
     * In decrypt mode this comes from setIV; in encrypt mode initCipher overwrites it with the IV
     * the cipher chose, and it is reported back so a later decrypt can supply it.
     */
    private byte[] mIV;

    private VerificationResult mResultListener;
    private BiometryVerificationAction mBiometryActionListener;


    private final BaseActivity<?> mContext;

    private KeyStore mKeyStore;
    private KeyGenerator mKeyGenerator;
    /**
     * Replaced on every prepare call, so it always refers to the most recently loaded cipher.
     */
    private Cipher mCipher;
    private final BiometryHelper mBiometryHelper;
    private final BiometricPrompt mBiometricPrompt;
    private BiometricPrompt.PromptInfo mBiometricPromptInfo;


    /**
     * Static, so a key can be removed without building a holder; a null or empty alias does
     * nothing, and failures are recorded rather than thrown.
     */
    public static void deleteKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // AndroidKeyStore must be loaded before entries can be touched; null means no stream
            // and no password.
            keyStore.load(null);
            keyStore.deleteEntry(key);
        } catch (KeyStoreException | IOException | NoSuchAlgorithmException | CertificateException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    private BiometryHolder(BaseFragment<?> context) {
        this(context.getBaseActivity());
    }

    private BiometryHolder(BaseActivity<?> context) {
        if (context == null) {
            throw new IllegalArgumentException("Activity must be set and non-null");
        }

        mContext = context;
        // The helper gets this holder as its listener, so prompt callbacks arrive at the
        // overridden methods below.
        mBiometryHelper = new BiometryHelper(this);
        mBiometricPrompt = mBiometryHelper.createBiometricPrompt(context);
    }

    /**
     * The holder made here only backs the Builder, whose setters write into its fields; build()
     * creates a second holder and copies those values into it.
     */
    public static Builder biometryBuilder(BaseActivity<?> context) {
        return new BiometryHolder(context).new Builder();
    }

    public static Builder biometryBuilder(BaseFragment<?> context) {
        return new BiometryHolder(context).new Builder();
    }

    /**
     * Returns silently, with no listener call, when the alias is missing, preparation fails,
     * biometry is unavailable or no crypto object can be made; the only exception is key
     * invalidation, which initCipher reports.
     */
    public void startAuth() {
        if (mKeyAlias == null) {
            return;
        }
        if (!prepare()) {
            return;
        }
        if (!AppUtils.isBiometryAvailable(mContext)) {
            return;
        }
        // getCryptoObject runs prepare again, so the keystore and cipher are reloaded just before
        // initialisation.
        BiometricPrompt.CryptoObject crypto = getCryptoObject();
        BiometricPrompt.PromptInfo promptInfo = mBiometricPromptInfo;
        if (promptInfo == null) {
            promptInfo = createDefaultPromptInfo();
        }
        if (crypto != null) {
            mBiometricPrompt.authenticate(promptInfo, crypto);
        }
    }

    private boolean loadKeyStore() {
        try {
            mKeyStore = KeyStore.getInstance("AndroidKeyStore");
            mKeyStore.load(null);
            return true;
        } catch (KeyStoreException | IOException | NoSuchAlgorithmException | CertificateException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return false;
    }

    private boolean loadKeyGenerator() {
        try {
            mKeyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
                    "AndroidKeyStore");
            return true;
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The purposes, CBC mode and PKCS7 padding match the transformation in loadCipher; if they
     * differed, cipher initialisation would fail.
     */
    private boolean generateNewKey() {
        if (loadKeyGenerator()) {
            try {
                KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(mKeyAlias,
                        (KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT))
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
                // The user-authentication requirement is added unless Build.MANUFACTURER matches
                // the compared name, ignoring case.
                if(!Build.MANUFACTURER.equalsIgnoreCase("XIAOMI")){
                    builder = builder.setUserAuthenticationRequired(true);
                }
                mKeyGenerator.init(builder.build());
                mKeyGenerator.generateKey();
                return true;
            } catch (InvalidAlgorithmParameterException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * An existing key under the alias is reused, so an encryption and a later decryption with the
     * same alias share one key; mKeyStore must already be loaded, which prepare ensures.
     */
    private boolean isKeyReady() {
        try {
            if (!mKeyStore.containsAlias(mKeyAlias)) {
                if (!generateNewKey()) {
                    return false; // error generation new key
                }
            }
            return true;
        } catch (KeyStoreException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return false;
    }

    private boolean loadCipher() {
        try {
            // Builds the string "AES/CBC/PKCS7Padding".
            mCipher = Cipher.getInstance(String.format("%s/%s/%s", KeyProperties.KEY_ALGORITHM_AES,
                    KeyProperties.BLOCK_MODE_CBC, KeyProperties.ENCRYPTION_PADDING_PKCS7));
            return true;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * In encrypt mode the cipher picks a random IV, which is read back into mIV. Decrypt mode
     * relies on mIV, and build() rejects DECRYPT_MODE without one. Any other mode returns true
     * without initialising.
     */
    private boolean initCipher(@BiometryMode int mode) {
        try {
            mKeyStore.load(null);
            SecretKey secretKey = (SecretKey) mKeyStore.getKey(mKeyAlias, null);

            switch (mode) {
                case Cipher.ENCRYPT_MODE:
                    mCipher.init(mode, secretKey);
                    mIV = mCipher.getParameters().getParameterSpec(IvParameterSpec.class).getIV();
                    return true;
                case Cipher.DECRYPT_MODE:
                    IvParameterSpec ivSpec = new IvParameterSpec(mIV);
                    mCipher.init(mode, secretKey, ivSpec);
                    return true;
                default:
                    return true;
            }
        } catch (KeyPermanentlyInvalidatedException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            deleteInvalidKey();
            if (mResultListener != null)
                mResultListener.onResultFailed("Биометрические данные изменились, требуется повторная настройка");
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | NoSuchAlgorithmException | InvalidKeyException | InvalidParameterSpecException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Loads the keystore itself first, so it works even if prepare never ran.
     */
    public void deleteInvalidKey() {
        if (loadKeyStore()) {
            try {
                mKeyStore.deleteEntry(mKeyAlias);
            } catch (KeyStoreException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when preparation or initialisation fails, and startAuth then shows no prompt.
     */
    private BiometricPrompt.CryptoObject getCryptoObject() {
        if (prepare()) {
            if (initCipher(mMode)) {
                return new BiometricPrompt.CryptoObject(mCipher);
            }
        }
        return null;
    }


    /**
     * The order matters: isKeyReady queries mKeyStore, so the keystore must load first, and
     * short-circuiting stops at the first failure.
     */
    private boolean prepare() {
        return loadKeyStore() && loadCipher() && isKeyReady();
    }

    /**
     * Uses the holder's own mCipher, which was initialised in encrypt mode, and the default
     * charset. For example, "abc" is 3 bytes, PKCS7 pads it to one 16-byte AES block, and NO_WRAP
     * Base64 gives 24 characters on a single line. Returns null on failure.
     */
    public String encode(String s) {
        try {
            byte[] bytes = mCipher.doFinal(s.getBytes());
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reverses encode: Base64-decodes with NO_WRAP, then runs doFinal on the cipher taken from the
     * authentication result. Returns null if the padding or block size is wrong.
     */
    public String decode(String s, Cipher cipher) {
        try {
            byte[] bytes = Base64.decode(s, Base64.NO_WRAP);
            return new String(cipher.doFinal(bytes));
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Its negative button uses the same cancel string that onAuthenticationNegativeButton compares
     * against, so the default prompt never triggers the alternative action.
     */
    private BiometricPrompt.PromptInfo createDefaultPromptInfo() {
        return new BiometricPrompt.PromptInfo.Builder()
                .setTitle(mContext.getString(R.string.biometry_holder_default_title))
                .setSubtitle(mContext.getString(R.string.biometry_holder_default_subtitle))
                .setConfirmationRequired(true)
                .setNegativeButtonText(mContext.getText(R.string.action_cancel))
                .build();
    }


    @Override
    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
        mResultListener.onResultFailed(errString.toString());
    }

    @Override
    public void onAuthenticationCancellation(int errorCode, @NonNull CharSequence errString) {
        mResultListener.onResultFailed(errString.toString());
    }

    @Override
    public void onAuthenticationNegativeButton(int errorCode, @NonNull CharSequence errString) {
        // the default prompt only has a cancel button, so no alternative action there
        if (mBiometryActionListener != null && mBiometricPromptInfo != null) {
            // For example, a custom negative button labelled with a different text calls
            // onAltAction, while one reusing the cancel string does nothing.
            boolean cancelText = mContext.getText(R.string.action_cancel)
                    .equals(mBiometricPromptInfo.getNegativeButtonText().toString());
            if (!cancelText) {
                mBiometryActionListener.onAltAction();
            }
        }
    }

    /**
     * Fails early if the result carries no crypto object or cipher. Encrypt mode encodes mPayload;
     * decrypt and any other mode decode it with the returned cipher.
     */
    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        String res = null;
        BiometricPrompt.CryptoObject cryptoObject;
        if ((cryptoObject = result.getCryptoObject()) == null) {
            if (mResultListener != null)
                mResultListener.onResultFailed("Ошибка получения криптографического объекта");
            return;
        }
        Cipher cipher;
        if ((cipher = cryptoObject.getCipher()) == null) {
            if (mResultListener != null)
                mResultListener.onResultFailed("Ошибка получения криптографического шифра");
            return;
        }
        switch (mMode) {
            case Cipher.ENCRYPT_MODE:
                res = encode(mPayload);
                break;
            case Cipher.DECRYPT_MODE:
            default:
                res = decode(mPayload, cipher);
                break;
        }

        // In decrypt mode mIV is still the IV supplied to the builder, so the same value is echoed
        // back.
        if (mResultListener != null)
            mResultListener.onCipherResultBiometry(res, Base64.encodeToString(mIV, Base64.NO_WRAP));
    }

    @Override
    public void onAuthenticationFailed() {
        // Called for each scan that is not recognised, so the listener may get several failures
        // during one prompt.
        if (mResultListener != null)
            mResultListener.onResultFailed("Невозможно распознать биометрические данные");
    }


    /**
     * An inner class, so each setter writes straight into the enclosing holder created by
     * biometryBuilder.
     */
    public class Builder {

        private Builder() {
        }

        public Builder setMode(int mode) {
            mMode = mode;
            return this;
        }

        public Builder setKeyAlias(String keyAlias) {
            mKeyAlias = keyAlias;
            return this;
        }

        /**
         * A null IV leaves mIV unchanged; a non-null IV must be NO_WRAP Base64, the form that
         * onCipherResultBiometry delivers.
         */
        public Builder setIV(String iv) {
            if (iv != null) {
                mIV = Base64.decode(iv, Base64.NO_WRAP);
            }
            return this;
        }

        public Builder setPayload(String payload) {
            mPayload = payload;
            return this;
        }

        public Builder setResultListener(VerificationResult listener) {
            mResultListener = listener;
            return this;
        }

        public Builder setBiometryActionListener(BiometryVerificationAction listener) {
            mBiometryActionListener = listener;
            return this;
        }

        public Builder setBiometricPromptInfo(BiometricPrompt.PromptInfo biometricPromptInfo) {
            mBiometricPromptInfo = biometricPromptInfo;
            return this;
        }

        /**
         * Throws IllegalArgumentException if DECRYPT_MODE has no IV, or if the payload or alias is
         * null or empty. Otherwise a new holder on the same activity, with its own helper and
         * prompt, receives the copied values.
         */
        public BiometryHolder build() {
            // prepare all field for holder
            final int mode = mMode;
            final String keyAlias = mKeyAlias;
            final byte[] iv = mIV;
            final String payload = mPayload;
            final VerificationResult listener = mResultListener;
            final BiometryVerificationAction actionListener = mBiometryActionListener;
            final BiometricPrompt.PromptInfo promptInfo = mBiometricPromptInfo;

            // validate the parameters
            if (mode == Cipher.DECRYPT_MODE && iv == null) {
                throw new IllegalArgumentException("IV must be set for DECRYPT_MODE");
            }
            if (TextUtils.isEmpty(payload)) {
                throw new IllegalArgumentException("Payload must be set and non-empty");
            }
            if (TextUtils.isEmpty(keyAlias)) {
                throw new IllegalArgumentException("Key alias must be set and non-empty");
            }

            // assemble holder
            BiometryHolder biometryHolder = new BiometryHolder(mContext);
            biometryHolder.mMode = mode;
            biometryHolder.mKeyAlias = keyAlias;
            biometryHolder.mIV = iv;
            biometryHolder.mPayload = payload;
            biometryHolder.mResultListener = listener;
            biometryHolder.mBiometryActionListener = actionListener;
            biometryHolder.mBiometricPromptInfo = promptInfo;

            return biometryHolder;
        }
    }
}
