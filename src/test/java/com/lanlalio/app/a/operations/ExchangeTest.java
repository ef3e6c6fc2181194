/*
 * Checks currency exchange between the client's rouble account 10001 and dollar account 10003 in
 * both directions, and a sale refused for lack of funds. Each test opens the operation screen as
 * an account screen would, picks the other account, types one amount, and then reads the amount
 * the screen derives at the shown rate. The positive alert corrects that amount before the code is
 * confirmed. The balances the server then holds prove what was actually moved.
 */
package com.lanlalio.app.a.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.OperationActivity;

import org.junit.Test;

import java.math.BigDecimal;

/**
 * O2: currency exchange between own accounts at the server's non-cash rate (USD: bank buys at
 * 16.05, sells at 16.35), from an account's "top up" (buy) and "send" (sell).
 */
public class ExchangeTest extends OperationsTestBase {

    private OperationActivity buyDollars() throws Exception {
        signInWithAccounts();
        // Opened as the dollar account's top up: "to" names that account and buy_currency marks
        // the purchase, so only the rouble source is left to pick.
        OperationActivity a = start(OperationActivity.class, new Intent(context(), OperationActivity.class)
                .putExtra("navigated", "from_account")
                .putExtra("to", "2226298400000013")
                .putExtra("buy_currency", true));
        click(a, R.id.account_from);
        choose(a, "2226290000000011");
        // Typing only begins once the sale amount field is visible and no dialog is still showing.
        await(() -> shown(a, R.id.amount_from) && latestDialog() == null);
        return a;
    }

    static String text(OperationActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void buyWithTheSaleAmountRoundedToWhatTheRateReaches() throws Exception {
        OperationActivity a = buyDollars();
        // The bank sells dollars here, so the screen shows the sell rate of 16.35.
        assertEquals("16.3500", text(a, R.id.conversation_course));

        type(a, R.id.amount_from, "100");
        // 100 / 16.35 = 6.116…, which is shown rounded to cents as 6.12.
        assertEquals("6.12", text(a, R.id.amount_to));
        click(a, R.id.btn_send);
        // 6.12 USD cost 100.06 RUP: the sale amount is corrected before the code is asked for
        assertEquals("Сумма продажи будет округлена до 100.06", answerAlert(DialogInterface.BUTTON_POSITIVE));
        assertEquals("100.06", text(a, R.id.amount_from));
        confirmCode(a);

        assertSucceeded(a);
        // 10001 started at 25000 and loses the corrected 100.06; 10003 gains exactly 6.12 on its
        // 1500.
        assertEquals(new BigDecimal("24899.94"), server.balance(10001));
        assertEquals(new BigDecimal("1506.12"), server.balance(10003));
        assertEquals("Обмен валюты", lastOperation(10003).getTitle());
    }

    @Test
    public void sellWithTheBuyAmountRoundedToWhatTheRateReaches() throws Exception {
        signInWithAccounts();
        OperationActivity a = start(OperationActivity.class, new Intent(context(), OperationActivity.class)
                .putExtra("navigated", "from_account")
                .putExtra("from", "2226298400000013")
                .putExtra("sell_currency", true));
        click(a, R.id.account_to_own);
        choose(a, "2226290000000011");
        await(() -> shown(a, R.id.amount_to) && latestDialog() == null);
        // The client sells dollars, so the bank's buy rate of 16.05 applies.
        assertEquals("16.0500", text(a, R.id.conversation_course));

        type(a, R.id.amount_to, "100");
        // The dollars needed are 100 / 16.05 = 6.2305…, shown as 6.23 and not rounded up to 6.24.
        assertEquals("6.23", text(a, R.id.amount_from));
        click(a, R.id.btn_send);
        // 6.23 USD bring 99.99 RUP
        assertEquals("Сумма покупки будет округлена до 99.99", answerAlert(DialogInterface.BUTTON_POSITIVE));
        confirmCode(a);

        assertSucceeded(a);
        // 1500 − 6.23 = 1493.77 and 25000 + 99.99 = 25099.99.
        assertEquals(new BigDecimal("1493.77"), server.balance(10003));
        assertEquals(new BigDecimal("25099.99"), server.balance(10001));
    }

    @Test
    public void saleAboveTheBalanceIsRefused() throws Exception {
        OperationActivity a = buyDollars();
        // One kopeck more than the 25000 held on 10001.
        type(a, R.id.amount_from, "25000.01");
        click(a, R.id.btn_send);

        assertEquals("Недостаточно средств на счёте", snackbar(a));
        // No confirmation code was requested, so the refusal happens before the server is asked
        // for one.
        assertNull(server.lastCode());
    }
}
