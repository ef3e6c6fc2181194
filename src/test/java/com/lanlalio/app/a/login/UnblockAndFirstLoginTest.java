/*
 * Follows a blocked login through the login screen. The app navigates to an unblock step, where
 * the user enters the code the server last sent. It then moves to a forced password change, and
 * the new password must afterwards work for a password grant. logIn opens the login activity and
 * submits the credentials. nav reaches the nav host's controller so tests can wait on the current
 * destination.
 */
package com.lanlalio.app.a.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.LoginActivity;
import com.lanlalio.app.a.activity.MainActivity;
import com.lanlalio.app.a.api.TokenService;
import com.lanlalio.app.a.api.model.DeviceInfo;
import com.lanlalio.app.a.util.realm.holders.user.OAuthHolder;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;

import org.junit.Test;

import bankserver.BankServer;

/** S7, S8: unblocking a blocked login with a code from SMS, and the forced password change. */
public class UnblockAndFirstLoginTest extends LoginTestBase {

    private static NavController nav(LoginActivity activity) {
        return NavHostFragment.findNavController(activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment));
    }

    private LoginActivity logIn(String login, String password) {
        LoginActivity activity = startLogin();
        type(activity, R.id.input_login, login);
        type(activity, R.id.input_password, password);
        click(activity, R.id.btn_login);
        return activity;
    }

    @Test
    public void aCodeFromSmsUnblocksTheLogin() {
        LoginActivity activity = logIn(BankServer.BLOCKED_LOGIN, BankServer.BLOCKED_PASSWORD);
        // The wait covers both the unblock destination and the server having issued a code,
        // because that code is typed in further down.
        await(() -> nav(activity).getCurrentDestination().getId() == R.id.unblock_dest && server.lastCode() != null);
        assertTrue(((TextView) activity.findViewById(R.id.reasonTextView)).getText().length() > 0);
        assertNotNull(activity.findViewById(R.id.btn_send_sign));
        // the countdown's first tick comes from the fragment's timer thread
        await(() -> !activity.findViewById(R.id.btn_send_sign).isEnabled());

        click(activity, R.id.btn_unblock);
        // Submitting before any code is typed must put an error on the code field.
        assertNotNull(((TextInputLayout) activity.findViewById(R.id.input_sign_label)).getError());

        type(activity, R.id.input_sign, server.lastCode());
        click(activity, R.id.btn_unblock);
        // sidorov also has to replace his password.
        await(() -> nav(activity).getCurrentDestination().getId() == R.id.first_login_dest);
        // The unblocked user is already active and holds tokens, even though the password change
        // is still pending.
        assertEquals(BankServer.BLOCKED_LOGIN, UserHolder.getActive().getUserName());
        assertNotNull(OAuthHolder.getActive());
    }

    @Test
    public void theTemporaryPasswordIsReplacedOnFirstLogin() throws Exception {
        // The login is unblocked up front so that this sign-in goes straight to the password
        // change.
        unblockBlockedUser();
        LoginActivity activity = logIn(BankServer.BLOCKED_LOGIN, BankServer.BLOCKED_PASSWORD);
        await(() -> nav(activity).getCurrentDestination().getId() == R.id.first_login_dest);

        type(activity, R.id.input_password, BankServer.BLOCKED_PASSWORD);
        click(activity, R.id.btn_change);
        // Reusing the current password is refused with its own message; a short weak password is
        // then refused with some error.
        assertEquals(activity.getString(R.string.fragment_first_login_error_password_same),
                ((TextInputLayout) activity.findViewById(R.id.input_password_label)).getError().toString());
        type(activity, R.id.input_password, "weak");
        click(activity, R.id.btn_change);
        assertNotNull(((TextInputLayout) activity.findViewById(R.id.input_password_label)).getError());

        type(activity, R.id.input_password, "Sidorov2024");
        click(activity, R.id.btn_change);
        // The password change is confirmed with a code through the base class helper before the
        // dialog appears.
        confirmCode(activity);
        await(() -> alert() != null && alert().getButton(DialogInterface.BUTTON_NEGATIVE) != null);
        // The dialog shown after the change is answered with its negative button, which leads on
        // to the home screen.
        answer(DialogInterface.BUTTON_NEGATIVE);

        assertEquals(MainActivity.class, started(activity));
        // A direct password grant with the new password must return a token body, which proves the
        // server holds the new password.
        assertNotNull(TokenService.getInstance(context()).getToken(TokenService.GRANT_PASSWORD, BankServer.BLOCKED_LOGIN,
                "Sidorov2024", DeviceInfo.getDeviceId(context()), null).execute().body());
    }
}
