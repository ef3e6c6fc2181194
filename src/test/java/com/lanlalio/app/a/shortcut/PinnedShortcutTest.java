/*
 * Drives a template shortcut end to end under Robolectric. A long press on a tile in the templates
 * grid opens a menu, and one entry in it pins a shortcut through the shadowed ShortcutManager. The
 * last intent of that shortcut is then replayed with the session flag cleared. Each activity is
 * built from the intent the one before it started, so the chain is checked one hop at a time. The
 * row helper forces a layout pass so the detached RecyclerView has child views to search.
 */
package com.lanlalio.app.a.shortcut;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.LanlalioApplication;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.MainActivity;
import com.lanlalio.app.a.activity.PaymentFormActivity;
import com.lanlalio.app.a.activity.SplashActivity;
import com.lanlalio.app.a.activity.TemplatesActivity;
import com.lanlalio.app.a.notification.LaunchTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * A shortcut pinned from the templates list opens its template from the start of the app: splash
 * screen, home screen, templates list, the template's payment form.
 */
public class PinnedShortcutTest extends LaunchTestBase {

    @Test
    public void templateShortcutOpensTheTemplateFromTheStart() throws Exception {
        // The whole test runs with this user stored. The launch half below only clears the
        // in-memory authorized flag, not the user.
        signIn();
        ShortcutManager shortcuts = context().getSystemService(ShortcutManager.class);
        // Makes the shadow report pinning as supported, so the app's pin request goes ahead
        // whatever the shadow's default is.
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(true);

        // Long press on a template, "Создать ярлык": pinned once its icon has loaded.
        Activity templates = Robolectric.buildActivity(TemplatesActivity.class).setup().get();
        RecyclerView grid = templates.findViewById(R.id.template_grid);
        // The grid fills asynchronously, so poll until the tile exists. Each call to row lays the
        // grid out again.
        await(() -> row(grid, "Мой телефон") != null);
        row(grid, "Мой телефон").performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 3 with id 3 selects the fourth entry of the menu the app builds.
        menu.getListView().performItemClick(null, 3, 3);
        // The shortcut is pinned only after its icon loads, so poll until the shadow records it.
        await(() -> !shortcuts.getPinnedShortcuts().isEmpty());
        ShortcutInfo shortcut = shortcuts.getPinnedShortcuts().get(0);
        // The id is built from the template id, 50001, which the payment form intent must carry at
        // the end.
        assertEquals("template_50001", shortcut.getId());
        assertEquals("Мой телефон", shortcut.getShortLabel().toString());

        // Later, in a new process, the launcher starts the shortcut's last intent.
        ((LanlalioApplication) context()).getAppViewModel().setAuthorized(false);
        Intent[] intents = shortcut.getIntents();
        // A shortcut can hold a stack of intents, and the launcher ends on the last one, which
        // must target the splash screen.
        Intent launch = intents[intents.length - 1];
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // getNextStartedActivity removes the recorded intent, so each hop reads it once and passes
        // it to the next buildActivity.
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Intent toTemplates = shadowOf(main).getNextStartedActivity();
        assertEquals(TemplatesActivity.class.getName(), toTemplates.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(TemplatesActivity.class, toTemplates).setup().get();
        // The list starts the payment form only after its data arrives. The peek call does not
        // consume the intent, so it can be taken right after.
        await(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent payment = shadowOf(list).getNextStartedActivity();
        assertEquals(PaymentFormActivity.class.getName(), payment.getComponent().getClassName());
        // The fallback 0 differs from the expected id, so a missing extra fails here instead of
        // matching.
        assertEquals(50001L, payment.getLongExtra("template_id", 0));
    }

    /** The template's tile in the list, laid out as on a screen; null until it is there. */
    private static View row(RecyclerView grid, String title) {
        // A RecyclerView with no window has no children until it is measured and laid out. Here it
        // is exactly 1080 wide and at most 4000 high. Only tiles that fit in that space are bound,
        // so a title further down yields null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            TextView text = child.findViewById(R.id.title);
            // contentEquals compares by characters against any CharSequence, so a styled title
            // still matches.
            if (text != null && title.contentEquals(text.getText())) {
                return child;
            }
        }
        return null;
    }
}
