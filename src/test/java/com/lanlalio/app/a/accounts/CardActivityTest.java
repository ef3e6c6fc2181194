/*
 * Drives the card screen under Robolectric against the in-process test server, for several cards
 * identified by id. Each test signs in with accounts and cards stored, opens CardActivity with a
 * card id, and uses the action sheet, code dialogs and child fragments as a user would. It then
 * checks the screen (status overlay, list row counts, visibility of containers) and the card as
 * the server now returns it through serverCard. open returns only once the child frame is visible,
 * so tests begin after the card has loaded. Changes that need a code go through confirmCode, which
 * by default types the code the server sent last.
 */
package com.lanlalio.app.a.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.CardActivity;
import com.lanlalio.app.a.activity.ContractDetailsActivity;
import com.lanlalio.app.a.activity.OperationActivity;
import com.lanlalio.app.a.api.model.accounts.AccountItem;
import com.lanlalio.app.a.api.model.cards.modern.response.CardInfo;
import com.lanlalio.app.a.api.model.cards.modern.response.CardStatus;
import com.lanlalio.app.a.api.model.cards.modern.response.CardTrackEventType;
import com.lanlalio.app.a.element.ui.indicator.CardLimitOverlay;
import com.lanlalio.app.a.element.ui.indicator.CardStatusOverlay;
import com.lanlalio.app.a.element.utils.indicator.timeline.LineType;
import com.lanlalio.app.a.element.utils.indicator.timeline.TimelineView;
import com.lanlalio.app.a.fragment.dialog.AccountChooseDialog;
import com.lanlalio.app.a.fragment.dialog.bottomsheet.CardDetailsSheet;
import com.lanlalio.app.a.fragment.dialog.fullscreen.card.CardStatementFragment;
import com.lanlalio.app.a.fragment.dialog.fullscreen.card.CardTrackingFragment;
import com.lanlalio.app.a.fragment.dialog.verify.VerifyDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CardActivityTest extends AccountsTestBase {

    private CardActivity open(long cardId) {
        Intent intent = new Intent(context(), CardActivity.class).putExtra(CardActivity.INTENT_CARD_ID, cardId);
        CardActivity a = Robolectric.buildActivity(CardActivity.class, intent).setup().get();
        // frame_layout_child becomes visible only after the card's data is shown; until then the
        // screen's views hold no card.
        await(() -> a.findViewById(R.id.frame_layout_child).getVisibility() == View.VISIBLE);
        return a;
    }

    private void openActions(CardActivity a) {
        // openActions asserts that a sheet is showing, so a missing or hidden button fails here
        // rather than inside clickSheetItem.
        a.findViewById(R.id.fab_card_actions).performClick();
        assertNotNull(latestSheet());
    }

    private CardInfo serverCard(long id) throws Exception {
        // Reads the card from the server's card list, not from the screen; returns null when no
        // card has this id.
        for (CardInfo card : api().getCards().execute().body()) {
            if (card.realmGet$id() == id) return card;
        }
        return null;
    }

    private static CardStatus shownStatus(CardActivity a) {
        // The status as the overlay draws it, which may lag behind the server until the screen
        // reloads.
        return ((CardStatusOverlay) a.findViewById(R.id.card_item_status_overlay)).getStatus();
    }

    private static int rows(CardActivity a, int listId) {
        RecyclerView list = a.findViewById(listId);
        // Returns 0 while the list has no adapter, so await on a positive count waits for loading
        // instead of throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void cardWithItsBalancesAndOperations() throws Exception {
        signInWithAccounts();
        CardActivity a = open(20001);
        // The operations list loads apart from the card itself, so its rows are awaited
        // separately.
        await(() -> rows(a, R.id.list) > 0);

        assertEquals("9105 **** **** 1234", ((TextView) a.findViewById(R.id.card_item_number)).getText().toString());
        assertEquals("Clover Classic", ((TextView) a.findViewById(R.id.card_item_name)).getText().toString());
        assertEquals(CardStatus.ACTIVE, shownStatus(a));
        assertEquals(2, rows(a, R.id.balance_list));
        assertEquals(View.GONE, a.findViewById(R.id.credit_amount_container).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.card_tracking_container).getVisibility());
        // Face, balances and the start of the operations on one screen.
        int[] operations = new int[2];
        // reachable asserts the list is shown with a size; its top edge in window coordinates must
        // lie above the window's bottom.
        reachable(a.findViewById(R.id.card_last_operations)).getLocationInWindow(operations);
        assertTrue(operations[1] < a.getWindow().getDecorView().getHeight());
    }

    @Test
    public void blockAndUnblockWithCode() throws Exception {
        signInWithAccounts();
        CardActivity a = open(20001);
        openActions(a);
        clickSheetItem(R.id.card_menu_lock);
        confirmCode(a);
        // Waiting for the screen's status first ensures the server has applied the change before
        // it is read back.
        await(() -> shownStatus(a) == CardStatus.BLOCKED);
        assertEquals(CardStatus.BLOCKED, serverCard(20001).getStatus());

        openActions(a);
        // A blocked card's sheet no longer offers blocking, only unblocking.
        assertFalse(sheetHas(R.id.card_menu_lock));
        clickSheetItem(R.id.card_menu_unlock);
        confirmCode(a);
        await(() -> shownStatus(a) == CardStatus.ACTIVE);
        assertEquals(CardStatus.ACTIVE, serverCard(20001).getStatus());
    }

    @Test
    public void contactlessOffWithCode() throws Exception {
        signInWithAccounts();
        CardActivity a = open(20001);
        openActions(a);
        // Contactless is already on, so the sheet offers only the switch to turn it off.
        assertFalse(sheetHas(R.id.card_menu_contactless_on));
        clickSheetItem(R.id.card_menu_contactless_off);
        confirmCode(a);
        // There is no screen state to wait on, so the server is polled each loop until the flag
        // turns off.
        await(() -> !serverCardContactless());

        assertFalse(serverCard(20001).realmGet$allowContactless());
    }

    /**
     * Wraps the checked exception so the call can sit inside a BooleanSupplier.
     */
    private boolean serverCardContactless() {
        try {
            return serverCard(20001).realmGet$allowContactless();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void refusedCodeAsksForTheCodeAgain() throws Exception {
        signInWithAccounts();
        CardActivity a = open(20001);
        openActions(a);
        clickSheetItem(R.id.card_menu_overdraft_on);
        // The activity adds this code dialog under the tag "on".
        await(() -> a.getSupportFragmentManager().findFragmentByTag("on") instanceof VerifyDialog);
        // Kept to tell the re-asked dialog from the first one by identity.
        Fragment first = a.getSupportFragmentManager().findFragmentByTag("on");
        confirmCode(a, () -> "000000");
        await(() -> "Неверный код подтверждения".equals(ShadowToast.getTextOfLatestToast()));
        // The same tag with a different instance shows a fresh dialog was opened after the
        // refusal, not the old one left on screen.
        await(() -> a.getSupportFragmentManager().findFragmentByTag("on") != first
                && a.getSupportFragmentManager().findFragmentByTag("on") instanceof VerifyDialog);
        assertFalse(serverCard(20001).realmGet$allowOverdraft());

        // With the server's code accepted, the server is polled until overdraft is allowed.
        confirmCode(a);
        await(() -> {
            try {
                return serverCard(20001).realmGet$allowOverdraft();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void pinCounterReset() throws Exception {
        signInWithAccounts();
        CardActivity a = open(20001);
        openActions(a);
        clickSheetItem(R.id.card_menu_pin_reset);
        // Resetting the PIN counter needs no code; the result comes straight back as a snackbar.
        await(() -> snackbarText(a) != null);

        assertEquals("Счётчик попыток ввода ПИН-кода сброшен", snackbarText(a));
    }

    @Test
    public void linkAnotherAccountWithCode() throws Exception {
        signInWithAccounts();
        CardActivity a = open(20001);
        openActions(a);
        clickSheetItem(R.id.card_menu_account_add);
        Fragment chooser = a.getSupportFragmentManager().findFragmentByTag(AccountChooseDialog.TAG);
        // The chooser lists accounts in a ListView whose items are AccountItem.
        ListView accounts = chooser.requireView().findViewById(R.id.accountsListView);
        for (int i = 0; i < accounts.getAdapter().getCount(); i++) {
            // the chooser leaves out the card's own currencies (RUP, RUB)
            assertFalse(java.util.List.of(1, 643).contains(((AccountItem) accounts.getAdapter().getItem(i)).currency));
            if (((AccountItem) accounts.getAdapter().getItem(i)).id == 10003L) {
                // The id passed is the position; the loop goes on after the click so every item's
                // currency is still checked.
                accounts.performItemClick(null, i, i);
            }
        }
        confirmCode(a);
        // A showing AlertDialog is taken as the end of the linking request.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());

        // After linking, the server lists three accounts for the card.
        assertEquals(3, serverCard(20001).realmGet$accounts().size());
    }

    @Test
    public void virtualCardDetailsAfterCode() throws Exception {
        signInWithAccounts();
        CardActivity a = open(20003);
        openActions(a);
        clickSheetItem(R.id.card_menu_details);
        confirmCode(a);
        await(() -> a.getSupportFragmentManager().findFragmentByTag(CardDetailsSheet.TAG) != null);
        View sheet = a.getSupportFragmentManager().findFragmentByTag(CardDetailsSheet.TAG).requireView();
        TextView number = sheet.findViewById(R.id.text_number);
        // Before the toggle, the number shows only its last four digits and the CVC is hidden.
        assertEquals("•••• •••• •••• 9012", number.getText().toString());
        assertEquals("•••", ((TextView) sheet.findViewById(R.id.text_cvc_cvv)).getText().toString());

        // The toggle reveals the full number and the holder in the same views.
        sheet.findViewById(R.id.toggleButtonWrap).performClick();
        assertEquals("5454 5400 0002 9012", number.getText().toString());
        assertEquals("IVAN IVANOV", ((TextView) sheet.findViewById(R.id.text_holder)).getText().toString());
    }

    @Test
    public void statementOfAnInternationalCard() throws Exception {
        signInWithAccounts();
        CardActivity a = open(20002);
        // The expected count comes from the same statement request the screen makes for this card.
        int expected = api().cardGetStatement("VISA", 20002L).execute().body().size();
        openActions(a);
        clickSheetItem(R.id.card_menu_statement);
        await(() -> a.getSupportFragmentManager().findFragmentByTag(null) != null || statement(a) != null);
        // statement(a) is not null-checked; requireView throws if the fragment has no view yet.
        RecyclerView list = statement(a).requireView().findViewById(R.id.card_statement);
        await(() -> list.getAdapter() != null);

        assertTrue(expected > 0);
        assertEquals(expected, list.getAdapter().getItemCount());
    }

    private static Fragment statement(CardActivity a) {
        // Found by type among the activity's fragments; null when none is added.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof CardStatementFragment) return f;
        }
        return null;
    }

    @Test
    public void cardOnItsWayShowsDelivery() throws Exception {
        signInWithAccounts();
        CardActivity a = open(20006);

        // A card in delivery shows its four tracking steps in place of the operations.
        assertEquals(CardStatus.TRACKED, shownStatus(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.card_tracking_container).getVisibility());
        assertEquals(4, rows(a, R.id.card_tracker));
        assertEquals(View.GONE, a.findViewById(R.id.card_last_operations).getVisibility());

        openActions(a);
        // A card still on its way offers no blocking.
        assertFalse(sheetHas(R.id.card_menu_lock));
        clickSheetItem(R.id.card_menu_track);
        await(() -> true);
        // The last CardTrackingFragment in the list is kept; if none exists, requireView below
        // throws.
        Fragment tracking = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof CardTrackingFragment) tracking = f;
        }
        RecyclerView list = tracking.requireView().findViewById(R.id.card_tracker);
        assertEquals(4, list.getAdapter().getItemCount());
        // The row of the last step, reused for a middle one, gets its line to the next step back.
        RecyclerView.Adapter adapter = list.getAdapter();
        // One holder of view type 0, bound first to the last position and then to a middle one, as
        // RecyclerView does when it recycles a row.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 3);
        adapter.bindViewHolder(row, 1);
        assertEquals(LineType.NORMAL, ((TimelineView) row.itemView.findViewById(R.id.timeline)).getLineType());
        // The step the bank sends as GET_PRB reads as its constant.
        assertEquals(CardTrackEventType.GET_CENTRAL, serverCard(20006).realmGet$tracking().events.get(2).getType());
    }

    @Test
    public void accountChooserRecreatedBySystemCloses() throws Exception {
        signInWithAccounts();
        // The controller is kept so the activity can be recreated later, which open does not
        // allow.
        ActivityController<CardActivity> c = Robolectric.buildActivity(CardActivity.class,
                new Intent(context(), CardActivity.class).putExtra(CardActivity.INTENT_CARD_ID, 20001L)).setup();
        await(() -> c.get().findViewById(R.id.frame_layout_child).getVisibility() == View.VISIBLE);
        openActions(c.get());
        clickSheetItem(R.id.card_menu_account_add);
        assertNotNull(c.get().getSupportFragmentManager().findFragmentByTag(AccountChooseDialog.TAG));
        // recreate destroys and rebuilds the activity as on a configuration change, so restored
        // fragments are recreated by the system.
        c.recreate();
        // The recreated chooser must close itself rather than stay on screen.
        await(() -> c.get().getSupportFragmentManager().findFragmentByTag(AccountChooseDialog.TAG) == null);
    }

    @Test
    public void topUpAndWithdrawOfAnInternationalCardHandOn() throws Exception {
        signInWithAccounts();
        CardActivity a = open(20002);
        openActions(a);
        clickSheetItem(R.id.card_menu_fill);
        Intent fill = shadowOf(a).getNextStartedActivity();
        assertEquals(OperationActivity.class.getName(), fill.getComponent().getClassName());
        // The destination is passed as the card's number text together with its id.
        assertEquals("***********4111 **** **** 5678", fill.getStringExtra("to"));
        // A default of 0 makes a missing extra fail the check.
        assertEquals(20002L, fill.getLongExtra("to_card_id", 0));
        assertEquals(840, fill.getIntExtra("from_currency", 0));

        openActions(a);
        clickSheetItem(R.id.card_menu_withdraw);
        Intent withdraw = shadowOf(a).getNextStartedActivity();
        assertEquals(20002L, withdraw.getLongExtra("from_card_id", 0));
        assertEquals(840, withdraw.getIntExtra("to_currency", 0));
    }

    @Test
    public void creditCardShowsLimitAndOpensItsContract() throws Exception {
        signInWithAccounts();
        CardActivity a = open(20004);

        // A credit card shows its available amount and debt in place of the balance list.
        assertEquals(View.VISIBLE, a.findViewById(R.id.credit_amount_container).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.balance_list).getVisibility());
        CardInfo card = serverCard(20004);
        // Both texts must match the server's display values exactly.
        assertEquals(card.realmGet$credit().getDisplayAmount(), ((TextView) a.findViewById(R.id.credit_available_text)).getText().toString());
        assertEquals(card.realmGet$credit().getDisplayDebt(), ((TextView) a.findViewById(R.id.credit_debt_text)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.card_message_text).getVisibility());
        // 15000 of a 20000 limit left: the overlay marks the spent quarter
        assertEquals(0.75f, ((CardLimitOverlay) a.findViewById(R.id.card_item_limit_overlay)).getLimit(), 0.001f);

        openActions(a);
        clickSheetItem(R.id.card_menu_credit);
        // The credit item opens the contract screen for the card's contract, 40003.
        Intent contract = shadowOf(a).getNextStartedActivity();
        assertEquals(ContractDetailsActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals(40003L, contract.getLongExtra("contract_id", 0));
    }

    @Test
    public void missingCardIdShowsMessage() throws Exception {
        signInWithAccounts();
        // The intent carries no card id, so the screen shows its error state instead of loading a
        // card.
        CardActivity a = Robolectric.buildActivity(CardActivity.class, new Intent(context(), CardActivity.class)).setup().get();

        assertEquals(a.getString(R.string.activity_card_no_such_card_id),
                ((TextView) a.findViewById(R.id.frame_layout_state).findViewById(R.id.loader_message)).getText().toString());
    }
}
