package com.lanlalio.app.a.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.OperationActivity;

import org.junit.Test;

import java.math.BigDecimal;

/**
 * O4–O6: cards of the bank topped up from an account, and an own card's money sent to an own
 * account. The Visa card (id 20002) keeps its money on USD account 10101.
 */
public class CardTopUpTest extends OperationsTestBase {

    /** As the card screen's "top up" starts it (CardActions FILL). */
    private OperationActivity topUpVisa() throws Exception {
        signInWithAccounts();
        OperationActivity a = start(OperationActivity.class, new Intent(context(), OperationActivity.class)
                .putExtra("navigated", "from_account")
                .putExtra("to", "***********4111 **** **** 5678")
                .putExtra("to_card_id", 20002L)
                .putExtra("from_currency", 840));
        click(a, R.id.account_from);
        choose(a, "2226290000000011");
        // the card limits arrive while a progress dialog shows
        await(() -> latestDialog() == null);
        return a;
    }

    /** As the rouble account's "send" starts it (AccountActivity); the card is then typed by its number. */
    private OperationActivity topUpByNumberFromRoubles() throws Exception {
        signInWithAccounts();
        return start(OperationActivity.class, new Intent(context(), OperationActivity.class)
                .putExtra("navigated", "from_account")
                .putExtra("from", "2226290000000011"));
    }

    @Test
    public void ownInternationalCardFromRoublesWithCommission() throws Exception {
        OperationActivity a = topUpVisa();
        assertTrue("the chosen account can't be read", contrastOnScreen(a.findViewById(R.id.account_from)) >= 3);
        type(a, R.id.amount, "100");
        click(a, R.id.btn_send);

        // card rate 16.3173 RUP per USD, commission 1 %
        assertEquals("Со счёта 2226290000000011 будет списано 1 631.73 RUP.\nКомиссия: 16.32 RUP.\nИтого: 1 648.05 RUP.\n\nПродолжить?",
                answerAlert(DialogInterface.BUTTON_POSITIVE));
        confirmCode(a);

        assertSucceeded(a);
        assertEquals(new BigDecimal("23351.95"), server.balance(10001));
        assertEquals(new BigDecimal("520.00"), server.balance(10101));
        assertEquals("Пополнение карты", lastOperation(10101).getTitle());
    }

    /** The card swapped for an own rouble account: a plain transfer, no longer a card top-up. */
    @Test
    public void ownAccountChosenInsteadOfTheCardIsAPlainTransfer() throws Exception {
        OperationActivity a = topUpByNumberFromRoubles();
        type(a, R.id.account_to, "4111 1100 0005 5678");
        await(() -> shown(a, R.id.amount));
        click(a, R.id.account_to_own);
        choose(a, "2226290000000027");
        type(a, R.id.amount, "100");
        click(a, R.id.btn_send);
        confirmCode(a);

        assertSucceeded(a);
        assertEquals(new BigDecimal("24900.00"), server.balance(10001));
        assertEquals(new BigDecimal("8100.00"), server.balance(10007)); // with its 5000 overdraft
    }

    @Test
    public void amountAboveTheCardLimitIsRefused() throws Exception {
        OperationActivity a = topUpVisa();
        type(a, R.id.amount, "3000.01");
        click(a, R.id.btn_send);

        assertEquals("Пополнение карты с конвертацией: не более 3000.00 USD за операцию", snackbar(a));
        assertNull(server.lastCode());
    }

    @Test
    public void cardOfTheBankFoundByItsNumber() throws Exception {
        signInWithAccounts();
        OperationActivity a = start(OperationActivity.class, new Intent(context(), OperationActivity.class)
                .putExtra("navigated", "from_account")
                .putExtra("from", "2226298400000013")
                .putExtra("sell_currency", true));
        type(a, R.id.account_to, "4111 1100 0005 5678");
        await(() -> shown(a, R.id.amount));
        type(a, R.id.amount, "50");
        click(a, R.id.btn_send);
        confirmCode(a);

        assertSucceeded(a);
        assertEquals(new BigDecimal("1450.00"), server.balance(10003));
        assertEquals(new BigDecimal("470.00"), server.balance(10101));
    }

    /** The own Clover card in RUB: the app recharges only Visa and Mastercard by number, so no code is asked. */
    @Test
    public void ownRoubleCardIsNotToppedUpFromRoubles() throws Exception {
        OperationActivity a = topUpByNumberFromRoubles();
        type(a, R.id.account_to, "9105 0000 0006 2468");
        await(() -> snackbar(a) != null || shown(a, R.id.amount));

        assertEquals("Пополнение карты в этой валюте недоступно", snackbar(a));
        assertFalse(shown(a, R.id.amount));
        assertNull(server.lastCode());
    }

    @Test
    public void cardsOfOtherBanksAreRefused() throws Exception {
        OperationActivity a = topUpByNumberFromRoubles();
        type(a, R.id.account_to, "9112000000000006");

        assertEquals("Пополнение карт других банков недоступно", snackbar(a));
        assertEquals("", ExchangeTest.text(a, R.id.account_to));
    }

    @Test
    public void withdrawalFromOwnCardToOwnAccount() throws Exception {
        signInWithAccounts();
        // as the card screen's "withdraw" starts it (CardActions WITHDRAW)
        OperationActivity a = start(OperationActivity.class, new Intent(context(), OperationActivity.class)
                .putExtra("navigated", "from_account")
                .putExtra("from", "***********4111 **** **** 5678")
                .putExtra("from_card_id", 20002L)
                .putExtra("to_currency", 840));
        click(a, R.id.account_to_own);
        choose(a, "2226298400000013");
        type(a, R.id.amount, "50");
        click(a, R.id.btn_send);

        assertEquals("Сумма: 50.00 USD\nКомиссия: 1.00 USD\nИтого: 51.00 USD\n\nПродолжить?",
                answerAlert(DialogInterface.BUTTON_POSITIVE));
        confirmCode(a);
        assertSucceeded(a);
        assertEquals(new BigDecimal("369.00"), server.balance(10101));
        assertEquals(new BigDecimal("1550.00"), server.balance(10003));
    }
}
