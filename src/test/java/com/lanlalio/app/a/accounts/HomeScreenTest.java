/*
 * Robolectric tests of the home screen's accounts and cards lists, driven against the test bank
 * server from the base class. Each test signs in, reads the expected data straight from the API,
 * then opens the home activity through openHome, which waits until both lists are filled. Rows are
 * reached by laying the list out by hand with row, and accounts are found by id with position, so
 * the tests do not depend on list order. Taps, long presses, sheet items and code confirmations
 * then go through the base class helpers, and results are checked on screen, in the started
 * intent, or on the server.
 */
package com.lanlalio.app.a.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.AccountActivity;
import com.lanlalio.app.a.activity.CardActivity;
import com.lanlalio.app.a.activity.MainActivity;
import com.lanlalio.app.a.api.model.AppConstants;
import com.lanlalio.app.a.api.model.accounts.response.CurrentAccount;
import com.lanlalio.app.a.api.model.cards.modern.response.CardInfo;
import com.lanlalio.app.a.api.model.cards.modern.response.CardStatus;
import com.lanlalio.app.a.api.model.confirmation.request.Sign;
import com.lanlalio.app.a.api.model.confirmation.response.SignedMessage;
import com.lanlalio.app.a.element.ui.indicator.CardStatusOverlay;
import com.lanlalio.app.a.fragment.dialog.AccountOpenDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

public class HomeScreenTest extends AccountsTestBase {

    /**
     * Waits until both the accounts and the cards lists have rows, so every test starts from fully
     * loaded data rather than an empty adapter.
     */
    private MainActivity openHome() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> count(list(a, R.id.accounts)) > 0 && count(list(a, R.id.cards)) > 0);
        return a;
    }

    /**
     * Each loader block holds its own RecyclerView under the shared id list, so the block id picks
     * which list is returned.
     */
    private static RecyclerView list(MainActivity a, int loaderId) {
        return a.findViewById(loaderId).findViewById(R.id.list);
    }

    /**
     * Returns 0 while no adapter is set yet, so await conditions can poll safely before the data
     * arrives.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Lays the list out so that its rows exist, and returns the row at position. */
    private static View row(RecyclerView list, int position) {
        // Width is fixed at 1080 and height may grow up to 20000, so every row fits and gets a
        // view holder; a row left unlaid would make findViewHolderForAdapterPosition return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Fails with the missing id instead of returning -1, which would surface later as an unclear
     * view-holder error.
     */
    private int position(List<CurrentAccount> accounts, long id) {
        for (int i = 0; i < accounts.size(); i++) if (accounts.get(i).getId() == id) return i;
        throw new AssertionError("no account " + id);
    }

    @Test
    public void accountsWithBalancesAndTapOpensTheAccount() throws Exception {
        signInWithAccounts();
        // the overdraft view of one account switched on (as the account screen does, with a code)
        api().getSignCode(null).execute();
        api().changeAccountSaldoType(10007L, "on", new SignedMessage(
                new Sign(1, server.lastSignKey(), Long.parseLong(server.lastCode())))).execute();
        // Read after the overdraft change so the expected list matches what the home screen loads.
        List<CurrentAccount> accounts = api().getCurrentAccounts(true).execute().body();
        MainActivity a = openHome();
        RecyclerView list = list(a, R.id.accounts);

        assertEquals(accounts.size(), count(list));
        assertEquals("Счета", ((TextView) a.findViewById(R.id.accounts).findViewById(R.id.header_title)).getText().toString());
        View overdraftRow = row(list, position(accounts, 10007));
        assertEquals("Повседневный", ((TextView) overdraftRow.findViewById(R.id.number)).getText().toString());
        // A leading asterisk on the balance marks the account whose overdraft view is on; the hint
        // below the list explains that mark.
        assertTrue(((TextView) overdraftRow.findViewById(R.id.balance)).getText().toString().startsWith("*"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.account_overdraft_mark_hint).getVisibility());
        View plainRow = row(list, position(accounts, 10001));
        assertTrue(!((TextView) plainRow.findViewById(R.id.balance)).getText().toString().startsWith("*"));

        // A plain tap on 10001 must start AccountActivity carrying its id, number and name as
        // extras.
        plainRow.performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(10001L, intent.getLongExtra(AccountActivity.INTENT_ACCOUNT_ID, 0));
        assertEquals("2226290000000011", intent.getStringExtra(AccountActivity.INTENT_ACCOUNT_NUMBER));
        assertEquals("Зарплатный", intent.getStringExtra(AccountActivity.INTENT_ACCOUNT_NAME));
    }

    @Test
    public void longPressCopiesTheAccountNumber() throws Exception {
        signInWithAccounts();
        List<CurrentAccount> accounts = api().getCurrentAccounts(true).execute().body();
        MainActivity a = openHome();
        // A long press opens the action sheet; its copy item puts the account number of 10003 on
        // the clipboard.
        row(list(a, R.id.accounts), position(accounts, 10003)).performLongClick();
        clickSheetItem(R.id.item_copy);

        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("2226298400000013", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void cardStripTapOpensTheCardAndLongPressActsOnIt() throws Exception {
        signInWithAccounts();
        List<CardInfo> cards = api().getCards().execute().body();
        MainActivity a = openHome();
        RecyclerView strip = list(a, R.id.cards);
        assertEquals(cards.size(), count(strip));
        int first = 0;
        // Finds the index of card 20001 in the API order; if it is absent the index stays 0.
        for (int i = 0; i < cards.size(); i++) if (cards.get(i).realmGet$id() == 20001L) first = i;

        View card = row(strip, first);
        card.performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(CardActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(20001L, intent.getLongExtra(CardActivity.INTENT_CARD_ID, 0));

        // Long press, lock item, then the sign code: the card should end up blocked both on screen
        // and on the server.
        card.performLongClick();
        clickSheetItem(R.id.card_menu_lock);
        confirmCode(a);
        // The loop reassigns first, so the lambda needs this effectively final copy.
        int position = first;
        // The row is looked up again on every poll because the list may rebind and replace the
        // view after the status changes.
        await(() -> ((CardStatusOverlay) row(list(a, R.id.cards), position).findViewById(R.id.status_overlay))
                .getStatus() == CardStatus.BLOCKED);
        for (CardInfo c : api().getCards().execute().body()) {
            if (c.realmGet$id() == 20001L) assertEquals(CardStatus.BLOCKED, c.getStatus());
        }
    }

    /**
     * Returns null until the dialog fragment is found and attached, so await can poll for it.
     */
    private static AccountOpenDialog openDialog(MainActivity a) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(AccountOpenDialog.TAG);
        return f instanceof AccountOpenDialog && f.isAdded() ? (AccountOpenDialog) f : null;
    }

    private static void pickCurrency(View dialog, AppConstants.Currency currency) {
        dialog.findViewById(R.id.account_currency).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The picker must list currencies in enum order, so the item at the enum's ordinal carries
        // that currency's title.
        assertEquals(currency.title(), picker.getListView().getItemAtPosition(currency.ordinal()).toString());
        picker.getListView().performItemClick(null, currency.ordinal(), currency.ordinal());
    }

    @Test
    public void openACurrentAccountWithCode() throws Exception {
        signInWithAccounts();
        int before = api().getCurrentAccounts(true).execute().body().size();
        MainActivity a = openHome();
        a.findViewById(R.id.account_open).performClick();
        await(() -> openDialog(a) != null);
        View dialog = openDialog(a).requireView();
        pickCurrency(dialog, AppConstants.Currency.USD);
        dialog.findViewById(R.id.btn_next).performClick();
        confirmCode(a);
        // Waiting for the snackbar ensures the request has finished before the server is asked for
        // the new account list.
        await(() -> snackbarText(a) != null);

        assertEquals("Заявка на открытие счёта принята", snackbarText(a));
        List<CurrentAccount> accounts = api().getCurrentAccounts(true).execute().body();
        assertEquals(before + 1, accounts.size());
        // The new account is expected last, with the currency id the server stores for the USD
        // pick.
        assertEquals(Integer.valueOf(840), accounts.get(accounts.size() - 1).getCurrencyId());
        // The home list must also refresh by itself to show the extra row.
        await(() -> count(list(a, R.id.accounts)) == before + 1);
    }

    @Test
    public void refusalIsShownInlineAndClearedWithTheCurrency() throws Exception {
        signInWithAccounts();
        MainActivity a = openHome();
        a.findViewById(R.id.account_open).performClick();
        await(() -> openDialog(a) != null);
        View dialog = openDialog(a).requireView();
        TextView error = dialog.findViewById(R.id.account_error_text);
        // two current accounts in RUP already, the preset currency
        dialog.findViewById(R.id.btn_next).performClick();
        // The refusal is shown inside the dialog rather than closing it, which the non-null dialog
        // check below confirms.
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("У вас уже открыто максимальное число счетов в RUP", error.getText().toString());
        assertNotNull(openDialog(a));

        // Any currency change hides the error; here EUR is picked and the text must be GONE.
        pickCurrency(dialog, AppConstants.Currency.EUR);
        assertEquals(View.GONE, error.getVisibility());
    }
}
