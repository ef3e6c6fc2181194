/*
 * Runs multi-transfer sends through MultiTransferActivity. A phone typed into the search field
 * fills a card list, which is awaited through row; tapping a card opens the pay screen, known by
 * btn_pay appearing. Each test signs in with cards first. Results are checked on the screen, in
 * server balances and in the recent recipients stored through UserHolder.
 */
package com.lanlalio.app.a.multitransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.MainActivity;
import com.lanlalio.app.a.activity.MultiTransferActivity;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.MultiTransferRecentCard;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;

import bankserver.BankServer;

public class MultiTransferSendTest extends MultiTransferTestBase {

    /** MT1: the number finds Petrova's card; the transfer reaches her account and she becomes a recent recipient. */
    @Test
    public void sendsToCardFoundByPhone() throws Exception {
        signInWithCards(BankServer.TEST_LOGIN, BankServer.TEST_PASSWORD);
        MultiTransferActivity a = Robolectric.buildActivity(MultiTransferActivity.class,
                new Intent(context(), MultiTransferActivity.class)).setup().get();
        ((EditText) a.findViewById(R.id.phoneInput)).setText("77787654");
        // row waits until the search for the typed number has put a card in the list, then taps
        // that card.
        row(a.findViewById(R.id.mt_cards_list), 0).performClick();
        await(() -> a.findViewById(R.id.btn_pay) != null);
        ((EditText) a.findViewById(R.id.amount)).setText("150");
        ((EditText) a.findViewById(R.id.note)).setText("За обед");
        a.findViewById(R.id.btn_pay).performClick();
        confirmCode(a);

        // A successful payment starts MainActivity with the success string as its message extra.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(a.getString(R.string.operation_success), home.getStringExtra(MainActivity.EXTRA_MESSAGE));
        // Account 10001 drops from 25000.00 to 24850.00 by the 150 sent, and 10401 ends at
        // 10150.00, 150 more than it held before.
        assertEquals(new BigDecimal("24850.00"), server.balance(10001));
        assertEquals(new BigDecimal("10150.00"), server.balance(10401));
        // Entry 0 is the recipient just paid, stored with the card's last four digits and its id.
        MultiTransferRecentCard recent = UserHolder.getActive().getRecentMultiTransfers().get(0);
        assertEquals("4321", recent.realmGet$number());
        assertEquals(Long.valueOf(20101), recent.realmGet$id());
    }

    /** The search starts at the eighth digit, takes no ninth, and says when the number has no cards. */
    @Test
    public void searchesByEightDigits() throws Exception {
        signInWithCards(BankServer.TEST_LOGIN, BankServer.TEST_PASSWORD);
        MultiTransferActivity a = Robolectric.buildActivity(MultiTransferActivity.class,
                new Intent(context(), MultiTransferActivity.class)).setup().get();
        EditText phone = a.findViewById(R.id.phoneInput);
        RecyclerView cards = a.findViewById(R.id.mt_cards_list);
        // Seven digits start no search, so the list stays empty.
        phone.append("7776666");
        await(() -> true);
        assertEquals(0, cards.getAdapter().getItemCount());
        phone.append("6");
        // The ninth digit is dropped and the field keeps eight digits. The list then fills with
        // that number's cards.
        phone.append("9");
        assertEquals("77766666", phone.getText().toString());
        row(cards, 0);
        assertEquals("Кузнецова Е.", ((TextView) row(cards, 0).findViewById(R.id.mt_card_holder_name)).getText().toString());

        phone.setText("77700000");
        // The no-cards text is the loader message inside the search progress view, formatted with
        // the searched number. The wait lasts until it matches.
        TextView message = a.findViewById(R.id.searchProgress).findViewById(R.id.loader_message);
        String none = a.getString(R.string.multitransfer_no_cards, "77700000");
        await(() -> none.contentEquals(message.getText()));
        assertTrue(message.isShown());
        assertFalse(cards.isShown());
    }

    /** Paying without an amount marks the field and sends nothing. */
    @Test
    public void amountIsRequired() throws Exception {
        signInWithCards(BankServer.TEST_LOGIN, BankServer.TEST_PASSWORD);
        MultiTransferActivity a = Robolectric.buildActivity(MultiTransferActivity.class,
                new Intent(context(), MultiTransferActivity.class)).setup().get();
        ((EditText) a.findViewById(R.id.phoneInput)).setText("77787654");
        row(a.findViewById(R.id.mt_cards_list), 0).performClick();
        await(() -> a.findViewById(R.id.btn_pay) != null);
        a.findViewById(R.id.btn_pay).performClick();
        await(() -> true);

        assertEquals("Введите сумму", String.valueOf(((TextInputLayout) a.findViewById(R.id.amount_wrap)).getError()));
        // Only the amount field is marked; the source card field has no error.
        assertNull(((TextInputLayout) a.findViewById(R.id.card_from_wrap)).getError());
        assertNull(a.getSupportFragmentManager().findFragmentByTag("MULTITRANSFER_MAKE"));
        // No make-transfer fragment was added and the balance stays at 25000.00, so nothing
        // reached the server.
        assertEquals(new BigDecimal("25000.00"), server.balance(10001));
    }
}
