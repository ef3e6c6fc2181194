package com.lanlalio.app.a.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.ServerTestBase;
import com.lanlalio.app.a.activity.MainActivity;
import com.lanlalio.app.a.api.LanlalioApi;
import com.lanlalio.app.a.api.ServiceFactory;
import com.lanlalio.app.a.api.model.accounts.AccountItem;
import com.lanlalio.app.a.api.model.operations.response.OperationExplained;
import com.lanlalio.app.a.fragment.dialog.AccountChooseDialog;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Signed in as the main client with the accounts and cards stored as the home screen stores
 * them; helpers that act on the screens as a user does and read what the server holds.
 */
public abstract class OperationsTestBase extends ServerTestBase {

    protected LanlalioApi api() {
        return new ServiceFactory(context()).getService();
    }

    protected void signInWithAccounts() throws Exception {
        signIn();
        UserHolder.userSetAccounts(api().getCurrentAccounts(true).execute().body());
        UserHolder.userSetCards(api().getCards().execute().body());
    }

    protected <A extends Activity> A start(Class<A> type, Intent intent) {
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        await(() -> true);
        return activity;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        await(() -> true);
    }

    protected static void click(Activity activity, int id) {
        reachable(activity.findViewById(id)).performClick();
        await(() -> true);
    }

    protected static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).isShown();
    }

    /** Text of the snackbar shown last on the activity, or null. */
    protected static String snackbar(Activity activity) {
        TextView text = activity.getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** The dialog shown last, if it is still showing. */
    protected static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Presses a button of the AlertDialog shown last and returns its message. */
    protected static String answerAlert(int which) {
        await(() -> latestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) latestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        String text = message == null ? null : message.getText().toString();
        dialog.getButton(which).performClick();
        await(() -> true);
        return text;
    }

    /** Picks an item of the list AlertDialog shown last. */
    protected static void pickItem(int position) {
        await(() -> latestDialog() instanceof AlertDialog);
        ListView list = ((AlertDialog) latestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        await(() -> true);
    }

    /** Picks the account or card whose number is number in the open AccountChooseDialog. */
    protected static void choose(FragmentActivity activity, String number) {
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(AccountChooseDialog.TAG) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(AccountChooseDialog.TAG);
        View root = dialog.getDialog().getWindow().getDecorView();
        for (int listId : new int[]{R.id.accountsListView, R.id.cardsListView}) {
            ListView list = root.findViewById(listId);
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (number.equals(((AccountItem) list.getAdapter().getItem(i)).number)) {
                    list.performItemClick(list.getAdapter().getView(i, null, (ViewGroup) list), i, i);
                    await(() -> true);
                    return;
                }
            }
        }
        throw new AssertionError(number + " is not offered");
    }

    /** Waits until the activity opens the home screen and returns the message handed to it. */
    protected static String awaitHome(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0].getStringExtra(MainActivity.EXTRA_MESSAGE);
    }

    protected static void assertSucceeded(Activity activity) {
        assertEquals("Операция успешно выполнена", awaitHome(activity));
    }

    /** The latest operation the server lists for the account. */
    protected OperationExplained lastOperation(long accountId) throws Exception {
        List<OperationExplained> list = api().getLastTransactions(accountId, null, null, 1, 0).execute().body();
        assertNotNull(list);
        assertTrue("no operations of " + accountId, !list.isEmpty());
        return list.get(0);
    }
}
