/*
 * Runs operations from saved templates and saves a new template, checking server balances after
 * each run. openTemplate starts the operation screen with the extras a templates list passes and
 * waits until no dialog is showing. It also asserts that the recipient field is locked.
 * templatesOfEachOperationType runs four templates in a row after one sign-in, so each balance
 * assertion includes every earlier debit. The other tests cover a template whose source account is
 * no longer held and an exchange saved as a type 4 template and reopened.
 */
package com.lanlalio.app.a.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.OperationActivity;
import com.lanlalio.app.a.api.model.accounts.response.CurrentAccount;
import com.lanlalio.app.a.api.model.templates.Template;
import com.lanlalio.app.a.fragment.dialog.TemplateCreateDialog;
import com.lanlalio.app.a.util.realm.holders.user.AccountHolder;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.List;

/** O7 and O8: operations run from saved templates of types 1, 4, 5, 6, and saved as templates. */
public class TemplateOperationTest extends OperationsTestBase {

    /** As the templates list opens a template (TemplatesActivity.openTemplateOperation). */
    private OperationActivity openTemplate(long id, int type, String name) {
        OperationActivity a = start(OperationActivity.class, new Intent(context(), OperationActivity.class)
                .putExtra("templateId", id)
                .putExtra("templateType", type)
                .putExtra("templateName", name));
        // Returns only once no dialog is up. Every caller sends or reads fields straight after
        // this.
        await(() -> latestDialog() == null);
        assertFalse(a.findViewById(R.id.account_to).isEnabled());
        return a;
    }

    @Test
    public void templatesOfEachOperationType() throws Exception {
        signInWithAccounts();
        OperationActivity a = openTemplate(50006, 6, "На повседневный");
        click(a, R.id.btn_send);
        confirmCode(a);
        assertSucceeded(a);
        // 25000.00 − 1000.00 = 24000.00, taken by template 50006 of type 6.
        assertEquals(new BigDecimal("24000.00"), server.balance(10001));

        a = openTemplate(50002, 1, "Аренда");    // pay order of 3000.00 to another bank, 0.5 % commission
        click(a, R.id.btn_send);
        answerAlert(DialogInterface.BUTTON_POSITIVE);
        confirmCode(a);
        assertSucceeded(a);
        // 24000.00 − 3000.00 − 15.00 (0.5 % of 3000.00) = 20985.00. The positive answer accepts
        // the commission alert before the code step.
        assertEquals(new BigDecimal("20985.00"), server.balance(10001));

        a = openTemplate(50004, 4, "Купить доллары");    // buy 100.00 USD
        // The 100.00 USD cost 1635.00, shown with a space grouping the thousands. The next
        // assertion shows the same sum debited.
        assertEquals("1 635.00", ExchangeTest.text(a, R.id.amount_from));
        click(a, R.id.btn_send);
        confirmCode(a);
        assertSucceeded(a);
        // 20985.00 − 1635.00 = 19350.00 on account 10001. The USD account 10003 rises by 100.00 to
        // 1600.00.
        assertEquals(new BigDecimal("19350.00"), server.balance(10001));
        assertEquals(new BigDecimal("1600.00"), server.balance(10003));

        a = openTemplate(50005, 5, "Пополнить Visa");    // 50.00 USD onto the Visa card
        click(a, R.id.btn_send);
        confirmCode(a);
        assertSucceeded(a);
        // The 50.00 USD leave 10003 (1600.00 → 1550.00) and reach the card's account 10101 (420.00
        // → 470.00).
        assertEquals(new BigDecimal("1550.00"), server.balance(10003));
        assertEquals(new BigDecimal("470.00"), server.balance(10101));
    }

    @Test
    public void templateOfAnAccountNoLongerOwnedClosesTheScreen() throws Exception {
        signInWithAccounts();
        // Drops 2226290000000011 from the locally held accounts. That is the account on server
        // balance 10001 that template 50002 debits in the test above, so the template now names an
        // account the user does not hold.
        List<CurrentAccount> accounts = AccountHolder.all();
        accounts.removeIf(account -> "2226290000000011".equals(account.getNumber()));
        UserHolder.userSetAccounts(accounts);

        OperationActivity a = start(OperationActivity.class, new Intent(context(), OperationActivity.class)
                .putExtra("templateId", 50002L).putExtra("templateType", 1).putExtra("templateName", "Аренда"));
        // The screen finishes itself instead of showing the form, and the test passes once it is
        // finishing.
        await(a::isFinishing);
    }

    @Test
    public void exchangeSavedAsTemplate() throws Exception {
        signInWithAccounts();
        // Opened to buy currency into the USD account 2226298400000013. The source account is
        // picked from the chooser next.
        OperationActivity a = start(OperationActivity.class, new Intent(context(), OperationActivity.class)
                .putExtra("navigated", "from_account")
                .putExtra("to", "2226298400000013")
                .putExtra("buy_currency", true));
        click(a, R.id.account_from);
        choose(a, "2226290000000011");
        // Typing waits until the buy amount field is shown and no dialog is left.
        await(() -> shown(a, R.id.amount_to) && latestDialog() == null);
        type(a, R.id.amount_to, "250");
        click(a, R.id.btn_to_template);

        // 250 USD are reachable as typed: the template dialog opens without a rounding question
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(TemplateCreateDialog.TAG);
        View root = dialog.getDialog().getWindow().getDecorView();
        // A first save with the name still empty must be refused with an error on the name field.
        root.findViewById(R.id.btn_save).performClick();
        assertTrue(root.findViewById(R.id.template_name_wrap) instanceof com.google.android.material.textfield.TextInputLayout);
        assertEquals("Введите имя шаблона", String.valueOf(((com.google.android.material.textfield.TextInputLayout)
                root.findViewById(R.id.template_name_wrap)).getError()));
        ((EditText) root.findViewById(R.id.template_name)).setText("Доллары в отпуск");
        root.findViewById(R.id.btn_save).performClick();
        await(() -> snackbar(a) != null);

        Template saved = null;
        // The template is found by its name through the API, because the test does not know its
        // id.
        for (Template t : api().getTemplates(false).execute().body().templates) {
            if ("Доллары в отпуск".equals(t.realmGet$name())) saved = t;
        }
        assertEquals(Integer.valueOf(4), saved.realmGet$typeOfTemplate());
        OperationActivity reopened = openTemplate(saved.realmGet$id(), 4, "Доллары в отпуск");
        // The reopened template shows the typed 250 as 250.00 in the bought amount.
        assertEquals("250.00", ExchangeTest.text(reopened, R.id.amount_to));
    }
}
