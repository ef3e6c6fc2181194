package com.lanlalio.app.a.fragment.dialog.verify;

/**
 * Outcome of unlocking the stored TOTP secret, either by biometry or by PIN, or a failure message.
 */
public interface VerificationResult {

    void onCipherResultBiometry(String cipherBase64, String IV);

    void onCipherResultPin(String cipherBase64, int mPasswordLength);

    void onResultFailed(String message);

}
