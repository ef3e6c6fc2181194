/*
 * Tests the templates screen and the other places that start templates, all against the test
 * server after signInWithAccounts. open builds TemplatesActivity and waits for the grid to fill.
 * grid lays the RecyclerView out on every call, so rows and tile can read bound child views, and
 * action drives a tile's long-press list by index. serverTemplates and serverTemplate fetch afresh
 * on each call, so tests check the server as well as the screen. Payment forms started from
 * templates are driven with the PaymentsTestBase helpers.
 */
package com.lanlalio.app.a.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.MainActivity;
import com.lanlalio.app.a.activity.OperationActivity;
import com.lanlalio.app.a.fragment.dialog.bottomsheet.FastOperationSheet;
import com.lanlalio.app.a.activity.PaymentFormActivity;
import com.lanlalio.app.a.activity.TemplatesActivity;
import com.lanlalio.app.a.api.model.templates.Template;
import com.lanlalio.app.a.fragment.activity.payment.form.FormOutFragment;
import com.lanlalio.app.a.fragment.dialog.TemplateCreateDialog;
import com.lanlalio.app.a.fragment.dialog.TemplateRenameDialog;
import com.lanlalio.app.a.util.realm.holders.payment.BasketHolder;
import com.lanlalio.app.a.util.realm.models.payments.BasketValue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.List;

public class TemplatesTest extends PaymentsTestBase {

    /**
     * setClass retargets whatever intent is passed in, so callers can hand over a plain intent or
     * one carrying shortcut extras. The method returns only once the grid adapter has at least one
     * item, so tests can read rows straight away.
     */
    private TemplatesActivity open(Intent intent) {
        TemplatesActivity a = Robolectric.buildActivity(TemplatesActivity.class,
                intent.setClass(context(), TemplatesActivity.class)).setup().get();
        await(() -> grid(a).getAdapter().getItemCount() > 0);
        return a;
    }

    private static RecyclerView grid(TemplatesActivity a) {
        RecyclerView grid = a.findViewById(R.id.template_grid);
        // Measures and lays out the grid at 1080 by 20000 pixels on each call, so the RecyclerView
        // binds a child for every row that fits in that height. getChildCount then counts drawn
        // rows, not adapter items.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 20000);
        return grid;
    }

    /** The titles of the grid's rows: headers and template names, in order. */
    private static String rows(TemplatesActivity a) {
        RecyclerView grid = grid(a);
        StringBuilder b = new StringBuilder();
        // Every child, header or tile, is read through a TextView with id title, and each title is
        // followed by '|'. For example, a single row gives "Госпошлина за паспорт|".
        for (int i = 0; i < grid.getChildCount(); i++) {
            b.append(((TextView) grid.getChildAt(i).findViewById(R.id.title)).getText()).append('|');
        }
        return b.toString();
    }

    private static View tile(TemplatesActivity a, String name) {
        RecyclerView grid = grid(a);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            // A row counts as a tile only if it has a pinned_indicator view. Among those, the
            // first row whose title equals name exactly is returned.
            if (row.findViewById(R.id.pinned_indicator) != null
                    && name.equals(((TextView) row.findViewById(R.id.title)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /** Long-presses a tile and picks the action at index which. */
    private static void action(TemplatesActivity a, String name, int which) {
        // which indexes the long-press list as the tests below use it: 1 pins or unpins, 2
        // renames, 3 adds a home-screen shortcut, 4 deletes and 5 removes the template's basket
        // payments.
        tile(a, name).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, 0);
        await(() -> true);
    }

    private List<Template> serverTemplates() throws Exception {
        // Asks the server each time with a null argument, so the assertions see the server's state
        // rather than what the app has cached.
        return api().getTemplates(null).execute().body().templates;
    }

    private Template serverTemplate(long id) throws Exception {
        // Returns null when no template has the id, which is what deleteTemplate and
        // templateShortcut check against after deleting.
        return serverTemplates().stream().filter(t -> t.id == id).findFirst().orElse(null);
    }

    /** T1: pinned first, then all; a filter narrows the grid; the grouped view has a section a type. */
    @Test
    public void browseSearchAndGroup() throws Exception {
        signInWithAccounts();
        TemplatesActivity a = open(new Intent());
        // Only the start is compared, since the rows after the all-templates header depend on the
        // full list. The pinned section holds three names.
        assertTrue(rows(a).startsWith("Избранные|Мой телефон|Коммуналка|На повседневный|Все шаблоны|"));
        SearchView search = (SearchView) ((Toolbar) a.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.menu_search_action).getActionView();
        // With submit false the query filters as typing does, and the whole grid shrinks to one
        // row with no section header.
        search.setQuery("паспорт", false);
        assertEquals("Госпошлина за паспорт|", rows(a));
        search.setQuery("ипотека", false);
        // A query with no match shows the loader message built from the query instead of an empty
        // grid.
        assertEquals(a.getString(R.string.template_list_empty_filtered, "ипотека"),
                ((TextView) a.findViewById(R.id.loader).findViewById(R.id.loader_message)).getText().toString());
        // The query is cleared first so the grouped view shows every template. The group action
        // then splits the rows into sections by type.
        search.setQuery("", false);
        shadowOf(a).clickMenuItem(R.id.menu_group_action);
        assertTrue(rows(a).contains("Платежи|Мой телефон|Госпошлина за паспорт|Платёжные поручения|Аренда|"));
    }

    /** T2: a payment template opens its form filled; other kinds go to the operation screen. */
    @Test
    public void payFromTemplate() throws Exception {
        signInWithAccounts();
        TemplatesActivity a = open(new Intent());
        tile(a, "Аренда").performClick();
        // getNextStartedActivity takes the intent off the queue, so the second tile click below
        // reads only its own intent.
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(OperationActivity.class.getName(), order.getComponent().getClassName());
        // The default of -1 makes a missing templateType extra fail the check.
        assertEquals(1, order.getIntExtra("templateType", -1));

        tile(a, "Мой телефон").performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(50001L, intent.getLongExtra(PaymentFormActivity.INTENT_TEMPLATE_ID, 0));
        // The intent from the tile is fed into a new PaymentFormActivity, which comes up at the
        // out-form already filled from template 50001.
        PaymentFormActivity form = form(intent);
        FormOutFragment out = outForm(form);
        assertEquals("77712345", ((EditText) tagged(out, "phone_view")).getText().toString());
        ((EditText) tagged(out, "amount")).setText("50");
        calculate(out);
        payAndConfirm(form, out);
        // The payment is checked through the server's balance for account 10001, not only on
        // screen.
        assertEquals(new BigDecimal("24950.00"), server.balance(10001));
    }

    /** T2 in a form: the payment's own templates, one of which fills the form. */
    @Test
    public void linkedTemplateFromForm() throws Exception {
        signInWithAccounts();
        PaymentFormActivity form = form(payment(context(), 101, "Телеком-Плюс"));
        inForm(form);
        // The payment templates menu of payment 101 lists a single entry, so only templates of
        // this payment are offered.
        shadowOf(form).clickMenuItem(R.id.menu_payment_templates);
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, list.getListView().getAdapter().getCount());
        assertEquals("Мой телефон", list.getListView().getAdapter().getItem(0).toString());
        list.getListView().performItemClick(null, 0, 0);
        FormOutFragment out = outForm(form);
        assertEquals("77712345", ((EditText) tagged(out, "phone_view")).getText().toString());
        assertEquals(1, form.getSupportFragmentManager().getBackStackEntryCount());
    }

    /** T3: a calculated payment saved as a template; a blank name is refused. */
    @Test
    public void saveTemplateFromForm() throws Exception {
        signInWithAccounts();
        PaymentFormActivity form = linkTopUpForm();
        FormOutFragment out = outForm(form);
        ((EditText) tagged(out, "amount")).setText("20");
        calculate(out);
        Toolbar toolbar = form.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.menu_payment_to_template).isVisible());
        shadowOf(form).clickMenuItem(R.id.menu_payment_to_template);
        await(() -> form.getSupportFragmentManager().findFragmentByTag(TemplateCreateDialog.TAG) != null);
        View dialog = ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag(TemplateCreateDialog.TAG)).requireView();
        ((EditText) dialog.findViewById(R.id.template_name)).setText("   ");
        dialog.findViewById(R.id.btn_save).performClick();
        assertEquals("Введите имя шаблона", ((TextInputLayout) dialog.findViewById(R.id.template_name_wrap)).getError());
        ((EditText) dialog.findViewById(R.id.template_name)).setText("Телефон мамы");
        dialog.findViewById(R.id.btn_save).performClick();
        await(() -> form.getSupportFragmentManager().findFragmentByTag(TemplateCreateDialog.TAG) == null);
        // A template saved from the payment form comes back from the server with typeOfTemplate 0.
        assertTrue(serverTemplates().stream().anyMatch(t -> "Телефон мамы".equals(t.name) && t.typeOfTemplate == 0));
        // After a successful save the save-as-template item is hidden on the same toolbar.
        assertFalse(toolbar.getMenu().findItem(R.id.menu_payment_to_template).isVisible());
    }

    /** T4: rename; an unchanged name closes the dialog without asking the server. */
    @Test
    public void renameTemplate() throws Exception {
        signInWithAccounts();
        TemplatesActivity a = open(new Intent());
        action(a, "Аренда", 2);
        View dialog = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(TemplateRenameDialog.TAG)).requireView();
        // The first save keeps the name unchanged. The second pass through action 2 then sets a
        // new name.
        dialog.findViewById(R.id.btn_save).performClick();
        await(() -> a.getSupportFragmentManager().findFragmentByTag(TemplateRenameDialog.TAG) == null);
        action(a, "Аренда", 2);
        dialog = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(TemplateRenameDialog.TAG)).requireView();
        ((EditText) dialog.findViewById(R.id.templateName)).setText("Аренда офиса");
        dialog.findViewById(R.id.btn_save).performClick();
        await(() -> a.getSupportFragmentManager().findFragmentByTag(TemplateRenameDialog.TAG) == null);
        // The new name is checked on the server and on a grid tile.
        assertEquals("Аренда офиса", serverTemplate(50002).name);
        assertNotNull(tile(a, "Аренда офиса"));
    }

    /** T5: delete after confirming. */
    @Test
    public void deleteTemplate() throws Exception {
        signInWithAccounts();
        TemplatesActivity a = open(new Intent());
        action(a, "Купить доллары", 4);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> !rows(a).contains("Купить доллары"));
        assertEquals(null, serverTemplate(50004));
    }

    /** T6: pin and unpin. */
    @Test
    public void pinTemplate() throws Exception {
        signInWithAccounts();
        TemplatesActivity a = open(new Intent());
        action(a, "Аренда", 1);
        // Pinning moves Аренда into the pinned rows right after Мой телефон and sets showOnMain to
        // 1 on the server.
        await(() -> rows(a).startsWith("Избранные|Мой телефон|Аренда|Коммуналка|"));
        assertEquals(1, serverTemplate(50002).showOnMain);
        assertEquals(View.VISIBLE, tile(a, "Аренда").findViewById(R.id.pinned_indicator).getVisibility());
        // The same action on an already pinned template unpins it, and showOnMain goes back to 0.
        action(a, "Мой телефон", 1);
        await(() -> rows(a).startsWith("Избранные|Аренда|Коммуналка|"));
        assertEquals(0, serverTemplate(50001).showOnMain);
    }

    /** T7: the home screen's quick sheet lists the pinned templates; one tap starts a template. */
    @Test
    public void pinnedTemplatesInQuickSheet() throws Exception {
        signInWithAccounts();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fab opens FastOperationSheet. The wait needs its progress view gone and exactly
        // three pinned items in the list.
        main.findViewById(R.id.fab).performClick();
        await(() -> main.getSupportFragmentManager().findFragmentByTag(FastOperationSheet.TAG) != null);
        FastOperationSheet sheet = (FastOperationSheet) main.getSupportFragmentManager().findFragmentByTag(FastOperationSheet.TAG);
        RecyclerView pinned = sheet.requireView().findViewById(R.id.templates);
        await(() -> sheet.requireView().findViewById(R.id.templates_progress).getVisibility() == View.GONE
                && pinned.getAdapter() != null && pinned.getAdapter().getItemCount() == 3);
        // Laid out at 2000 by 400 so all three items get child views. Child 1 is the second pinned
        // item.
        pinned.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pinned.layout(0, 0, 2000, 400);
        assertEquals("Коммуналка", ((TextView) pinned.getChildAt(1).findViewById(R.id.title)).getText().toString());
        pinned.getChildAt(1).performClick();
        Intent rric = shadowOf(main).getNextStartedActivity();
        // Template 50003 starts PaymentRricActivity with its id in TEMPLATE_ID, and the sheet then
        // closes.
        assertEquals(com.lanlalio.app.a.activity.PaymentRricActivity.class.getName(), rric.getComponent().getClassName());
        assertEquals(50003L, rric.getLongExtra(com.lanlalio.app.a.activity.PaymentRricActivity.TEMPLATE_ID, 0));
        await(() -> main.getSupportFragmentManager().findFragmentByTag(FastOperationSheet.TAG) == null);
    }

    /** T8: a template on the home screen; its shortcut starts it once the list is loaded. */
    @Test
    public void templateShortcut() throws Exception {
        signInWithAccounts();
        TemplatesActivity a = open(new Intent());
        action(a, "Мой телефон", 3);
        ShortcutManager shortcuts = context().getSystemService(ShortcutManager.class);
        await(() -> !shortcuts.getPinnedShortcuts().isEmpty());
        // The pinned shortcut's id is template_ followed by the template id, here 50001.
        assertEquals("template_50001", shortcuts.getPinnedShortcuts().get(0).getId());
        // Index 1 needs the shortcut to hold at least two intents. Only that intent's extras are
        // replayed into a fresh TemplatesActivity, which then starts the payment form for 50001
        // with no tap.
        Intent launch = shortcuts.getPinnedShortcuts().get(0).getIntents()[1];

        TemplatesActivity b = open(new Intent().putExtras(launch.getExtras()));
        Intent started = shadowOf(b).getNextStartedActivity();
        assertEquals(PaymentFormActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(50001L, started.getLongExtra(PaymentFormActivity.INTENT_TEMPLATE_ID, 0));

        // Once 50001 is deleted on the server, the same extras start nothing and a dialog names
        // the missing template instead.
        api().deleteTemplate(50001L).execute();
        TemplatesActivity c = open(new Intent().putExtras(launch.getExtras()));
        assertEquals(null, shadowOf(c).getNextStartedActivity());
        assertEquals(c.getString(R.string.template_delete_not_exist_name, "Мой телефон"),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /** T9: a template's payments leave the basket; Undo puts them back. */
    @Test
    public void removeTemplatePaymentsFromBasket() throws Exception {
        signInWithAccounts();
        // The calculated item is stored again after idTemplate is set, so the stored item carries
        // the link to template 50001.
        BasketValue b = toBasket(101, 1, 11, "77712345", "150", "Мой телефон");
        b.realmSet$idTemplate(50001L);
        BasketHolder.toBasket(b);
        TemplatesActivity a = open(new Intent());
        assertEquals(View.VISIBLE, tile(a, "Мой телефон").findViewById(R.id.in_basket_indicator).getVisibility());
        tile(a, "Аренда").performLongClick();
        // Аренда, with nothing in the basket, lists five actions at indexes 0 to 4. Index 5, used
        // below for Мой телефон, is therefore an extra action.
        assertEquals(5, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());
        ShadowDialog.getLatestDialog().dismiss();
        action(a, "Мой телефон", 5);
        assertEquals(0, BasketHolder.size());
        assertEquals(View.GONE, tile(a, "Мой телефон").findViewById(R.id.in_basket_indicator).getVisibility());
        // Undo is pressed through PaymentBasketTest's helper under root_view, and the basket is
        // back to one item.
        PaymentBasketTest.undo(a.findViewById(R.id.root_view));
        assertEquals(1, BasketHolder.size());
    }
}
