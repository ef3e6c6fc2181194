/*
 * Receives a verification outcome: an error for an operation tag with an optional message, or the
 * sign with its bundle.
 */
package com.lanlalio.app.a.fragment.dialog.verify;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlalio.app.a.api.model.confirmation.request.Sign;

public interface Verifiable {

    void onVerifyError(@NonNull String operationTag, @Nullable String error);

    void setVerify(@NonNull Sign sign, @NonNull VerificationBundle verificationBundle);

}
