package com.lanlalio.app.a.contract;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.ServerTestBase;
import com.lanlalio.app.a.api.LanlalioApi;
import com.lanlalio.app.a.activity.ContractDetailsActivity;
import com.lanlalio.app.a.api.ServiceFactory;
import com.lanlalio.app.a.api.model.accounts.AccountItem;
import com.lanlalio.app.a.api.model.contracts.ContractType;
import com.lanlalio.app.a.fragment.dialog.AccountChooseDialog;
import com.lanlalio.app.a.fragment.dialog.AmountInputDialog;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;

import org.robolectric.Robolectric;

/**
 * Signed in as the main client with the accounts stored as the home screen stores them; helpers
 * to find the dialogs the contract screens open and to answer the verification dialog.
 */
public abstract class ContractsTestBase extends ServerTestBase {

    protected LanlalioApi api() {
        return new ServiceFactory(context()).getService();
    }

    protected void signInWithAccounts() throws Exception {
        signIn();
        UserHolder.userSetAccounts(api().getCurrentAccounts(true).execute().body());
    }

    /** Texts of the laid-out rows of a list, one row a line. */
    protected static String texts(ViewGroup list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) sb.append(texts(list.getChildAt(i), new StringBuilder())).append('\n');
        return sb.toString();
    }

    private static StringBuilder texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return sb;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append(' ');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        }
        return sb;
    }

    /** The row of a list that shows the given text. */
    protected static View rowWith(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), new StringBuilder()).toString().contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row with " + text + " in\n" + texts(list));
    }

    /** The shown fragment of the given type, searched through child fragment managers. */
    protected static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    protected static <T extends Fragment> T awaitFragment(FragmentActivity activity, Class<T> type) {
        await(() -> find(activity.getSupportFragmentManager(), type) != null);
        return find(activity.getSupportFragmentManager(), type);
    }

    /** Opens the details of a contract as the list does. */
    protected ContractDetailsActivity details(long id, ContractType type) {
        Intent intent = new Intent(context(), ContractDetailsActivity.class)
                .putExtra("contract_id", id).putExtra("contract_type", type);
        ContractDetailsActivity a = Robolectric.buildActivity(ContractDetailsActivity.class, intent).setup().get();
        int container = type == ContractType.DEPOSIT ? R.id.deposit_container : R.id.credit_container;
        await(() -> a.findViewById(container).getVisibility() == View.VISIBLE);
        return a;
    }

    /** Picks the account with the given number in the account chooser. */
    protected static void chooseAccount(FragmentActivity activity, String number) {
        AccountChooseDialog dialog = awaitFragment(activity, AccountChooseDialog.class);
        ListView accounts = dialog.getView().findViewById(R.id.accountsListView);
        for (int i = 0; i < accounts.getAdapter().getCount(); i++) {
            if (number.equals(((AccountItem) accounts.getAdapter().getItem(i)).number)) {
                accounts.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("account " + number + " not offered");
    }

    /** Types the amount into the amount dialog; returns the dialog's view (confirm not pressed). */
    protected static View typeAmount(FragmentActivity activity, String amount) {
        View view = awaitFragment(activity, AmountInputDialog.class).getView();
        ((EditText) view.findViewById(R.id.amountInput)).setText(amount);
        return view;
    }

}
