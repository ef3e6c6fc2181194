/*
 * Drives the deposit details screen against the test server: one test checks the shown fields, two
 * top up or withdraw through the account chooser, the amount dialog and the code confirmation,
 * then read both balances from the server. The last test checks that the amount dialog caps a
 * withdrawal at the balance above the minimum, without confirming anything.
 */
package com.lanlalio.app.a.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.ContractDetailsActivity;
import com.lanlalio.app.a.activity.MainActivity;
import com.lanlalio.app.a.api.model.contracts.ContractType;

import org.junit.Test;

import java.math.BigDecimal;

/** Deposit 40001 «Накопительный»: RUP, account 10301 (20 000.00), minimum balance 1 000.00. */
public class DepositTest extends ContractsTestBase {

    private static String text(ContractDetailsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void depositDetails() throws Exception {
        // signIn alone is enough, since nothing is chosen from the accounts.
        signIn();
        ContractDetailsActivity a = details(40001, ContractType.DEPOSIT);
        assertEquals("2226290000000301", text(a, R.id.deposit_account));
        assertTrue(text(a, R.id.deposit_amount), text(a, R.id.deposit_amount).startsWith("20 000"));
        assertTrue(text(a, R.id.deposit_limit_min_amount), text(a, R.id.deposit_limit_min_amount).startsWith("1 000"));
        // The rate is shown with two decimals and a percent sign.
        assertEquals("7.50%", text(a, R.id.deposit_percent_current));
        // details() waits on the deposit container; the credit container of the same screen must
        // stay hidden.
        assertEquals(View.GONE, a.findViewById(R.id.credit_container).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_deposit_fund).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_deposit_withdraw).getVisibility());
    }

    @Test
    public void topUpDeposit() throws Exception {
        signInWithAccounts();
        ContractDetailsActivity a = details(40001, ContractType.DEPOSIT);
        a.findViewById(R.id.btn_deposit_fund).performClick();
        chooseAccount(a, "2226290000000011");
        typeAmount(a, "1500").findViewById(R.id.actionConfirm).performClick();
        confirmCode(a);
        // Only the start of a next activity is awaited here, as the sign the operation finished;
        // its class is not checked.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        // 1 500 moves from 10001 to the deposit account: 20 000 + 1 500 = 21 500.
        assertEquals(new BigDecimal("21500.00"), server.balance(10301));
        assertEquals(new BigDecimal("23500.00"), server.balance(10001));
    }

    @Test
    public void withdrawFromDeposit() throws Exception {
        signInWithAccounts();
        ContractDetailsActivity a = details(40001, ContractType.DEPOSIT);
        a.findViewById(R.id.btn_deposit_withdraw).performClick();
        chooseAccount(a, "2226290000000011");
        typeAmount(a, "2000").findViewById(R.id.actionConfirm).performClick();
        confirmCode(a);
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // 2 000 leaves the deposit, 20 000 − 2 000 = 18 000, and arrives on 10001.
        assertEquals(new BigDecimal("18000.00"), server.balance(10301));
        assertEquals(new BigDecimal("27000.00"), server.balance(10001));
    }

    @Test
    public void withdrawalStopsAtTheMinimumBalance() throws Exception {
        signInWithAccounts();
        ContractDetailsActivity a = details(40001, ContractType.DEPOSIT);
        a.findViewById(R.id.btn_deposit_withdraw).performClick();
        chooseAccount(a, "2226290000000011");
        // 20 000 on the deposit, 1 000 must stay: at most 19 000
        View dialog = typeAmount(a, "19000.01");
        // One cent over 19 000 leaves confirm disabled.
        assertFalse(dialog.findViewById(R.id.actionConfirm).isEnabled());
        // The same dialog gets the new text, so the view held from before shows the change.
        typeAmount(a, "19000");
        assertTrue(dialog.findViewById(R.id.actionConfirm).isEnabled());
        // Nothing was confirmed, so the deposit still holds 20 000.
        assertEquals(new BigDecimal("20000.00"), server.balance(10301));
    }
}
