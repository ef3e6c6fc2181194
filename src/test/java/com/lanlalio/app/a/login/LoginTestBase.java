/*
 * Shared setup and UI helpers for the login area's Robolectric tests. Before each test, every
 * saved user's records are deleted and the intro is marked as seen. Activities are started through
 * start, which records their controllers so that destroyActivities can tear them down after the
 * test. The helpers type text, tap views, answer dialogs, enter PINs, click list rows and sheet
 * items, and find views by type. Each action is followed by idle() so the main looper's pending
 * work has run before the test asserts.
 */
package com.lanlalio.app.a.login;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.ServerTestBase;
import com.lanlalio.app.a.api.ServiceFactory;
import com.lanlalio.app.a.api.model.DeviceInfo;
import com.lanlalio.app.a.activity.LoginActivity;
import com.lanlalio.app.a.activity.WelcomeActivity;
import com.lanlalio.app.a.util.realm.holders.user.LocalVerificationHolder;
import com.lanlalio.app.a.util.realm.holders.user.OAuthHolder;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.User;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import bankserver.BankServer;

import java.util.ArrayList;
import java.util.List;

/**
 * The login area's tests. Each test starts with no saved users and the intro seen.
 */
public abstract class LoginTestBase extends ServerTestBase {

    /**
     * For each saved user, the local verification, OAuth and user records are deleted by user
     * name. The intro's "shown_" flag for WelcomeActivity is then set, so startLogin does not open
     * the intro.
     */
    @Before
    public void startWithoutUsers() {
        for (User user : UserHolder.getAllUsers()) {
            LocalVerificationHolder.delete(user.getUserName());
            OAuthHolder.delete(user.getUserName());
            UserHolder.delete(user.getUserName());
        }
        context().getSharedPreferences("com.stephentuso.welcome", Context.MODE_PRIVATE).edit()
                .putBoolean("shown_" + WelcomeActivity.class.getName(), true).commit();
    }

    /**
     * The controllers of every activity started in this test, in start order.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts the activity as the app would; it is destroyed after the test. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start, resume and visible. The controller is
        // kept for teardown.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        return controller.setup().get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(context(), type));
    }

    protected LoginActivity startLogin() {
        return start(LoginActivity.class);
    }

    /** Activities left alive would be recreated by a later test's theme change. */
    @After
    public void destroyActivities() {
        // Teardown runs newest first, so an activity is torn down before the one started before
        // it.
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
    }

    /**
     * The text is set directly, with no key events or focus changes.
     */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the view as a user does: only while it is shown and has a size. */
    protected static void click(Activity activity, int id) {
        reachable(activity.findViewById(id)).performClick();
        // idle() runs the main-looper tasks the click posted, so its effects are visible right
        // after the call.
        idle();
    }

    protected static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The activity the app started last, or null. */
    protected static Class<?> started(Activity activity) {
        // getNextStartedActivity removes the intent it returns. Each call therefore reports the
        // next start not yet read, or null once there are none.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : shadowOf(intent).getIntentClass();
    }

    /** The last androidx alert dialog still showing. */
    protected static AlertDialog alert() {
        // The list is searched from the newest dialog back. Dismissed dialogs and dialogs of other
        // types, such as bottom sheets, are skipped.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof AlertDialog && dialogs.get(i).isShowing()) {
                return (AlertDialog) dialogs.get(i);
            }
        }
        return null;
    }

    protected static void answer(int button) {
        AlertDialog dialog = alert();
        // The assertion fails with "no dialog" when none is showing. getButton returns null for a
        // button the dialog does not have, which then fails with a NullPointerException.
        assertNotNull("no dialog", dialog);
        dialog.getButton(button).performClick();
        idle();
    }

    /** Types a PIN on the on-screen keyboard inside root; set mode needs it twice, with "end". */
    protected static void typePin(View root, String pin) {
        // Each digit is tapped on its key. A character outside '0' to '9' indexes past the key
        // table and throws.
        for (char c : pin.toCharArray()) {
            root.findViewById(keyId(c)).performClick();
        }
        idle();
    }

    /**
     * Enters the PIN, presses end, enters it again, and presses end again, then lets the looper
     * run.
     */
    protected static void setPin(View root, String pin) {
        typePin(root, pin);
        root.findViewById(R.id.pin_code_button_end).performClick();
        typePin(root, pin);
        root.findViewById(R.id.pin_code_button_end).performClick();
        idle();
    }

    private static int keyId(char c) {
        int[] ids = {R.id.pin_code_button_0, R.id.pin_code_button_1, R.id.pin_code_button_2, R.id.pin_code_button_3,
                R.id.pin_code_button_4, R.id.pin_code_button_5, R.id.pin_code_button_6, R.id.pin_code_button_7,
                R.id.pin_code_button_8, R.id.pin_code_button_9};
        // The character's offset from '0' picks the key. For example, '7' gives 55 minus 48, which
        // is 7, so pin_code_button_7 is returned.
        return ids[c - '0'];
    }

    /** Clicks a row of a list, laying the list out first. */
    protected static void clickRow(RecyclerView list, int position) {
        // The list is measured at exactly 1080 wide and at most 4000 high, then laid out at its
        // measured height, so rows within that height get view holders. A position beyond them has
        // no holder and throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Picks the item with the given id in the bottom sheet that is showing. */
    protected static void pickSheetItem(int itemId) {
        // Takes the first GridView under the latest dialog's window, and clicks the first MenuItem
        // whose id matches. The item view is built fresh from the adapter for the click. If no
        // item matches, an AssertionError names the id.
        GridView grid = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            if (item instanceof MenuItem && ((MenuItem) item).getItemId() == itemId) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, grid.getAdapter().getItemId(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no sheet item " + itemId);
    }

    protected static <T extends View> T find(View view, Class<T> type) {
        // A depth-first search that checks the view itself first, then each child in order. It
        // returns the first match or null.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Unblocks sidorov as the unblock screen does, without the screen. */
    protected void unblockBlockedUser() throws Exception {
        ServiceFactory factory = new ServiceFactory(context(), false);
        // A sign key is requested for the blocked login. The unblock call then sends that key
        // together with the code taken from server.lastCode(), read as a long.
        Long key = factory.getService().getSignCodeBlocked(BankServer.BLOCKED_LOGIN, BankServer.BLOCKED_PASSWORD,
                DeviceInfo.getDeviceId(context())).execute().body().getSignKey();
        assertNotNull(factory.getService().unblockIBForUserAndGetAuthToken(BankServer.BLOCKED_LOGIN, BankServer.BLOCKED_PASSWORD,
                DeviceInfo.getDeviceId(context()), null, key, Long.parseLong(server.lastCode())).execute().body());
        // Unblocking returns a token body but makes no user active.
        assertNull(UserHolder.getActive());
    }
}
