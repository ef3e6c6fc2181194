package com.lanlalio.app.a.accounts;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.cocosw.bottomsheet.BottomSheet;
import com.google.android.material.snackbar.Snackbar;
import com.lanlalio.app.a.ServerTestBase;
import com.lanlalio.app.a.api.LanlalioApi;
import com.lanlalio.app.a.api.ServiceFactory;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;

import org.robolectric.shadows.ShadowDialog;

/**
 * Signed in as the main client with accounts and cards stored as the home screen stores them;
 * helpers to pick an item of an action sheet and to answer the code dialog.
 */
public abstract class AccountsTestBase extends ServerTestBase {

    protected LanlalioApi api() {
        return new ServiceFactory(context()).getService();
    }

    protected void signInWithAccounts() throws Exception {
        signIn();
        UserHolder.userSetAccounts(api().getCurrentAccounts(true).execute().body());
        UserHolder.userSetCards(api().getCards().execute().body());
    }

    /** The action sheet shown last (cocosw BottomSheet), or null. */
    protected static BottomSheet latestSheet() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof BottomSheet && dialog.isShowing() ? (BottomSheet) dialog : null;
    }

    /** Taps the item with this id in the action sheet shown last, as a finger would. */
    protected static void clickSheetItem(int itemId) {
        BottomSheet sheet = latestSheet();
        assertNotNull("no action sheet", sheet);
        GridView grid = find(sheet.getWindow().getDecorView(), GridView.class);
        assertNotNull(grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            if (item instanceof MenuItem && ((MenuItem) item).getItemId() == itemId) {
                grid.performItemClick(null, i, grid.getAdapter().getItemId(i));
                await(() -> true);
                return;
            }
        }
        fail("no item " + itemId + " in the sheet");
    }

    /** Whether the action sheet shown last offers this item. */
    protected static boolean sheetHas(int itemId) {
        BottomSheet sheet = latestSheet();
        return sheet != null && sheet.getMenu().findItem(itemId) != null;
    }

    /** Text of the snackbar shown in the activity, or null. */
    protected static String snackbarText(android.app.Activity activity) {
        Snackbar.SnackbarLayout bar = find(activity.getWindow().getDecorView(), Snackbar.SnackbarLayout.class);
        if (bar == null) return null;
        TextView text = find(bar, TextView.class);
        return text == null ? null : text.getText().toString();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
