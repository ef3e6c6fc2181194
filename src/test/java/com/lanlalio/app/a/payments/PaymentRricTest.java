/*
 * Drives the bills-by-account-number screen with Robolectric: each test opens PaymentRricActivity
 * with intent extras, gets from the number screen (or a template) to the bill list, and then
 * checks totals, paying, the basket, saving a template or an error. The helpers chain together.
 * openByNumber types a number and returns only once bills() has seen the list. calculateBill
 * clicks a row, waits for the FormOutFragment, fills the meter fields in order, runs the
 * calculation and waits for the list to return, so calls can follow one another. The tests rely on
 * the base class's sign-in and server data.
 */
package com.lanlalio.app.a.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.MainActivity;
import com.lanlalio.app.a.activity.PaymentRricActivity;
import com.lanlalio.app.a.activity.TemplatesActivity;
import com.lanlalio.app.a.fragment.activity.payment.form.FormOutFragment;
import com.lanlalio.app.a.fragment.activity.payment.rric.FormRricListFragment;
import com.lanlalio.app.a.fragment.dialog.TemplateCreateDialog;

import androidx.fragment.app.DialogFragment;
import com.lanlalio.app.a.util.realm.holders.payment.BasketHolder;
import com.lanlalio.app.a.util.realm.holders.payment.RRICHolder;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;

public class PaymentRricTest extends PaymentsTestBase {

    /**
     * The component is set on the caller's intent, so callers pass only extras; setup() takes the
     * activity through creation and resume before get() returns it.
     */
    private PaymentRricActivity open(Intent extras) {
        return Robolectric.buildActivity(PaymentRricActivity.class,
                extras.setClass(context(), PaymentRricActivity.class)).setup().get();
    }

    private PaymentRricActivity openByNumber() {
        PaymentRricActivity a = open(new Intent().putExtra(PaymentRricActivity.PAYMENT_NAME, "РРИЦ"));
        ((EditText) a.findViewById(R.id.nls)).setText("01-234-567");
        a.findViewById(R.id.btn_next).performClick();
        bills(a);
        return a;
    }

    /** The bill rows of the list screen, once it is shown. */
    private static ViewGroup bills(PaymentRricActivity a) {
        // Polls until the current fragment is the list, its view exists and the included layout is
        // inflated; without this wait, getChildAt would run against a view that is not there yet.
        await(() -> a.getCurrentFragment() instanceof FormRricListFragment && a.getCurrentFragment().getView() != null
                && a.findViewById(R.id.included_layout) != null);
        // The bill rows are the children of the included layout's first child, so row n in
        // calculateBill is getChildAt(n) of this group.
        return (ViewGroup) ((ViewGroup) a.findViewById(R.id.included_layout)).getChildAt(0);
    }

    /** Opens bill n, enters the meter readings (last ones, nothing used) and calculates it. */
    private static void calculateBill(PaymentRricActivity a, int n, String... readings) {
        bills(a).getChildAt(n).performClick();
        // Clicking a row swaps the list for an out-form; the wait on its view is needed before
        // tagged() can look up fields inside it.
        await(() -> a.getCurrentFragment() instanceof FormOutFragment && a.getCurrentFragment().getView() != null);
        FormOutFragment out = (FormOutFragment) a.getCurrentFragment();
        // Bills without meters are passed no readings, which skips the meter lookup entirely (the
        // heating bill, index 2).
        if (readings.length > 0) {
            // The first child of "meters" holds one row per meter; readings[i] goes into row i, so
            // readings must come in meter order and must not outnumber the rows.
            ViewGroup meters = (ViewGroup) ((ViewGroup) tagged(out, "meters")).getChildAt(0);
            for (int i = 0; i < readings.length; i++) {
                ((EditText) meters.getChildAt(i).findViewById(R.id.value_current)).setText(readings[i]);
            }
        }
        tagged(out, "button_raise_calc").performClick();
        // Waiting for the list again after calculating lets the next calculateBill click a row
        // straight away.
        bills(a);
    }

    private static String total(PaymentRricActivity a) {
        // Reads the formatted total, which uses a space as the thousands separator, as the first
        // test expects.
        return ((EditText) a.findViewById(R.id.amount_total)).getText().toString();
    }

    /** P10: all bills of an account number calculated and paid at once. */
    @Test
    public void payBillsOfAccountNumber() throws Exception {
        signInWithAccounts();
        PaymentRricActivity a = open(new Intent().putExtra(PaymentRricActivity.PAYMENT_NAME, "РРИЦ"));
        EditText nls = a.findViewById(R.id.nls);
        nls.setText("01-234-56");
        // A number one digit short keeps the next button disabled.
        assertFalse(a.findViewById(R.id.btn_next).isEnabled());
        nls.setText("01-234-567");
        a.findViewById(R.id.btn_next).performClick();
        assertEquals(3, bills(a).getChildCount());
        assertEquals("Иванов Иван Петрович", ((android.widget.TextView) a.findViewById(R.id.owner_name)).getText().toString());
        // Paying stays disabled while no bill has been calculated.
        assertFalse(a.findViewById(R.id.btn_make).isEnabled());

        calculateBill(a, 0, "415", "0");            // water: 156.40
        calculateBill(a, 1, "15230");               // electricity: 412.75
        calculateBill(a, 2);                        // heating: 980.00
        // Traced from the three bills: 156.40 + 412.75 + 980.00 = 1549.15, shown as "1 549.15".
        assertEquals("1 549.15", total(a));
        choose(a, a.findViewById(R.id.account), "2226290000000011");
        a.findViewById(R.id.btn_make).performClick();
        confirmCode(a);
        // The payment ends by starting another activity; waiting for it avoids reading the started
        // activity before confirmCode's result arrives.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(new BigDecimal("23450.85"), server.balance(10001));
        // After a successful payment the account-number holder is expected to be emptied.
        assertTrue(RRICHolder.isEmpty());
    }

    /** P10 from a type-2 template: straight to the template's bills. */
    @Test
    public void billsFromTemplate() throws Exception {
        signInWithAccounts();
        PaymentRricActivity a = open(new Intent()
                .putExtra(PaymentRricActivity.PAYMENT_NAME, "Коммуналка")
                .putExtra(PaymentRricActivity.TEMPLATE_ID, 50003L)
                .putExtra(TemplatesActivity.INTENT_IS_FROM_TEMPLATE, true));
        // With TEMPLATE_ID and the from-template flag, the number screen is skipped: three bills
        // appear and the template's number is in place without anything being typed.
        assertEquals(3, bills(a).getChildCount());
        assertEquals("01-234-567", a.getRricNls());
        assertEquals("Коммуналка", a.getSupportActionBar().getTitle());
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        // When coming from a template, the save-as-template menu item is hidden.
        assertFalse(toolbar.getMenu().findItem(R.id.menu_payment_to_template).isVisible());
    }

    /** P11: calculated bills into the basket, and out again with Undo. */
    @Test
    public void calculatedBillsToBasket() throws Exception {
        signInWithAccounts();
        PaymentRricActivity a = openByNumber();
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        // The to-basket item stays hidden until at least one bill is calculated, and becomes
        // visible after bill 2 is.
        assertFalse(toolbar.getMenu().findItem(R.id.menu_payment_to_cart).isVisible());
        calculateBill(a, 2);
        assertTrue(toolbar.getMenu().findItem(R.id.menu_payment_to_cart).isVisible());
        shadowOf(a).clickMenuItem(R.id.menu_payment_to_cart);
        assertEquals(1, BasketHolder.size());
        // The basket entry carries the provider's name and the calculated 980.00 of the heating
        // bill.
        assertEquals("МУП «Теплосеть»", BasketHolder.all().get(0).realmGet$name());
        assertEquals(new BigDecimal("980.00"), BasketHolder.amount());
        // Undo is pressed through the snackbar helper in PaymentBasketTest, which empties the
        // basket again.
        PaymentBasketTest.undo(a.findViewById(R.id.root_view));
        assertEquals(0, BasketHolder.size());
    }

    /** T3 for an account number: saved as a type-2 template. */
    @Test
    public void saveAccountNumberAsTemplate() throws Exception {
        signInWithAccounts();
        PaymentRricActivity a = openByNumber();
        shadowOf(a).clickMenuItem(R.id.menu_payment_to_template);
        await(() -> a.getSupportFragmentManager().findFragmentByTag(TemplateCreateDialog.TAG) != null);
        // The dialog's view is taken only after the fragment is found, because requireView fails
        // on a fragment without a view.
        View dialog = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(TemplateCreateDialog.TAG)).requireView();
        ((EditText) dialog.findViewById(R.id.template_name)).setText("Квартира");
        dialog.findViewById(R.id.btn_save).performClick();
        // The dialog closing marks the save as done; only then is the template list fetched
        // synchronously and searched for a type-2 entry with the given name.
        await(() -> a.getSupportFragmentManager().findFragmentByTag(TemplateCreateDialog.TAG) == null);
        assertTrue(api().getTemplates(null).execute().body().templates.stream()
                .anyMatch(t -> "Квартира".equals(t.name) && t.typeOfTemplate == 2));
        // Once the number is saved as a template, the menu item is hidden.
        assertFalse(((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_payment_to_template).isVisible());
    }

    /** An unknown account number is reported and the number screen stays. */
    @Test
    public void unknownAccountNumber() throws Exception {
        signInWithAccounts();
        PaymentRricActivity a = open(new Intent().putExtra(PaymentRricActivity.PAYMENT_NAME, "РРИЦ"));
        ((EditText) a.findViewById(R.id.nls)).setText("99-999-999");
        a.findViewById(R.id.btn_next).performClick();
        // An unknown number shows the 404 message in a snackbar and leaves the number screen in
        // place instead of moving to the list.
        assertEquals(a.getString(R.string.payment_error_rric_404), PaymentBasketTest.snackbar(a.findViewById(R.id.root_view)));
        assertFalse(a.getCurrentFragment() instanceof FormRricListFragment);
    }
}
