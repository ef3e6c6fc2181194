package com.lanlalio.app.a.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.AccountActivity;
import com.lanlalio.app.a.api.model.accounts.response.CurrentAccount;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class AccountActivityTest extends AccountsTestBase {

    private AccountActivity open(long id, String number, String name) {
        Intent intent = new Intent(context(), AccountActivity.class)
                .putExtra(AccountActivity.INTENT_ACCOUNT_ID, id)
                .putExtra(AccountActivity.INTENT_ACCOUNT_NUMBER, number)
                .putExtra(AccountActivity.INTENT_ACCOUNT_NAME, name);
        AccountActivity a = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
        await(() -> ((ViewGroup) a.findViewById(R.id.account_saldo_container)).getChildCount() > 0);
        return a;
    }

    /** Texts of the balance rows: hint and amount of each. */
    private static List<String> saldo(AccountActivity a) {
        List<String> rows = new ArrayList<>();
        ViewGroup container = a.findViewById(R.id.account_saldo_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            LinearLayout row = (LinearLayout) container.getChildAt(i);
            rows.add(((TextView) row.getChildAt(0)).getText() + ": " + ((TextView) row.getChildAt(1)).getText());
        }
        return rows;
    }

    @Test
    public void overdraftViewSwitchedWithCode() throws Exception {
        signInWithAccounts();
        AccountActivity a = open(10007, "2226290000000027", "Повседневный");
        assertEquals(List.of("Остаток: 8000.00 RUP"), saldo(a));

        a.findViewById(R.id.fab_account_actions).performClick();
        clickSheetItem(R.id.account_menu_overdraft_switch);
        confirmCode(a, "change_overdraft");
        await(() -> saldo(a).size() == 2);

        assertEquals(List.of("Собственные средства: 3000.00 RUP", "Овердрафт: 5000.00 RUP"), saldo(a));
        for (CurrentAccount account : api().getCurrentAccounts(true).execute().body()) {
            if (account.getId() == 10007L) assertTrue(account.isBalanceWithOverdraft());
        }
    }
}
