/*
 * Tests switching between saved accounts. On the login screen the account switcher appears only
 * when accounts are saved, and picking one makes it active and opens the home screen. In the home
 * screen's drawer, picking another account restarts at the splash screen, and the last row clears
 * the active user. openSwitcher opens the drawer, lets its animation run, and then expands the
 * account list in the header.
 */
package com.lanlalio.app.a.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.LoginActivity;
import com.lanlalio.app.a.activity.MainActivity;
import com.lanlalio.app.a.activity.SplashActivity;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import bankserver.BankServer;

/** S10, S11: choosing another saved account on the login screen, or from the home screen's drawer. */
public class UserSwitchTest extends LoginTestBase {

    @Test
    public void aSavedAccountIsChosenFromTheSwitcher() {
        for (String name : new String[]{BankServer.TEST_LOGIN, BankServer.SECOND_LOGIN}) {
            // The accounts are created and saved locally only, without signing in.
            User user = UserHolder.getOrCreateAccount(name);
            UserHolder.insertOrUpdate(user);
        }
        LoginActivity activity = startLogin();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.currently_active).getVisibility());

        click(activity, R.id.currently_active);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.account_list);
        // The dialog's list is measured and laid out by hand so the RecyclerView creates its view
        // holders; without a layout, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The login screen lists the accounts only.
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 is the second saved account, which becomes the active user.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();

        assertEquals(MainActivity.class, started(activity));
        assertEquals(BankServer.SECOND_LOGIN, UserHolder.getActive().getUserName());

        // An unknown name changes nothing.
        assertFalse(UserHolder.setActive("nobody"));
        assertEquals(BankServer.SECOND_LOGIN, UserHolder.getActive().getUserName());
    }

    @Test
    public void noSwitcherWithoutSavedAccounts() {
        LoginActivity activity = startLogin();
        // With no saved accounts the switcher is gone and no user is active.
        assertEquals(View.GONE, activity.findViewById(R.id.currently_active).getVisibility());
        assertNull(UserHolder.getActive());
    }

    /** Opens the drawer with the toolbar's button and the account list with a tap on the header. */
    private static RecyclerView openSwitcher(MainActivity main) {
        reachable(find(main.findViewById(R.id.toolbar), ImageButton.class)).performClick();
        View header = main.findViewById(R.id.drawer_header);
        // The drawer slides in frame by frame.
        for (int i = 0; i < 20; i++) {
            // Each step advances the main looper clock by 50 ms and draws the header, so 20 steps
            // cover one second of the slide.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawn(header);
        }
        // The header's height is recorded before the tap so that a list that fails to expand fails
        // the assertion below.
        int collapsed = header.getHeight();
        reachable(main.findViewById(R.id.user_container)).performClick();
        idle();
        assertTrue("the list did not open", header.getHeight() > collapsed);
        return main.findViewById(R.id.user_account_list);
    }

    @Test
    public void theDrawersSwitcherPicksAnotherUserOrAddsAnAccount() throws Exception {
        signIn(BankServer.SECOND_LOGIN, BankServer.SECOND_PASSWORD);
        // Deactivating all users between the two sign-ins leaves both accounts saved, with only
        // the second sign-in active.
        UserHolder.deactivateAll();
        signIn();
        // Rows: petrova, ivanov, "add account".
        MainActivity main = start(MainActivity.class);
        // Row 0 is the other saved account; picking it switches the active user and restarts at
        // the splash screen.
        reachable(openSwitcher(main).findViewHolderForAdapterPosition(0).itemView).performClick();
        idle();
        assertEquals(BankServer.SECOND_LOGIN, UserHolder.getActive().getUserName());
        assertEquals(SplashActivity.class, started(main));

        // The start opens petrova's home screen.
        main = start(MainActivity.class, shadowOf(start(SplashActivity.class)).getNextStartedActivity());
        // Row 2 is the add-account row; it leaves no user active and also returns to the splash
        // screen.
        reachable(openSwitcher(main).findViewHolderForAdapterPosition(2).itemView).performClick();
        idle();
        assertNull(UserHolder.getActive());
        assertEquals(SplashActivity.class, started(main));
    }
}
