/*
 * Callbacks from a biometric prompt for its cancellation and its alternative action.
 */
package com.lanlalio.app.a.fragment.dialog.verify;

public interface BiometryVerificationAction {
    void onCancellation();
    void onAltAction();
}
