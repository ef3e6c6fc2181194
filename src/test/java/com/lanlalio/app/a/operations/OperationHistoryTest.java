/*
 * Opens the rouble account's screen with five operations to a page and reads the history list
 * under it. Each operation row sits under a date header, and the page ends with a "show more" row
 * whose action loads the next page. The test then checks a hold, an operation with its events, the
 * paging, and a row opening the details of its operation. Rows are found among the list's laid-out
 * children, so only rows currently on screen can be checked.
 */
package com.lanlalio.app.a.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.AccountActivity;
import com.lanlalio.app.a.activity.OperationDetailsActivity;
import com.lanlalio.app.a.element.ui.operation.event.OperationEventView;

import org.junit.Test;

/** H1: the paged history of an account (OperationAdapter under the account screen). */
public class OperationHistoryTest extends OperationsTestBase {

    private static RecyclerView list(AccountActivity a) {
        // The history is a RecyclerView inside the account screen's block of recent operations.
        return a.findViewById(R.id.account_last_operations).findViewById(R.id.list);
    }

    /**
     * Returns the first laid-out row whose title matches, or null. A row scrolled out of view, or
     * one not yet bound, counts as absent.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView text = child.findViewById(R.id.title);
            if (text != null && title.contentEquals(text.getText())) return child;
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void historyPagedWithDateHeadersEventsAndHold() throws Exception {
        // the user's setting: five operations a page
        PreferenceManager.getDefaultSharedPreferences(context()).edit()
                .putString("payments_last_operations_count_selector", "5").commit();
        signInWithAccounts();
        AccountActivity a = start(AccountActivity.class, new Intent(context(), AccountActivity.class)
                .putExtra(AccountActivity.INTENT_ACCOUNT_ID, 10001L)
                .putExtra(AccountActivity.INTENT_ACCOUNT_NUMBER, "2226290000000011")
                .putExtra(AccountActivity.INTENT_ACCOUNT_NAME, "Зарплатный"));
        RecyclerView list = list(a);
        // The wait ends when the adapter is set and its first rows are laid out.
        await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // 5 operations on 5 days under their date headers, then "show more"
        assertEquals(11, list.getAdapter().getItemCount());
        // The first row is a date header, which carries a divider.
        assertNotNull(list.getChildAt(0).findViewById(R.id.divider));

        View hold = row(list, "Кинотеатр «Звезда»");
        assertEquals("120.00 RUP", text(hold, R.id.amount));
        // An operation still on hold is marked by its indicator, and its amount of 120.00 is shown
        // without a sign.
        assertEquals(View.VISIBLE, hold.findViewById(R.id.hold_indicator).getVisibility());
        View payOrder = row(list, "Платёжное поручение");
        ViewGroup events = payOrder.findViewById(R.id.detail_layout);
        // The payment order carries two events, and the second is the bank's fee.
        assertEquals(2, events.getChildCount());
        assertEquals("Комиссия банка", text(((OperationEventView) events.getChildAt(1)), R.id.operation_event_title));

        // The last laid-out row is the "show more" row.
        View more = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.action);
        more.performClick();
        await(() -> list.getAdapter().getItemCount() > 11);
        // The first wait sees the next page appended; the second waits for the salary row to be
        // laid out among the children.
        await(() -> row(list, "Заработная плата") != null);
        View salary = row(list, "Заработная плата");
        // Incoming amounts get a plus sign and a space as the thousands separator.
        assertEquals("+25 000.00 RUP", text(salary, R.id.amount));

        salary.performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(OperationDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Defaulting to −1 makes the check fail when the row passes no posting id.
        assertTrue(details.getLongExtra(OperationDetailsActivity.KEY_INTENT_POSTING, -1) > 0);
    }
}
