/*
 * Covers the security screen: changing the password, ending and blocking another device's session,
 * and blocking the internet bank. Each test signs in and opens SecurityActivity. It then drives
 * the UI with the LoginTestBase helpers and checks the outcome against the server: logIn requests
 * tokens directly from TokenService, and device re-reads the logged-device list.
 */
package com.lanlalio.app.a.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.SecurityActivity;
import com.lanlalio.app.a.activity.SplashActivity;
import com.lanlalio.app.a.api.ServiceFactory;
import com.lanlalio.app.a.api.TokenService;
import com.lanlalio.app.a.api.model.DeviceInfo;
import com.lanlalio.app.a.api.model.devices.DeviceLogInfo;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bankserver.BankServer;
import retrofit2.Response;

/** S19, S20, S21: changing the password, the logged-in devices, blocking the internet bank. */
public class SecurityTest extends LoginTestBase {

    /**
     * signIn must finish before SecurityActivity opens, since the screen needs a signed-in user.
     */
    private SecurityActivity startSecurity() throws Exception {
        signIn();
        return start(SecurityActivity.class);
    }

    /**
     * Requests a token by password grant for the test login, bypassing the UI. It returns the raw
     * Response, so callers can read either the body or the status code.
     */
    private Response<?> logIn(String password) throws Exception {
        return TokenService.getInstance(context()).getToken(TokenService.GRANT_PASSWORD, BankServer.TEST_LOGIN,
                password, DeviceInfo.getDeviceId(context()), null).execute();
    }

    @Test
    public void changesThePassword() throws Exception {
        SecurityActivity activity = startSecurity();
        // Row 0 of the security navigation opens the password change form.
        clickRow(activity.findViewById(R.id.security_navigation), 0);

        type(activity, R.id.input_old_password, BankServer.TEST_PASSWORD);
        type(activity, R.id.input_new_password, "Secret2025");
        type(activity, R.id.input_repeat_password, "Secret2026");
        // A repeat that does not match the new password sets the mismatch error on the repeat
        // field's label.
        click(activity, R.id.btn_change);
        assertEquals(activity.getString(R.string.fragment_change_password_error_password_not_match),
                ((TextInputLayout) activity.findViewById(R.id.input_repeat_password_label)).getError().toString());

        type(activity, R.id.input_repeat_password, "Secret2025");
        click(activity, R.id.btn_change);
        confirmCode(activity);
        // The change succeeds once the success toast appears.
        await(() -> activity.getString(R.string.fragment_change_password_success).equals(ShadowToast.getTextOfLatestToast()));

        // Afterwards the new password yields a token, and the old one returns no body.
        assertNotNull(logIn("Secret2025").body());
        assertNull(logIn(BankServer.TEST_PASSWORD).body());
    }

    @Test
    public void endsAnotherDevicesSessionAndBlocksIt() throws Exception {
        SecurityActivity activity = startSecurity();
        // Row 1 opens the device list. The test waits until the list has more than three rows
        // loaded.
        clickRow(activity.findViewById(R.id.security_navigation), 1);
        RecyclerView devices = activity.findViewById(R.id.devices_recycler_view);
        await(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() > 3);

        int phone = row(devices, "Google Pixel 7");
        clickRow(devices, phone);
        // Ending the session is checked on the server: the device must no longer allow revoking
        // sessions.
        pickSheetItem(R.id.logged_device_end_session);
        await(() -> !device("pixel-7-home").canRevokeSessions);

        clickRow(devices, row(devices, "Google Pixel 7"));
        // Blocking asks for confirmation first. The device is then reported as blocked by the
        // user.
        pickSheetItem(R.id.logged_device_block);
        answer(DialogInterface.BUTTON_POSITIVE);
        await(() -> device("pixel-7-home").isDeviceBlockedByUser);

        // This device has no actions.
        clickRow(devices, row(devices, null));
        // Tapping this device's own row opens no sheet.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void blocksTheInternetBankForAMonth() throws Exception {
        SecurityActivity activity = startSecurity();
        click(activity, R.id.btnBlockIB);
        // Choosing the one-month block and confirming the code shows the blocked toast.
        pickSheetItem(R.id.block_on_month);
        confirmCode(activity);
        await(() -> activity.getString(R.string.fragment_security_options_loader_blocked).equals(ShadowToast.getTextOfLatestToast()));

        // The app then returns to SplashActivity with no active user, and a password login is
        // refused with code 406.
        assertEquals(SplashActivity.class, started(activity));
        assertNull(UserHolder.getActive());
        assertEquals(406, logIn(BankServer.TEST_PASSWORD).code());
    }

    /**
     * Fetches the current device list from the server on every call, so awaits see fresh state.
     * Call failures become AssertionErrors, and so does a missing id.
     */
    private DeviceLogInfo device(String id) {
        try {
            for (DeviceLogInfo info : new ServiceFactory(context()).getService().getLoggedDevices().execute().body()) {
                if (id.equals(info.deviceId)) return info;
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no device " + id);
    }

    /** Position of the device row with that name; null: this device's row. */
    private static int row(RecyclerView list, String name) {
        // The list is laid out at 1080 by 4000 so that rows have holders. Rows without a
        // deviceName view are skipped.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            android.view.View item = list.findViewHolderForAdapterPosition(i).itemView;
            android.widget.TextView title = item.findViewById(R.id.deviceName);
            if (title == null) continue;
            // A row with its trailing icon hidden is this device's own row. It is the row chosen
            // when name is null. Otherwise the first row whose title equals name is returned.
            boolean own = item.findViewById(R.id.trailing_icon).getVisibility() != android.view.View.VISIBLE;
            if (name == null ? own : name.contentEquals(title.getText())) return i;
        }
        throw new AssertionError("no row " + name);
    }
}
