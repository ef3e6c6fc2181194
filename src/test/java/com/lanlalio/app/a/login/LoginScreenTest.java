/*
 * Covers the intro pages and the offline warning. The intro test clears the intro's preferences,
 * which the base class sets to "seen". It then checks that WelcomeActivity opens only on the first
 * LoginActivity start, and that moving to the trailing empty page finishes the intro. The network
 * test removes the active network and expects the connection error toast both at start and on a
 * login attempt.
 */
package com.lanlalio.app.a.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.viewpager.widget.ViewPager;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.LoginActivity;
import com.lanlalio.app.a.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import bankserver.BankServer;

/** S2, S3: the intro pages on the first start, the warning without a network. */
public class LoginScreenTest extends LoginTestBase {

    @Test
    public void theIntroIsShownOnceOnTheFirstStart() {
        // Clearing this preferences file undoes the base class's mark, so the intro counts as not
        // yet shown.
        context().getSharedPreferences("com.stephentuso.welcome", Context.MODE_PRIVATE).edit().clear().commit();

        // The first LoginActivity starts the intro. A second, separate LoginActivity starts
        // nothing.
        assertEquals(WelcomeActivity.class, started(startLogin()));
        assertNull(started(startLogin()));

        WelcomeActivity intro = start(WelcomeActivity.class);
        ViewPager pages = find(intro.getWindow().getDecorView(), ViewPager.class);
        // Seven pages, and an empty one that the last page is swiped onto to close the intro.
        assertEquals(7 + 1, pages.getAdapter().getCount());
        // Index 7 is the empty eighth page. Landing there makes the intro finish.
        pages.setCurrentItem(7, false);
        idle();
        assertTrue(intro.isFinishing());
    }

    @Test
    public void noNetworkIsReported() {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info is how the app is shown to have no connection.
        shadowOf(manager).setActiveNetworkInfo(null);

        LoginActivity activity = startLogin();

        assertEquals(activity.getString(R.string.global_error_internet_connection), ShadowToast.getTextOfLatestToast());
        // The toast record is reset so that the await below sees only the toast from the login
        // attempt.
        ShadowToast.reset();
        // A login tried offline fails with the same text.
        type(activity, R.id.input_login, BankServer.TEST_LOGIN);
        type(activity, R.id.input_password, BankServer.TEST_PASSWORD);
        click(activity, R.id.btn_login);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.global_error_internet_connection), ShadowToast.getTextOfLatestToast());
    }
}
