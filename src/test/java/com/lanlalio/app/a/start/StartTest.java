package com.lanlalio.app.a.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanlalio.app.a.ServerTestBase;
import com.lanlalio.app.a.activity.LoginActivity;
import com.lanlalio.app.a.activity.MainActivity;
import com.lanlalio.app.a.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends ServerTestBase {

    @Test
    public void withoutUserTheStartGoesToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void storedUserReachesTheHomeScreenWithItsData() throws Exception {
        signIn();
        ((com.lanlalio.app.a.LanlalioApplication) context()).getAppViewModel().setAuthorized(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        await(() -> main.findViewById(com.lanlalio.app.a.R.id.accounts) != null
                && ((com.lanlalio.app.a.element.ui.loader.list.ListLoader) main.findViewById(com.lanlalio.app.a.R.id.accounts)).isLoaded());
        assertTrue(((com.lanlalio.app.a.element.ui.loader.list.ListLoader) main.findViewById(com.lanlalio.app.a.R.id.accounts)).getAdapter().getItemCount() > 0);
    }
}
