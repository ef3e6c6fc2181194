/*
 * Checks that the login screen reports a lost connection while it is alive and stops reporting
 * once it is destroyed. The test marks the welcome screen as already shown, starts the login
 * screen, switches the shadow ConnectivityManager to a disconnected network and sends a
 * connectivity broadcast, then repeats the broadcast after destroying the screen.
 */
package com.lanlalio.app.a.connectivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.lanlalio.app.a.activity.LoginActivity;
import com.lanlalio.app.a.activity.WelcomeActivity;
import com.lanlalio.app.a.notification.LaunchTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The connectivity receiver: registered by the login screen while it lives, which then says so
 * when the connection drops.
 */
public class ConnectivityChangeTest extends LaunchTestBase {

    @Test
    public void loginScreenTellsWhenTheConnectionDrops() {
        // Marks the welcome screen as already shown; commit writes it synchronously, before the
        // login screen starts.
        context().getSharedPreferences("com.stephentuso.welcome", Context.MODE_PRIVATE).edit()
                .putBoolean("shown_" + WelcomeActivity.class.getName(), true).commit();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        assertNull(ShadowToast.getLatestToast());

        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The broadcast alone carries no network state, so the active network is set to
        // disconnected Wi-Fi first.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        // Broadcasts are delivered on the main looper, so it must run before the toast can appear.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Нет подключения к интернету", ShadowToast.getTextOfLatestToast());

        // Gone with the screen: a later change reaches nobody.
        login.pause().stop().destroy();
        // Clears the earlier toast so the null check below sees only toasts raised after the
        // screen is gone.
        ShadowToast.reset();
        context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
    }
}
