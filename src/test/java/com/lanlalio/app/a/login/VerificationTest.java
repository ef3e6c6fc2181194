/*
 * Covers confirming operations on the device: turning on fast verification with a PIN in the
 * settings, then confirming a password change with that PIN, confirming with an authenticator
 * code, and the screen that shows the current one-time code behind a PIN. changePassword opens the
 * security screen's first row, fills in the old and new passwords and submits. awaitSuccess waits
 * for the success toast. The code-screen tests store a LocalVerification directly, with the secret
 * encrypted under a PIN, and open ReferenceActivity with the same fragment extra.
 */
package com.lanlalio.app.a.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.material.textfield.TextInputLayout;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.ReferenceActivity;
import com.lanlalio.app.a.activity.SecurityActivity;
import com.lanlalio.app.a.activity.SettingsActivity;
import com.lanlalio.app.a.api.ServiceFactory;
import com.lanlalio.app.a.util.cryptography.CryptoHelper;
import com.lanlalio.app.a.util.realm.holders.user.LocalVerificationHolder;
import com.lanlalio.app.a.util.realm.models.user.LocalVerification;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import bankserver.BankServer;

/** S24, S26, S27: fast verification on the device, confirming operations, the one-time code screen. */
public class VerificationTest extends LoginTestBase {

    private SecurityActivity changePassword(String newPassword) {
        SecurityActivity activity = start(SecurityActivity.class);
        // Row 0 of the security navigation opens the password change form.
        clickRow(activity.findViewById(R.id.security_navigation), 0);
        type(activity, R.id.input_old_password, BankServer.TEST_PASSWORD);
        type(activity, R.id.input_new_password, newPassword);
        type(activity, R.id.input_repeat_password, newPassword);
        click(activity, R.id.btn_change);
        return activity;
    }

    private static void awaitSuccess(SecurityActivity activity) {
        await(() -> activity.getString(R.string.fragment_change_password_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void fastVerificationConfirmsWithThePhonesPin() throws Exception {
        // A phone without biometrics: the secret is sealed with a PIN.
        ((ShadowBiometricManager) Shadow.extract(context().getSystemService(BiometricManager.class))).setCanAuthenticate(false);
        signIn();
        SettingsActivity settings = start(SettingsActivity.class);
        ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settings))
                .findPreference("fast_verification").performClick();
        idle();
        // The positive answer accepts fast verification, and a code confirms it before the PIN
        // screen appears.
        answer(DialogInterface.BUTTON_POSITIVE);
        confirmCode(settings);
        await(() -> settings.findViewById(R.id.pin_code_verification_view) != null);
        setPin(settings.findViewById(R.id.pin_code_verification_view), "2580");

        LocalVerification local = LocalVerificationHolder.getActive();
        // Without biometrics, the stored verification is of the password type.
        assertEquals(LocalVerification.TYPE_PASSWORD, local.getVerificationType());
        // This answer closes the dialog shown once setup is done.
        answer(DialogInterface.BUTTON_POSITIVE);

        // An operation is now confirmed with that PIN instead of a code from SMS.
        SecurityActivity activity = changePassword("Secret2025");
        await(() -> activity.findViewById(R.id.pin_code_verification_view) != null);
        typePin(activity.findViewById(R.id.pin_code_verification_view), "2580");
        // Advancing the main looper by 800 ms lets work posted after the last digit run before the
        // test waits for the toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        awaitSuccess(activity);
    }

    @Test
    public void confirmsWithTheAuthenticatorsCode() throws Exception {
        signIn();
        // The user's default method is the authenticator app (chosen in the settings).
        new ServiceFactory(context()).getService().changeMainSignType("2").execute();
        SecurityActivity activity = changePassword("Secret2025");
        // The verification dialog is looked up by its tag once it has been added.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("CHANGE_PASSWORD") != null);
        View dialog = ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("CHANGE_PASSWORD")).getDialog().getWindow().getDecorView();
        assertEquals(activity.getString(R.string.dialog_verify_with_totp),
                ((TextInputLayout) dialog.findViewById(R.id.verify_code_wrap)).getHint().toString());
        dialog.findViewById(R.id.btn_verify).performClick();
        // Verifying with an empty field shows a toast and keeps the same dialog open for the next
        // attempt.
        assertEquals(activity.getString(R.string.dialog_verify_code_empty), ShadowToast.getTextOfLatestToast());

        ((TextView) dialog.findViewById(R.id.verify_code)).setText(server.totpNow(BankServer.TEST_LOGIN));
        dialog.findViewById(R.id.btn_verify).performClick();
        idle();
        awaitSuccess(activity);
    }

    @Test
    public void theCodeScreenShowsTheCurrentCode() throws Exception {
        signIn();
        String secret = server.totpSecret(BankServer.TEST_LOGIN);
        // The secret is encrypted under the PIN typed below, and the password length equals that
        // PIN's digit count, five.
        LocalVerificationHolder.insertOrUpdate(LocalVerification.passwordBuilder(BankServer.TEST_LOGIN)
                .setOtpId("otp-1001")
                .setSecret(CryptoHelper.PBKDF2_ENCRYPTOR.encrypt(secret, "97531"))
                .setPasswordLength(5)
                .build());
        ReferenceActivity activity = start(ReferenceActivity.class,
                new Intent(context(), ReferenceActivity.class).putExtra("fragment", 3));
        idle();

        typePin(activity.findViewById(R.id.totp_pin_locker), "97531");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.totp_content).getVisibility());
        // The code on screen must equal the server's current code for the same secret.
        assertEquals(server.totpNow(BankServer.TEST_LOGIN), ((TextView) activity.findViewById(R.id.totp_code)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.totp_remained)).getText().length() > 0);
        // The code in its countdown ring stays on screen while the time runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After three more seconds the countdown indicator must still be drawn and reachable.
        drawn(reachable(activity.findViewById(R.id.totp_countdown_indicator)));
    }

    @Test
    public void fiveWrongPinsCloseTheCodeScreen() throws Exception {
        signIn();
        // The secret is encrypted under a different PIN from the one typed below, so every attempt
        // fails.
        LocalVerificationHolder.insertOrUpdate(LocalVerification.passwordBuilder(BankServer.TEST_LOGIN)
                .setOtpId("otp-1001")
                .setSecret(CryptoHelper.PBKDF2_ENCRYPTOR.encrypt("JBFHX9CSUMMI2IFV", "1111"))
                .setPasswordLength(4)
                .build());
        ReferenceActivity activity = start(ReferenceActivity.class,
                new Intent(context(), ReferenceActivity.class).putExtra("fragment", 3));
        idle();
        View locker = activity.findViewById(R.id.totp_pin_locker);
        // Five wrong PINs, each followed by 1.7 s of looper time, must finish the activity while
        // the stored verification remains.
        for (int i = 0; i < 5; i++) {
            typePin(locker, "2222");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1700));
        }
        assertTrue(activity.isFinishing());
        assertNotNull(LocalVerificationHolder.getActive());
    }
}
