/*
 * Checks a transfer between two of the client's own rouble accounts. The operation screen is
 * started with no extras, as the quick-operations sheet starts it, and both accounts are chosen
 * from the account dialog. After the code is confirmed, the balances and the operation title the
 * server reports are checked. Two more tests cover the introduction screen, shown only on first
 * use, and the refusal when the destination is the same as the source. Every test signs in first,
 * so the stored accounts and cards are there for the dialogs to offer.
 */
package com.lanlalio.app.a.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import androidx.fragment.app.DialogFragment;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.IntroduceOperationActivity;
import com.lanlalio.app.a.activity.MainActivity;
import com.lanlalio.app.a.activity.OperationActivity;
import com.lanlalio.app.a.fragment.dialog.bottomsheet.FastOperationSheet;

import org.junit.Test;

import java.math.BigDecimal;

/** O1: a transfer between own accounts in one currency. */
public class OwnTransferTest extends OperationsTestBase {

    /**
     * Opened as the given account's "send": the account is preset as the source, and sell_currency
     * false keeps the transfer in one currency.
     */
    private OperationActivity sendFrom(String account) throws Exception {
        signInWithAccounts();
        return start(OperationActivity.class, new Intent(context(), OperationActivity.class)
                .putExtra("navigated", "from_account")
                .putExtra("from", account)
                .putExtra("sell_currency", false));
    }

    @Test
    public void transferToOwnAccountPickedFromTheList() throws Exception {
        signInWithAccounts();
        // as the quick-operations sheet starts it: nothing chosen yet
        OperationActivity a = start(OperationActivity.class, new Intent(context(), OperationActivity.class));
        click(a, R.id.account_from);
        // The source is 10001, and the destination 2226290000000027 is the account the server
        // holds as 10007.
        choose(a, "2226290000000011");
        click(a, R.id.account_to_own);
        choose(a, "2226290000000027");
        // Picking from the list fills the destination number field.
        assertEquals("2226290000000027", ((android.widget.EditText) a.findViewById(R.id.account_to)).getText().toString());
        // The amount is typed with a space between thousands and is read as 1000.50.
        type(a, R.id.amount, "1 000.50");
        click(a, R.id.btn_send);
        confirmCode(a);

        assertSucceeded(a);
        // 25000 − 1000.50 = 23999.50 is left on the source.
        assertEquals(new BigDecimal("23999.50"), server.balance(10001));
        assertEquals(new BigDecimal("9000.50"), server.balance(10007)); // 3000 + 5000 overdraft + 1000.50
        assertEquals("Перевод между своими счетами", lastOperation(10007).getTitle());
    }

    @Test
    public void firstUseIntroduction() throws Exception {
        signInWithAccounts();
        MainActivity main = start(MainActivity.class, new Intent(context(), MainActivity.class));
        OperationActivity a = start(OperationActivity.class, transferFromQuickSheet(main));
        // On first use the operation screen starts the introduction at once.
        Intent intro = shadowOf(a).getNextStartedActivity();
        assertEquals(IntroduceOperationActivity.class.getName(), intro.getComponent().getClassName());

        IntroduceOperationActivity screen = start(IntroduceOperationActivity.class, intro);
        assertEquals("Переводы и обмен валюты", ((android.widget.TextView) reachable(screen.findViewById(R.id.introduce_title))).getText().toString());
        click(screen, R.id.introduce_button);
        // The introduction's button finishes that screen.
        assertTrue(screen.isFinishing());

        OperationActivity again = start(OperationActivity.class, transferFromQuickSheet(main));
        // Once the introduction has been dismissed, a second start from the sheet starts no
        // further screen.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /** Opens the home screen's quick-operations sheet and taps its transfer item; returns what it starts. */
    private static Intent transferFromQuickSheet(MainActivity main) {
        click(main, R.id.fab);
        // Pressing the button shows the sheet under its tag.
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(FastOperationSheet.TAG);
        GridView menu = sheet.requireView().findViewById(R.id.menu_list);
        // The transfer item is the first entry of the sheet's menu grid.
        menu.performItemClick(reachable(menu.getChildAt(0)), 0, 0);
        // The sheet closes itself before the transfer screen is started.
        await(() -> main.getSupportFragmentManager().findFragmentByTag(FastOperationSheet.TAG) == null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OperationActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void sameAccountAsSourceAndDestinationIsRefused() throws Exception {
        OperationActivity a = sendFrom("2226290000000011");
        // The number typed with spaces is read as the source number, and the screen refuses it
        // without the send button being pressed.
        type(a, R.id.account_to, "2226 29 000 0000011");

        assertEquals("Счета списания и зачисления совпадают", snackbar(a));
        // The amount field stays hidden, so no amount can be entered for such a transfer.
        assertFalse(shown(a, R.id.amount));
    }
}
