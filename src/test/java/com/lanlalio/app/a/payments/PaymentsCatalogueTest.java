/*
 * Tests the PaymentsActivity catalogue: browsing groups into subgroups, switching region,
 * searching, pinning a group shortcut and a payments deep link without a session. open() builds
 * the activity and waits for a settled list, and awaitRows waits for a given row count. row()
 * finds an item by part of its name, whether it is a group or a payment, and tap() clicks it by
 * position. Every navigation step waits for the list again before reading it, because groups load
 * asynchronously and the loader must finish first.
 */
package com.lanlalio.app.a.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.LoginActivity;
import com.lanlalio.app.a.activity.PaymentFormActivity;
import com.lanlalio.app.a.activity.PaymentRricActivity;
import com.lanlalio.app.a.activity.PaymentsActivity;
import com.lanlalio.app.a.activity.SplashActivity;
import com.lanlalio.app.a.api.model.payments.groups.Group;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class PaymentsCatalogueTest extends PaymentsTestBase {

    private PaymentsActivity open(Intent intent) {
        PaymentsActivity a = Robolectric.buildActivity(PaymentsActivity.class, intent).setup().get();
        // Passing -1 waits for a settled list with any number of rows.
        awaitRows(a, -1);
        return a;
    }

    /** Waits until the shown list has count rows (any count when count is -1). */
    private static ListView awaitRows(PaymentsActivity a, int count) {
        await(() -> {
            ListView list = a.findViewById(R.id.groups_list);
            // Besides the row count, the check waits until the fragment manager's state is not
            // saved and the loader is idle, so a tap lands on the finished list and not on one
            // still loading.
            return list != null && list.getAdapter() != null && !a.getSupportFragmentManager().isStateSaved()
                    && (count < 0 || list.getAdapter().getCount() == count) && !busy(a);
        });
        return a.findViewById(R.id.groups_list);
    }

    private static boolean busy(PaymentsActivity a) {
        return ((com.lanlalio.app.a.element.ui.loader.StateableProgressLoader) a.findViewById(R.id.loader)).isLoading();
    }

    /**
     * Items are either Group or Payment, each with a name; a substring match lets tests use short
     * names, the first match wins, and a missing name fails the test with an AssertionError.
     */
    private static int row(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            String title = item instanceof Group ? ((Group) item).getName()
                    : ((com.lanlalio.app.a.api.model.payments.groups.Payment) item).getName();
            if (title.contains(name)) return i;
        }
        throw new AssertionError("no row " + name);
    }

    private static void tap(ListView list, String name) {
        // Only the position is given: the view is null and the id is 0.
        list.performItemClick(null, row(list, name), 0);
    }

    /** P1: a group with subgroups opens them; group 54 opens the RRIC screen. */
    @Test
    public void browseToUtilityBills() throws Exception {
        signInWithAccounts();
        PaymentsActivity a = open(new Intent(context(), PaymentsActivity.class));
        tap(awaitRows(a, 6), "Коммунальные");
        // The utilities group opens a two-row subgroup list; tapping the RRIC row starts
        // PaymentRricActivity, not the generic form.
        tap(awaitRows(a, 2), "РРИЦ");
        Intent rric = shadowOf(a).getNextStartedActivity();
        assertEquals(PaymentRricActivity.class.getName(), rric.getComponent().getClassName());
        assertEquals("Оплата по лицевому счёту (РРИЦ)", rric.getStringExtra(PaymentRricActivity.PAYMENT_NAME));
    }

    /** P2: another region reloads the catalogue with that region's providers. */
    @Test
    public void regionChangeReloadsCatalogue() throws Exception {
        signInWithAccounts();
        PaymentsActivity a = open(new Intent(context(), PaymentsActivity.class));
        a.findViewById(R.id.fab_branch).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((GridView) sheet.findViewById(R.id.bottom_sheet_gridview)).performItemClick(null, 1, 0);   // Бендеры
        assertEquals(Long.valueOf(2), a.getSelectedBranch());
        assertEquals("Бендеры", a.getSupportActionBar().getSubtitle());
        tap(awaitRows(a, 6), "Коммунальные");
        tap(awaitRows(a, 2), "Вода и газ");
        // row() throws when nothing matches, so this check in effect asserts that the region's
        // provider is present.
        assertTrue(row(awaitRows(a, 3), "Бендеры") >= 0);
    }

    /** P3: a search shows its hits; none gives a toast and keeps the list. */
    @Test
    public void searchProvider() throws Exception {
        signInWithAccounts();
        PaymentsActivity a = open(new Intent(context(), PaymentsActivity.class));
        SearchView search = (SearchView) ((androidx.appcompat.widget.Toolbar) a.findViewById(R.id.toolbar))
                .getMenu().findItem(R.id.app_bar_search).getActionView();
        search.setQuery("абракадабра", true);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // A search with no hits shows the empty-search toast and leaves the list as it was.
        assertEquals(a.getString(R.string.payment_error_search_empty), ShadowToast.getTextOfLatestToast());
        search.setQuery("телесеть", true);
        ListView hits = awaitRows(a, 1);
        assertEquals("Поиск: телесеть", a.getSupportActionBar().getTitle());
        hits.performItemClick(null, 0, 0);
        Intent form = shadowOf(a).getNextStartedActivity();
        assertEquals(PaymentFormActivity.class.getName(), form.getComponent().getClassName());
        // The single hit opens the payment form with payment id 202.
        assertEquals(202L, form.getLongExtra(PaymentFormActivity.INTENT_PAYMENT_ID, 0));
    }

    /** P4: a group pinned to the home screen; its shortcut reopens that group. */
    @Test
    public void groupShortcut() throws Exception {
        signInWithAccounts();
        PaymentsActivity a = open(new Intent(context(), PaymentsActivity.class));
        ListView list = awaitRows(a, 6);
        list.getOnItemLongClickListener().onItemLongClick(list, null, row(list, "Коммунальные"), 0);
        androidx.appcompat.app.AlertDialog menu = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the long-press menu creates the shortcut.
        menu.getListView().performItemClick(null, 1, 0);                          // «Создать ярлык»
        ShortcutManager shortcuts = context().getSystemService(ShortcutManager.class);
        await(() -> !shortcuts.getPinnedShortcuts().isEmpty());
        ShortcutInfo pinned = shortcuts.getPinnedShortcuts().get(0);
        assertEquals("payment_3", pinned.getId());
        // The shortcut's second intent is the launch intent, aimed at SplashActivity; its extras
        // identify the group.
        Intent launch = pinned.getIntents()[1];
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        // Main hands the extras on to the catalogue, which opens the group's subgroups.
        PaymentsActivity b = open(new Intent(context(), PaymentsActivity.class).putExtras(launch.getExtras()));
        ListView sub = awaitRows(b, 2);
        assertTrue(row(sub, "РРИЦ") >= 0);
        // The reopened catalogue shows the group's two subgroups with one back-stack entry above
        // the top level.
        assertEquals(1, b.getSupportFragmentManager().getBackStackEntryCount());
    }

    /** P5: the payments link without a session waits for the login, which holds it. */
    @Test
    public void linkWithoutSessionGoesToTheLoginOnly() {
        // No sign-in happens here, so the activity has no session.
        PaymentsActivity a = Robolectric.buildActivity(PaymentsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("lanlalio-app://payments"))).setup().get();
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("lanlalio-app://payments", login.getStringExtra(BaseActivity.EXTRA_DEEPLINK));
        // getNextStartedActivity takes intents off the queue in order, so a null here means the
        // login was the only activity started.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
