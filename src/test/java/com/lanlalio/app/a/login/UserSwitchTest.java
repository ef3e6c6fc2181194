package com.lanlalio.app.a.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.LoginActivity;
import com.lanlalio.app.a.activity.MainActivity;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import bankserver.BankServer;

/** S10: choosing another saved account on the login screen. */
public class UserSwitchTest extends LoginTestBase {

    @Test
    public void aSavedAccountIsChosenFromTheSwitcher() {
        for (String name : new String[]{BankServer.TEST_LOGIN, BankServer.SECOND_LOGIN}) {
            User user = UserHolder.getOrCreateAccount(name);
            UserHolder.insertOrUpdate(user);
        }
        LoginActivity activity = startLogin();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.currently_active).getVisibility());

        click(activity, R.id.currently_active);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.account_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The login screen lists the accounts only.
        assertEquals(2, list.getAdapter().getItemCount());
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
        assertEquals(View.GONE, activity.findViewById(R.id.currently_active).getVisibility());
        assertNull(UserHolder.getActive());
    }
}
