/*
 * Runs the credit screens against the test server: each test signs in, opens a contract's details
 * as the list does, and either checks the shown figures or drives a repayment or a tranche through
 * the account chooser, the amount dialog and the code confirmation. After an operation the screen
 * is expected to start MainActivity, and the outcome is read back from the server through held()
 * or server.balance rather than from the screen.
 */
package com.lanlalio.app.a.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.ContractDetailsActivity;
import com.lanlalio.app.a.activity.MainActivity;
import com.lanlalio.app.a.api.model.contracts.ContractDetails;
import com.lanlalio.app.a.api.model.contracts.ContractType;
import com.lanlalio.app.a.fragment.dialog.AccountChooseDialog;

import org.junit.Test;

import java.math.BigDecimal;

/**
 * Credits of the main client: 40003 credit card (repaid from the reserve), 40004 consumer loan
 * (debt 32 000 + interest 480), 40005 credit line (free limit 20 000); all in RUP.
 */
public class CreditTest extends ContractsTestBase {

    private static String text(ContractDetailsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the credit straight from the API in the signed-in session, so assertions see the
     * stored state and not what the screen shows.
     */
    private ContractDetails held(long id) throws Exception {
        return api().getContractDetails(id, ContractType.CREDIT.id).execute().body();
    }

    /**
     * peekNextStartedActivity leaves the intent queued while waiting; getNextStartedActivity then
     * takes it to check it is MainActivity.
     */
    private static void awaitMain(ContractDetailsActivity a) {
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void creditDetailsWithNextPayment() throws Exception {
        // signIn alone is enough here, since no account is chosen.
        signIn();
        ContractDetailsActivity a = details(40004, ContractType.CREDIT);
        assertTrue(text(a, R.id.credit_amount), text(a, R.id.credit_amount).startsWith("32 000"));
        // 32 480 is the 32 000 debt plus 480 interest; startsWith allows for the text that follows
        // the figure.
        assertTrue(text(a, R.id.credit_current_debt), text(a, R.id.credit_current_debt).startsWith("32 480"));
        assertTrue(text(a, R.id.credit_schedule_sum), text(a, R.id.credit_schedule_sum).startsWith("2 450"));
        assertTrue(text(a, R.id.credit_schedule_date).matches("\\d\\d\\.\\d\\d\\.\\d{4}"));
        assertEquals("Погасить кредит", text(a, R.id.btn_credit_repayment));
        // A consumer loan offers no tranche and no banner, and the deposit part of the layout
        // stays hidden, while print forms remain available.
        assertEquals(View.GONE, a.findViewById(R.id.btn_credit_tranche).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.contract_banner).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.deposit_container).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnPrintForms).getVisibility());
    }

    @Test
    public void repayCredit() throws Exception {
        signInWithAccounts();
        ContractDetailsActivity a = details(40004, ContractType.CREDIT);
        a.findViewById(R.id.btn_credit_repayment).performClick();
        chooseAccount(a, "2226290000000011");
        typeAmount(a, "1000").findViewById(R.id.actionConfirm).performClick();
        confirmCode(a);
        awaitMain(a);
        // interest first, then the principal
        ContractDetails loan = held(40004);
        // Of the 1 000 paid, 480 clears the interest and 520 the principal, so 32 480 − 1 000 = 31
        // 480 is left and the interest charges are zero.
        assertEquals(new BigDecimal("31480.00"), loan.balance);
        assertEquals(0, loan.interestCharges.signum());
        assertEquals(new BigDecimal("24000.00"), server.balance(10001));
    }

    @Test
    public void repayFromTheReserve() throws Exception {
        signInWithAccounts();
        ContractDetailsActivity a = details(40003, ContractType.CREDIT);
        // The banner and the reserve wording on the button mark a card repaid from the reserve.
        assertEquals(View.VISIBLE, a.findViewById(R.id.contract_banner).getVisibility());
        assertEquals("Погасить из резерва", text(a, R.id.btn_credit_repayment));
        a.findViewById(R.id.btn_credit_repayment).performClick();
        // no account chooser: the contract's current account, at most the reserve (the 5 000 debt)
        View dialog = typeAmount(a, "5000.01");
        // The amount dialog opened straight away; no account chooser was ever shown.
        assertNull(find(a.getSupportFragmentManager(), AccountChooseDialog.class));
        // 5 000.01 is one cent over the 5 000 debt, so confirm stays disabled.
        assertTrue(!dialog.findViewById(R.id.actionConfirm).isEnabled());
        // typeAmount finds the same dialog again and replaces its text, which makes confirm
        // usable.
        typeAmount(a, "1000").findViewById(R.id.actionConfirm).performClick();
        confirmCode(a);
        awaitMain(a);
        assertEquals(new BigDecimal("16000.00"), server.balance(10103));
        assertEquals(new BigDecimal("24000.00"), server.balance(10001));
    }

    @Test
    public void takeTranche() throws Exception {
        signInWithAccounts();
        ContractDetailsActivity a = details(40005, ContractType.CREDIT);
        // The free limit is 20 000 before the tranche.
        assertTrue(text(a, R.id.credit_free_limit), text(a, R.id.credit_free_limit).startsWith("20 000"));
        a.findViewById(R.id.btn_credit_tranche).performClick();
        chooseAccount(a, "2226290000000011");
        typeAmount(a, "3000").findViewById(R.id.actionConfirm).performClick();
        confirmCode(a);
        awaitMain(a);
        // The 3 000 tranche is paid into the chosen account 10001.
        assertEquals(new BigDecimal("28000.00"), server.balance(10001));
        assertEquals(new BigDecimal("-17000.00"), held(40005).amountLimitFree);
    }
}
