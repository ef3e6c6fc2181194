/*
 * Receives a contact check outcome: an error message, or the contact type, contact, entered code
 * and check type.
 */
package com.lanlalio.app.a.fragment.dialog.verify;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface VerifiableContact {

    void onContactVerifyError(@NonNull String error);

    void setContactVerify(@NonNull String contactType,
                          @Nullable String contact,
                          @Nullable String code,
                          @NonNull VerifyContact.CheckType type
    );
}
