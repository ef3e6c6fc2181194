/*
 * Exercises the payment basket screen: paying all stored payments at once, a payment the server
 * refuses, removal by swipe or clear with Undo, and the account checks before paying. Payments are
 * put into the local basket with toBasket or BasketHolder before PaymentBasketActivity is built,
 * and the screen shows them right after setup. Balances are read from server account 10001, which
 * starts at 25000.00. The static snackbar helpers at the end search a view tree for Material
 * snackbars, and MobilePaymentTest uses them too.
 */
package com.lanlalio.app.a.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.MainActivity;
import com.lanlalio.app.a.activity.MainActivityMessageType;
import com.lanlalio.app.a.activity.PaymentBasketActivity;
import com.lanlalio.app.a.util.realm.holders.payment.BasketHolder;
import com.lanlalio.app.a.util.realm.models.payments.BasketValue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.math.BigDecimal;

public class PaymentBasketTest extends PaymentsTestBase {

    private static String text(PaymentBasketActivity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the error on the account field's TextInputLayout, which is null while no error is
     * shown.
     */
    private static CharSequence accountError(PaymentBasketActivity a) {
        return ((TextInputLayout) a.findViewById(R.id.account_wrap)).getError();
    }

    /** P9: the basket's payments paid together from one account. */
    @Test
    public void payWholeBasket() throws Exception {
        signInWithAccounts();
        toBasket(101, 1, 11, "77712345", "150", "Телеком-Плюс");
        toBasket(201, 2, 21, "100200", "100", "Нет-Лайн");
        PaymentBasketActivity a = Robolectric.buildActivity(PaymentBasketActivity.class).setup().get();
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.payments_list)).getAdapter().getItemCount());
        // The total is both payments added together: 150 + 100 = 250.00.
        assertEquals("250.00", text(a, R.id.amount));
        choose(a, a.findViewById(R.id.account), "2226290000000011");
        a.findViewById(R.id.btn_pay).performClick();
        confirmCode(a);
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The screen returns to MainActivity with the all-paid message in its extra.
        assertEquals(a.getString(R.string.payment_basket_payed_all), main.getStringExtra(MainActivity.EXTRA_MESSAGE));
        assertEquals(0, BasketHolder.size());
        // 25000.00 − 250.00 = 24750.00.
        assertEquals(new BigDecimal("24750.00"), server.balance(10001));
    }

    /** A payment the server refuses stays in the basket; the paid one leaves it. */
    @Test
    public void partlyPaidBasketKeepsRefusedPayment() throws Exception {
        signInWithAccounts();
        toBasket(101, 1, 11, "77712345", "150", "Телеком-Плюс");
        BasketValue stale = new BasketValue();                 // a calculation the server does not know
        stale.realmSet$idCalculation(999999L);
        stale.realmSet$idPayment(201L);
        stale.realmSet$name("Нет-Лайн");
        stale.realmSet$amount("100.00");
        stale.realmSet$commission("0.00");
        stale.setIconTemplate("img/payments/{density}/201.{ext}");
        // The stale payment goes into the basket directly, bypassing toBasket, so the server has
        // no calculation 999999.
        BasketHolder.toBasket(stale);
        PaymentBasketActivity a = Robolectric.buildActivity(PaymentBasketActivity.class).setup().get();
        choose(a, a.findViewById(R.id.account), "2226290000000011");
        a.findViewById(R.id.btn_pay).performClick();
        confirmCode(a);
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent main = shadowOf(a).getNextStartedActivity();
        // With a refused payment, the return to MainActivity carries the dialog message type.
        assertEquals(MainActivityMessageType.MESSAGE_DIALOG, main.getStringExtra(MainActivity.EXTRA_MESSAGE_TYPE));
        assertEquals(1, BasketHolder.size());
        // Only the stale calculation stays. The 150.00 payment went through: 25000.00 − 150.00 =
        // 24850.00.
        assertEquals(Long.valueOf(999999L), BasketHolder.all().get(0).realmGet$idCalculation());
        assertEquals(new BigDecimal("24850.00"), server.balance(10001));
    }

    /** Swipe removes a payment, clear removes all; Undo brings them back. */
    @Test
    public void removeAndUndo() throws Exception {
        signInWithAccounts();
        toBasket(101, 1, 11, "77712345", "150", "Телеком-Плюс");
        toBasket(201, 2, 21, "100200", "100", "Нет-Лайн");
        PaymentBasketActivity a = Robolectric.buildActivity(PaymentBasketActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.payments_list);
        // Measuring and laying out the list creates its view holders, which
        // findViewHolderForAdapterPosition needs to return one.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The swipe goes straight to the screen's ItemTouchHelper callback instead of through a
        // touch gesture.
        ItemTouchHelper.Callback swipe = callback(list);
        swipe.onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        assertEquals(1, BasketHolder.size());
        // Position 0 held the 150.00 payment, so 100.00 is left.
        assertEquals("100.00", text(a, R.id.amount));
        // Undo on the snackbar restores the payment: two entries and 250.00 again.
        undo(a);
        assertEquals(2, BasketHolder.size());
        assertEquals("250.00", text(a, R.id.amount));

        // Clearing asks for confirmation first. The positive button of the latest dialog confirms
        // it.
        shadowOf(a).clickMenuItem(R.id.menu_payment_basket_clear);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> true);
        assertEquals(0, BasketHolder.size());
        // An empty basket shows the empty-state container. The next Undo brings back both payments
        // and the list container.
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.basket_empty_container).getVisibility());
        undo(a);
        assertEquals(2, BasketHolder.size());
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.basket_contains_container).getVisibility());
    }

    /** Paying needs one of the user's accounts with enough money; otherwise the field says why. */
    @Test
    public void payChecksAccountAndBalance() throws Exception {
        signInWithAccounts();
        toBasket(301, 10, 10, "01-234-567", "9000", "РРИЦ");
        PaymentBasketActivity a = Robolectric.buildActivity(PaymentBasketActivity.class).setup().get();
        EditText account = a.findViewById(R.id.account);
        // This number is not among the user's accounts, so pressing pay puts the incorrect-account
        // error on the field.
        account.setText("2226290000000999");
        a.findViewById(R.id.btn_pay).performClick();
        assertEquals(a.getString(R.string.operation_error_accounts_incorrect), accountError(a));
        choose(a, a.findViewById(R.id.account), "2226290000000027");                      // 3000.00 plus the overdraft
        a.findViewById(R.id.btn_pay).performClick();
        // The 9000 payment exceeds what that account can cover, so the field shows the low-balance
        // error and the pay button is disabled.
        assertEquals(a.getString(R.string.payment_error_account_balance_low), accountError(a));
        assertFalse(a.findViewById(R.id.btn_pay).isEnabled());
        // Nothing was added under the PAYMENT_MAKE tag.
        assertEquals(null, a.getSupportFragmentManager().findFragmentByTag("PAYMENT_MAKE"));
    }

    private static ItemTouchHelper.Callback callback(RecyclerView list) throws Exception {
        // The screen's ItemTouchHelper is expected to be the list's first item decoration, which
        // is how attachToRecyclerView adds it.
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        // ItemTouchHelper keeps its callback in the private field mCallback, which has no getter,
        // so the test reads it by reflection. If the library renames that field, this helper stops
        // working.
        Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
        f.setAccessible(true);
        return (ItemTouchHelper.Callback) f.get(helper);
    }

    private static void undo(PaymentBasketActivity a) {
        undo(a.findViewById(R.id.root_view));
    }

    /** Taps the action of the snackbar shown under root. */
    static void undo(android.view.View root) {
        await(() -> findSnackbar(root) != null);
        findSnackbar(root).findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        // Running the main looper on for a second lets the dismissed snackbar finish leaving. A
        // later search under the same root then does not return it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));   // slides away
    }

    /** Lets every snackbar on screen time out (they queue process-wide, one at a time). */
    static void dismissSnackbars() {
        // Moves the main looper on by thirty seconds so that queued snackbars can show and time
        // out in turn.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
    }

    /** The text of the snackbar shown under root, once it is there. */
    static String snackbar(android.view.View root) {
        // Waits first, because a snackbar can appear after the call that triggers it.
        await(() -> findSnackbar(root) != null);
        return ((android.widget.TextView) findSnackbar(root).findViewById(com.google.android.material.R.id.snackbar_text))
                .getText().toString();
    }

    static com.google.android.material.snackbar.Snackbar.SnackbarLayout findSnackbar(android.view.View v) {
        // A depth-first search: the view itself is returned if it is a SnackbarLayout.
        if (v instanceof com.google.android.material.snackbar.Snackbar.SnackbarLayout) {
            return (com.google.android.material.snackbar.Snackbar.SnackbarLayout) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            // Children are tried from last to first, so the most recently added one is found first
            // when several are present.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                com.google.android.material.snackbar.Snackbar.SnackbarLayout s = findSnackbar(g.getChildAt(i));
                if (s != null) return s;
            }
        }
        // Returns null when the subtree holds no snackbar, which keeps the awaits above polling.
        return null;
    }
}
