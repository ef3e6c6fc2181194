/*
 * Drives the transfer screen through pay orders against the test server and checks balances, the
 * operation history and refusals. Each test starts with payOrder, which signs in, opens the screen
 * as if from an account with a sender number and types the recipient. Most tests then call fill
 * before pressing send. The sender 2226290000000011 debits server account 10001, which starts at
 * 25000.00 as the balance asserts show.
 */
package com.lanlalio.app.a.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.OperationActivity;

import org.junit.Test;

import java.math.BigDecimal;

/** O3: a pay order to another account: checked by the server, commission confirmed, sent. */
public class PayOrderTest extends OperationsTestBase {

    /**
     * The recipient is typed right after the screen starts. otherBanksTakeOnlyRoubles asserts on
     * the screen straight after this call, before any other field is filled.
     */
    private OperationActivity payOrder(String from, String to) throws Exception {
        signInWithAccounts();
        OperationActivity a = start(OperationActivity.class, new Intent(context(), OperationActivity.class)
                .putExtra("navigated", "from_account")
                .putExtra("from", from));
        type(a, R.id.account_to, to);
        return a;
    }

    /**
     * Item 3 of the comment template list is the purpose that the first test reads back as «Оплата
     * по договору».
     */
    private static void fill(OperationActivity a, String amount) {
        type(a, R.id.name, "Петрова А.С.");
        type(a, R.id.fiscal, "0200012345");
        click(a, R.id.choose_comment_template);
        pickItem(3);
        type(a, R.id.amount, amount);
    }

    @Test
    public void payOrderToAnotherClientOfTheBank() throws Exception {
        OperationActivity a = payOrder("2226290000000011", "2226290000000401");
        fill(a, "200");
        assertEquals("Оплата по договору", ExchangeTest.text(a, R.id.comment_template));
        click(a, R.id.btn_send);
        confirmCode(a);

        assertSucceeded(a);
        // The sender goes from 25000.00 to 24800.00 and the recipient from 10000.00 to 10200.00.
        // Inside this bank no commission is taken, unlike the transfer to 2226390000001234 below.
        assertEquals(new BigDecimal("24800.00"), server.balance(10001));
        assertEquals(new BigDecimal("10200.00"), server.balance(10401));
        assertEquals("Платёжное поручение", lastOperation(10001).getTitle());
        assertEquals("Оплата по договору", lastOperation(10001).getSubtitle());
    }

    @Test
    public void commissionIsConfirmedBeforeTheCode() throws Exception {
        OperationActivity a = payOrder("2226290000000011", "2226390000001234");
        fill(a, "200");
        click(a, R.id.btn_send);

        assertEquals("При переводе будет взиматься комиссия 2.00 RUP.\n\nВы хотите отправить средства?",
                answerAlert(DialogInterface.BUTTON_POSITIVE));
        confirmCode(a);
        assertSucceeded(a);
        // 25000.00 − 200 − 2.00 = 24798.00. The commission is debited from the sender on top of
        // the amount.
        assertEquals(new BigDecimal("24798.00"), server.balance(10001));
    }

    @Test
    public void missingAccountOfTheBankIsRefused() throws Exception {
        OperationActivity a = payOrder("2226290000000011", "2226290000009999");
        fill(a, "200");
        click(a, R.id.btn_send);
        // Waits for either outcome, the refusal snackbar or a code on the server, so the test ends
        // as soon as one happens. The asserts below then check which one it was.
        await(() -> snackbar(a) != null || server.lastCode() != null);

        assertEquals("Счёт получателя 2226290000009999 не найден в банке", snackbar(a));
        assertNull(server.lastCode());
    }

    @Test
    public void purposeIsRequired() throws Exception {
        // fill is not called, so no comment template is picked and the purpose stays empty.
        OperationActivity a = payOrder("2226290000000011", "2226290000000401");
        type(a, R.id.name, "Петрова А.С.");
        type(a, R.id.amount, "200");
        click(a, R.id.btn_send);

        assertEquals("Укажите назначение платежа", snackbar(a));
        assertNull(server.lastCode());
    }

    @Test
    public void otherBanksTakeOnlyRoubles() throws Exception {
        // The sender is the USD account, whose currency digits 840 are read as USD in
        // RecipientParserTest, and the recipient is at bank 45. The refusal comes without pressing
        // send, and the rest of the form stays hidden.
        OperationActivity a = payOrder("2226298400000013", "2226458400001234");

        assertEquals("Переводы в другие банки возможны только в рублях ПМР", snackbar(a));
        assertFalse(shown(a, R.id.name));
    }
}
