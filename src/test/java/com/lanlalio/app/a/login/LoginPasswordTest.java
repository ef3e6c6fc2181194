/*
 * Covers the login and password path on LoginActivity: a kept account that declines the lock
 * offer, a temporary session, and the refusal of empty fields and a wrong password. logIn fills
 * the form and clicks login without waiting. Each test then awaits the asynchronous answer from
 * BankServer and checks the result through UserHolder, OAuthHolder, the preferences, or the
 * started activity.
 */
package com.lanlalio.app.a.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.preference.PreferenceManager;

import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.LoginActivity;
import com.lanlalio.app.a.activity.MainActivity;
import com.lanlalio.app.a.util.realm.holders.user.OAuthHolder;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.User;

import org.junit.Test;

import bankserver.BankServer;

/** S4, S5, S9: logging in with login and password, with or without keeping the account. */
public class LoginPasswordTest extends LoginTestBase {

    /**
     * The check_fast_auth box is ticked only for a temporary session. The method returns right
     * after the click, so callers must await the result.
     */
    private LoginActivity logIn(String login, String password, boolean temp) {
        LoginActivity activity = startLogin();
        type(activity, R.id.input_login, login);
        type(activity, R.id.input_password, password);
        if (temp) click(activity, R.id.check_fast_auth);
        click(activity, R.id.btn_login);
        return activity;
    }

    @Test
    public void logsInAndDeclinesTheLockOffer() {
        LoginActivity activity = logIn(BankServer.TEST_LOGIN, BankServer.TEST_PASSWORD, false);
        // The test waits until the lock offer dialog has its negative button before answering it.
        await(() -> alert() != null && alert().getButton(DialogInterface.BUTTON_NEGATIVE) != null);

        answer(DialogInterface.BUTTON_NEGATIVE);

        assertEquals(MainActivity.class, started(activity));
        User user = UserHolder.getActive();
        assertEquals(BankServer.TEST_LOGIN, user.getUserName());
        assertFalse(user.isTemp());
        // An access token must be stored. The "<login>_offer_setup_lock" preference is read with a
        // default of true, so it passes only if declining wrote false.
        assertNotNull(OAuthHolder.getActive().getAccessToken());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean(BankServer.TEST_LOGIN + "_offer_setup_lock", true));

        // Declined once: the next login goes straight in.
        LoginActivity again = logIn(BankServer.TEST_LOGIN, BankServer.TEST_PASSWORD, false);
        // This second login awaits MainActivity directly, and no offer dialog is answered.
        await(() -> started(again) == MainActivity.class);
    }

    @Test
    public void temporarySessionSkipsTheOffer() {
        LoginActivity activity = logIn(BankServer.SECOND_LOGIN, BankServer.SECOND_PASSWORD, true);
        await(() -> UserHolder.getActive() != null);

        assertEquals(MainActivity.class, started(activity));
        assertTrue(UserHolder.getActive().isTemp());
        // deleteTemp removes the temporary user, so no active user is left.
        UserHolder.deleteTemp();
        assertNull(UserHolder.getActive());
    }

    @Test
    public void emptyFieldsAreRefusedAndAWrongPasswordIsShown() {
        LoginActivity activity = startLogin();
        // With both fields empty, each field's label shows its own error.
        click(activity, R.id.btn_login);
        assertNotNull(((TextInputLayout) activity.findViewById(R.id.input_login_label)).getError());
        assertNotNull(((TextInputLayout) activity.findViewById(R.id.input_password_label)).getError());

        type(activity, R.id.input_login, BankServer.TEST_LOGIN);
        type(activity, R.id.input_password, "wrong");
        click(activity, R.id.btn_login);
        // A wrong password leads to an alert. No user becomes active, and nothing is started.
        await(() -> alert() != null);
        assertNull(UserHolder.getActive());
        assertNull(started(activity));
    }
}
