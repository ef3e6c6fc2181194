/*
 * Robolectric tests of the entrepreneur accounts screen, each starting from the home drawer as a
 * user would. openFromDrawer finds the drawer item by its title, captures the intent it starts and
 * builds IndividualAccountActivity from that intent. startOperation waits for the two accounts,
 * taps the first one and picks an action from the sheet, which leads to a form with a send button.
 * The tests fill that form by setting text directly, accept the commission dialog, confirm with a
 * code, and then check balances on the test server, the navigation destination or the shown
 * message.
 */
package com.lanlalio.app.a.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.IndividualAccountActivity;
import com.lanlalio.app.a.activity.MainActivity;
import com.lanlalio.app.a.api.model.accounts.AccountItem;
import com.lanlalio.app.a.fragment.dialog.AccountChooseDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

public class IndividualAccountsTest extends AccountsTestBase {

    /** Opens the entrepreneur accounts from the home screen's drawer, as the user does. */
    private IndividualAccountActivity openFromDrawer() {
        // Walks every TextView under the drawer items and keeps the parent of the one whose text
        // matches the menu title; if several match, the last one wins.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View item = null;
        for (TextView title : texts(main.findViewById(R.id.navigation_items))) {
            if (title.getText().toString().equals(main.getString(R.string.main_menu_individual))) item = (View) title.getParent();
        }
        assertNotNull(item);
        item.performClick();
        // Robolectric records the started intent instead of launching it, so the screen is built
        // from that same intent to keep its extras.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(IndividualAccountActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(IndividualAccountActivity.class, intent).setup().get();
    }

    /**
     * Depth-first and parent first, so the result lists TextViews in layout order; a TextView that
     * is itself the root is included.
     */
    private static java.util.List<TextView> texts(View root) {
        java.util.List<TextView> found = new java.util.ArrayList<>();
        if (root instanceof TextView) found.add((TextView) root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) found.addAll(texts(g.getChildAt(i)));
        }
        return found;
    }

    private static RecyclerView accounts(Activity a) {
        return a.findViewById(R.id.recycler_view);
    }

    /**
     * Lays the list out at 1080 wide and up to 4000 high so the rows get view holders; an unlaid
     * row makes findViewHolderForAdapterPosition return null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The entrepreneur accounts list, loaded; tap on the first (ALL) account and pick an action. */
    private IndividualAccountActivity startOperation(int action) {
        IndividualAccountActivity a = openFromDrawer();
        // The signed-in client has exactly two entrepreneur accounts, so a count of 2 means the
        // list is loaded.
        await(() -> accounts(a) != null && accounts(a).getAdapter() != null && accounts(a).getAdapter().getItemCount() == 2);
        row(accounts(a), 0).performClick();
        clickSheetItem(action);
        // The send button exists only once the operation form is shown, which marks the end of the
        // navigation.
        await(() -> a.findViewById(R.id.action_send) != null);
        return a;
    }

    /**
     * Sets the text directly, without key events, so only listeners on text changes see it.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Answers the commission question with "Send". */
    private static void acceptCommission(Activity a, String expected) {
        // Waits for either the commission dialog or a snackbar, then asserts there is no snackbar,
        // so a server error fails at once with its own message instead of as a timeout.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                || snackbarText(a) != null);
        assertEquals(null, snackbarText(a));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        // The message is used as the assertion text, so a wrong commission shows the full dialog
        // wording.
        assertTrue(message.getText().toString(), message.getText().toString().contains(expected));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void transferToAnOwnCurrentAccount() throws Exception {
        signInWithAccounts();
        IndividualAccountActivity a = startOperation(R.id.individual_account_withdraw);
        assertEquals("2212290000000201", ((EditText) a.findViewById(R.id.account_from)).getText().toString());
        // The prefilled source account must stay readable, with a contrast ratio of at least 3
        // against its background.
        assertTrue("the chosen account can't be read", contrastOnScreen(a.findViewById(R.id.account_from)) >= 3);
        a.findViewById(R.id.account_to).performClick();
        await(() -> a.getSupportFragmentManager().findFragmentByTag(AccountChooseDialog.TAG) != null);
        Fragment chooser = a.getSupportFragmentManager().findFragmentByTag(AccountChooseDialog.TAG);
        ListView list = chooser.requireView().findViewById(R.id.accountsListView);
        for (int i = 0; i < list.getCount(); i++) {
            AccountItem item = (AccountItem) list.getItemAtPosition(i);
            // The chooser offers only accounts in the source account's currency, id 1, and the
            // loop picks 10001 among them.
            assertEquals(Integer.valueOf(1), item.currency);
            if (item.id == 10001L) list.performItemClick(null, i, i);
        }
        assertEquals("2226290000000011", ((EditText) a.findViewById(R.id.account_to)).getText().toString());
        type(a, R.id.amount, "1000");
        a.findViewById(R.id.action_send).performClick();
        acceptCommission(a, "3.00");
        confirmCode(a);
        await(() -> a.getString(R.string.operation_success).equals(ShadowToast.getTextOfLatestToast()));

        // 50000.00 minus the 1000 transferred and the 3.00 commission gives 48997.00; the target
        // rises by 1000 to 26000.00.
        assertEquals(new BigDecimal("48997.00"), server.balance(10201));
        assertEquals(new BigDecimal("26000.00"), server.balance(10001));
        // After success the app returns to the accounts list destination.
        assertEquals(R.id.individualAccountsFragment,
                Navigation.findNavController(a, R.id.nav_host_fragment).getCurrentDestination().getId());
    }

    @Test
    public void paymentOrderToAnotherClient() throws Exception {
        signInWithAccounts();
        IndividualAccountActivity a = startOperation(R.id.individual_account_payorder);
        // The payment order form shows the details block for the payee's name and purpose, which
        // the transfer form does not need.
        assertEquals(View.VISIBLE, a.findViewById(R.id.details_container).getVisibility());
        type(a, R.id.account_to, "2226290000000401");
        type(a, R.id.amount, "500");
        type(a, R.id.name, "Петрова А. С.");
        a.findViewById(R.id.purpose_template_selector).performClick();
        AlertDialog purposes = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 4 of the purpose templates fills the purpose field with its text.
        purposes.getListView().performItemClick(null, 4, 4);
        assertEquals("Оплата товаров и услуг", ((EditText) a.findViewById(R.id.purpose)).getText().toString());
        a.findViewById(R.id.action_send).performClick();
        acceptCommission(a, "5.00");
        confirmCode(a);
        await(() -> a.getString(R.string.operation_success).equals(ShadowToast.getTextOfLatestToast()));

        // 50000.00 minus the 500 paid and the 5.00 commission gives 49495.00, and the other
        // client's 10401 rises by 500 to 10500.00.
        assertEquals(new BigDecimal("49495.00"), server.balance(10201));
        assertEquals(new BigDecimal("10500.00"), server.balance(10401));
    }

    @Test
    public void amountWithCommissionAboveTheBalanceIsRefused() throws Exception {
        signInWithAccounts();
        IndividualAccountActivity a = startOperation(R.id.individual_account_withdraw);
        a.findViewById(R.id.account_to).performClick();
        await(() -> a.getSupportFragmentManager().findFragmentByTag(AccountChooseDialog.TAG) != null);
        ListView list = a.getSupportFragmentManager().findFragmentByTag(AccountChooseDialog.TAG)
                .requireView().findViewById(R.id.accountsListView);
        list.performItemClick(null, 0, 0);
        // 49990 plus its commission exceeds the 50000.00 balance, so the app refuses with a dialog
        // before anything is sent.
        type(a, R.id.amount, "49990");
        a.findViewById(R.id.action_send).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());

        assertEquals("Недостаточно средств",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The unchanged balance shows no money left the account.
        assertEquals(new BigDecimal("50000.00"), server.balance(10201));
    }

    @Test
    public void paymentOrderToTheSameAccountIsRefused() throws Exception {
        signInWithAccounts();
        IndividualAccountActivity a = startOperation(R.id.individual_account_payorder);
        // The destination is the source account's own number, the same one shown prefilled in the
        // transfer test.
        type(a, R.id.account_to, "2212290000000201");
        type(a, R.id.amount, "100");
        a.findViewById(R.id.action_send).performClick();
        await(() -> snackbarText(a) != null);

        assertEquals(a.getString(R.string.operation_error_accounts_is_equal), snackbarText(a));
    }

    @Test
    public void accountWithoutDebitOffersNoActions() throws Exception {
        signInWithAccounts();
        IndividualAccountActivity a = openFromDrawer();
        await(() -> accounts(a).getAdapter() != null && accounts(a).getAdapter().getItemCount() == 2);
        // The second account allows no debit, so tapping it shows a message instead of the action
        // sheet.
        row(accounts(a), 1).performClick();
        await(() -> snackbarText(a) != null);

        assertEquals(a.getString(R.string.global_message_account_actions_empty), snackbarText(a));
    }

    @Test
    public void clientWithoutEntrepreneurAccounts() throws Exception {
        signIn(bankserver.BankServer.SECOND_LOGIN, bankserver.BankServer.SECOND_PASSWORD);
        // Built without the drawer intent, since this client never gets a menu to tap.
        IndividualAccountActivity a = Robolectric.buildActivity(IndividualAccountActivity.class).setup().get();
        TextView message = a.findViewById(R.id.frame_layout_state).findViewById(R.id.loader_message);
        // Waits until the loader message is set to something other than the loading text, so the
        // final state is read rather than the loading one.
        await(() -> message.getText().length() > 0 && !message.getText().toString().equals(a.getString(R.string.component_accounts_loading)));

        assertEquals(a.getString(R.string.individual_error_not_a_individual), message.getText().toString());
    }
}
