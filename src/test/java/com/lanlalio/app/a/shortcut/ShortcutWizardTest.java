/*
 * Drives the launcher's ACTION_CREATE_SHORTCUT flow through ShortcutWizardActivity. A custom
 * shadow captures the ShortcutInfo the app passes to createShortcutResultIntent. Each intent in
 * the captured stack is resolved against the manifest. The last one is then replayed with the
 * session flag cleared. The fines screen sends the deep link to the login as an extra, the login
 * passes it on to MainActivity, and MainActivity starts it. At every hop the started intent feeds
 * the next buildActivity.
 */
package com.lanlalio.app.a.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.LanlalioApplication;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.FinesActivity;
import com.lanlalio.app.a.activity.LoginActivity;
import com.lanlalio.app.a.activity.MainActivity;
import com.lanlalio.app.a.activity.ShortcutWizardActivity;
import com.lanlalio.app.a.activity.WelcomeActivity;
import com.lanlalio.app.a.notification.LaunchTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowShortcutManager;

import bankserver.BankServer;

/**
 * The launcher's "create shortcut" list, and the shortcut it makes opening its screen in a new
 * process: through the login, which hands the link on to the home screen.
 */
@Config(shadows = ShortcutWizardTest.CapturingShortcutManager.class)
public class ShortcutWizardTest extends LaunchTestBase {

    /** Keeps the shortcut the app hands to the launcher (Robolectric's result intent is empty). */
    @Implements(ShortcutManager.class)
    public static class CapturingShortcutManager extends ShadowShortcutManager {
        /**
         * Static so the test can read it without holding the shadow instance. It keeps the most
         * recent shortcut passed in.
         */
        static ShortcutInfo created;

        @Implementation
        @Override
        protected Intent createShortcutResultIntent(ShortcutInfo shortcut) {
            created = shortcut;
            // Delegating keeps the shadow's own result, so the wizard still has an intent to set
            // as its result.
            return super.createShortcutResultIntent(shortcut);
        }
    }

    @Test
    public void finesShortcutOpensTheFinesAfterTheLogin() throws Exception {
        signIn();
        // The activity is started with the action the launcher uses when it asks for a shortcut.
        Activity wizard = Robolectric.buildActivity(ShortcutWizardActivity.class,
                new Intent(Intent.ACTION_CREATE_SHORTCUT)).setup().get();
        RecyclerView list = wizard.findViewById(R.id.shortcutRecyclerView);
        // The list has no children until it is measured and laid out. This pass binds the view
        // holders, so position 2 (the third entry) has an itemView to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals(8, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(2).itemView.performClick();

        // Picking an entry finishes the wizard with RESULT_OK, which is how a create-shortcut
        // activity returns its shortcut to the launcher.
        assertTrue(wizard.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());
        ShortcutInfo shortcut = CapturingShortcutManager.created;
        assertEquals("Мои штрафы", shortcut.getShortLabel().toString());
        Intent[] intents = shortcut.getIntents();
        // The first intent is the home screen's deep link and the second opens the fines screen.
        // Launched together, they leave the home screen beneath the fines screen.
        assertEquals(Uri.parse("lanlalio-app://main"), intents[0].getData());
        assertEquals(MainActivity.class, resolve(intents[0]));
        assertEquals(FinesActivity.class, resolve(intents[1]));

        // Later, in a new process: the fines screen sends the user to the login, link in hand ...
        ((LanlalioApplication) context()).getAppViewModel().setAuthorized(false);
        // The copy gets an explicit component so buildActivity starts FinesActivity directly. The
        // captured shortcut intent itself stays unchanged.
        Intent finesIntent = new Intent(intents[1]).setClassName(context(), FinesActivity.class.getName());
        Activity fines = Robolectric.buildActivity(FinesActivity.class, finesIntent).setup().get();
        Intent toLogin = shadowOf(fines).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // The link handed on is the fines link, not the home link from the first intent.
        assertEquals("lanlalio-app://fines", toLogin.getStringExtra(BaseActivity.EXTRA_DEEPLINK));

        // ... the login goes on to the home screen with it ...
        context().getSharedPreferences("com.stephentuso.welcome", Context.MODE_PRIVATE).edit()
                .putBoolean("shown_" + WelcomeActivity.class.getName(), true).commit();
        Activity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.input_login)).setText(BankServer.TEST_LOGIN);
        ((EditText) login.findViewById(R.id.input_password)).setText(BankServer.TEST_PASSWORD);
        login.findViewById(R.id.check_fast_auth).performClick();
        login.findViewById(R.id.btn_login).performClick();
        // The sign-in request finishes off the test thread, so peek until the login starts
        // something, then take that intent.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toMain = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        // ... which opens the link: the fines screen.
        Activity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // MainActivity starts an intent carrying the link it received. Resolving that intent shows
        // which activity the manifest maps the URI to.
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Uri.parse("lanlalio-app://fines"), link.getData());
        assertEquals(FinesActivity.class, resolve(link));
    }

    /** The activity the system would start for the intent, as the manifest declares it. */
    private Class<?> resolve(Intent intent) {
        // Resolution uses the intent filters Robolectric reads from the manifest. A null result
        // fails the test at the next line.
        ResolveInfo info = context().getPackageManager().resolveActivity(intent, 0);
        try {
            return Class.forName(info.activityInfo.name);
        } catch (ClassNotFoundException e) {
            // A resolved name with no class on the test classpath becomes a test failure.
            throw new AssertionError(e);
        }
    }
}
