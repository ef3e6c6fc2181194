/*
 * Drives the settings screen after signing in: logging out behind a confirmation, setting and
 * clearing the app PIN and the biometry switch that depends on it, choosing the confirmation
 * method, paying branch and theme from list dialogs, and setting the start of quiet hours.
 * startSettings signs in, starts the activity and drains the main looper. pref looks preferences
 * up in the fragment held in R.id.settings. tap and choose click a preference or a row of the open
 * alert, then drain the looper again so that assertions see the result. Effects on the server are
 * read back through new API calls.
 */
package com.lanlalio.app.a.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.widget.ListView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.TwoStatePreference;

import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.SettingsActivity;
import com.lanlalio.app.a.activity.SplashActivity;
import com.lanlalio.app.a.api.ServiceFactory;
import com.lanlalio.app.a.api.model.confirmation.response.SignType;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import java.util.List;

import bankserver.BankServer;

/** S13, S16–S18, S22, S23, S28, S29: the settings screen. */
public class SettingsTest extends LoginTestBase {

    private SettingsActivity startSettings() throws Exception {
        signIn();
        SettingsActivity activity = start(SettingsActivity.class);
        idle();
        return activity;
    }

    /**
     * Night mode is process-wide static state and choosesTheTheme switches it to dark, so it is
     * reset after each test; otherwise later tests would start in dark mode.
     */
    @After
    public void followSystemTheme() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static Preference pref(SettingsActivity activity, String key) {
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) activity.getSupportFragmentManager()
                .findFragmentById(R.id.settings);
        // A key that is not on the screen gives null here, and callers use the result directly.
        return fragment.findPreference(key);
    }

    private static void tap(SettingsActivity activity, String key) {
        pref(activity, key).performClick();
        idle();
    }

    private static void choose(int index) {
        ListView list = alert().getListView();
        // The row view is taken from the adapter because the dialog's list is not laid out in the
        // test. The item click passes that view, its index, and an id equal to the index.
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        idle();
    }

    @Test
    public void logOutAsksFirst() throws Exception {
        SettingsActivity activity = startSettings();
        tap(activity, "logout");
        // Answering no first shows that the dialog gates the logout: the user must still be active
        // afterwards.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(UserHolder.getActive());

        tap(activity, "logout");
        answer(DialogInterface.BUTTON_POSITIVE);
        // After the positive answer the saved account itself is gone, not just deactivated.
        assertNull(UserHolder.peekAccount(BankServer.TEST_LOGIN));
        assertEquals(SplashActivity.class, started(activity));
    }

    @Test
    public void setsAndRemovesTheAppPin() throws Exception {
        ((ShadowBiometricManager) Shadow.extract(context().getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        SettingsActivity activity = startSettings();
        Preference biometry = pref(activity, "lock_biometry");
        assertFalse(biometry.isEnabled());
        assertEquals(activity.getString(R.string.pref_summary_lock_biometry_require_app_lock_pin), biometry.getSummary());

        tap(activity, "lock_pin");
        android.view.View pin = activity.findViewById(R.id.pin_code_verification_view);
        // The PIN is entered and then a different one is entered as confirmation; the mismatch
        // must show its error on the confirmation field and store no PIN.
        typePin(pin, "1234");
        pin.findViewById(R.id.pin_code_button_end).performClick();
        typePin(pin, "4321");
        pin.findViewById(R.id.pin_code_button_end).performClick();
        assertEquals(activity.getString(R.string.component_pincode_error_mismatch),
                ((TextInputLayout) pin.findViewById(R.id.pin_confirm_wrap)).getError().toString());
        assertNull(UserHolder.getActive().getLockPin());

        ((android.widget.EditText) pin.findViewById(R.id.pin_confirm)).setText("");
        typePin(pin, "1234");
        pin.findViewById(R.id.pin_code_button_end).performClick();
        idle();
        assertNotNull(UserHolder.getActive().getLockPin());
        assertTrue(((TwoStatePreference) pref(activity, "lock_pin")).isChecked());
        // With a PIN stored, the biometry switch becomes enabled.
        assertTrue(biometry.isEnabled());
        // No keystore here: turning biometrics on stores nothing and does not fail.
        tap(activity, "lock_biometry");
        assertNull(UserHolder.getActive().getLockBiometry());

        // Tapping the checked PIN switch again removes the PIN and disables biometry once more.
        tap(activity, "lock_pin");
        assertNull(UserHolder.getActive().getLockPin());
        assertFalse(biometry.isEnabled());
    }

    @Test
    public void choosesTheConfirmationMethod() throws Exception {
        SettingsActivity activity = startSettings();
        // The method preference may still be disabled right after start, so the test waits for it
        // to be enabled before tapping.
        await(() -> pref(activity, "verification_type").isEnabled());
        tap(activity, "verification_type");
        choose(1);
        // The wait ends only when the preference is enabled again and the server reports type 2 as
        // main, so the summary is read after the change has gone through.
        await(() -> pref(activity, "verification_type").isEnabled() && mainSignType() == 2);
        assertEquals("Приложение-аутентификатор", pref(activity, "verification_type").getSummary().toString());
    }

    @Test
    public void choosesThePayingBranch() throws Exception {
        SettingsActivity activity = startSettings();
        tap(activity, "pay_branch");
        choose(2);
        // Row index 2 maps to branch id 3, which is checked both in the local user and in the user
        // info the server returns.
        await(() -> UserHolder.getActive().getPayBranch() == 3);
        assertEquals(3, new ServiceFactory(context()).getService().getUserInfo().execute().body().getPayBranch());
        assertEquals("Рыбница", pref(activity, "pay_branch").getSummary().toString());
    }

    @Test
    public void choosesTheTheme() throws Exception {
        SettingsActivity activity = startSettings();
        // The theme change recreates every live AppCompat activity: let go of earlier tests' ones.
        System.gc();
        tap(activity, "theme");
        ListView list = alert().getListView();
        int dark = -1;
        // The dark row is found by comparing each row's text with the theme_night_yes string; dark
        // stays -1 when no row matches.
        for (int i = 0; i < list.getCount(); i++) if (activity.getString(R.string.theme_night_yes).contentEquals(String.valueOf(list.getItemAtPosition(i)))) dark = i;
        choose(dark);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(activity).getString("theme", null));
    }

    @Test
    public void setsTheQuietHours() throws Exception {
        SettingsActivity activity = startSettings();
        // The start time stays disabled until quiet hours are switched on.
        assertFalse(pref(activity, "notifications_silent_period_from").isEnabled());
        tap(activity, "notifications_silent_period");
        assertTrue(((SwitchPreferenceCompat) pref(activity, "notifications_silent_period")).isChecked());

        tap(activity, "notifications_silent_period_from");
        TimePicker picker = (TimePicker) find(alert().getWindow().getDecorView(), TimePicker.class);
        picker.setCurrentHour(22);
        picker.setCurrentMinute(30);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The time is saved as minutes since midnight, 22 * 60 + 30 = 1350; the default of -1
        // makes a missing value fail the check.
        assertEquals(22 * 60 + 30, PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt("notifications_silent_period_from", -1));
    }

    /**
     * Asks the server for its sign types and returns the id of the one marked main, or -1 when
     * none is. Any failure, including a null body that breaks the loop, becomes an AssertionError,
     * so an await that calls this fails the test instead of hiding the error.
     */
    private long mainSignType() {
        try {
            List<SignType> types = new ServiceFactory(context()).getService().getSignTypes().execute().body();
            for (SignType type : types) if (type.isMain()) return type.getId();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return -1;
    }
}
