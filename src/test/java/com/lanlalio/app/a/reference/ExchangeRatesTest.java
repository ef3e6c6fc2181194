/*
 * Tests ReferenceActivity, whose int extra "fragment" picks the screen shown: the exchange rates
 * list with its category picker and copy action, or the one-time code screen. open builds the
 * activity with that extra. row waits for the ListView layout and then returns a row's view by
 * adapter position.
 */
package com.lanlalio.app.a.reference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.ServerTestBase;
import com.lanlalio.app.a.activity.ReferenceActivity;
import com.lanlalio.app.a.fragment.activity.login.otp.OnetimePasswordFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class ExchangeRatesTest extends ServerTestBase {

    /**
     * As used here, 2 opens the rates, 3 the one-time code, and 7 leaves content_frame empty.
     */
    private ReferenceActivity open(int fragment) {
        return Robolectric.buildActivity(ReferenceActivity.class,
                new Intent(context(), ReferenceActivity.class).putExtra("fragment", fragment)).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(ListView list, int position) {
        // Waits until the list is laid out and has a child for position. It then turns the adapter
        // position into a child index by subtracting the first visible position, so position 5
        // with first visible 3 is child 2.
        await(() -> !list.isLayoutRequested() && list.getChildCount() > position - list.getFirstVisiblePosition());
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** R3: the card rates shown first; another category from the picker; a rate copied. */
    @Test
    public void showsRatesByCategoryAndCopies() {
        ReferenceActivity a = open(2);
        await(() -> a.findViewById(R.id.list) != null && ((ListView) a.findViewById(R.id.list)).getAdapter() != null);
        ListView list = a.findViewById(R.id.list);
        assertEquals("Операции по картам", text(a.findViewById(R.id.exchange_container), R.id.title));
        View usd = row(list, 0);
        assertEquals("USD", text(usd, R.id.currency_abbr));
        assertEquals("16.0827", text(usd, R.id.buy));
        assertEquals("16.3173", text(usd, R.id.sale));

        // Only the categories the app supports are offered; pensions quote only the buy side.
        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_fragment_exchange_type, 0);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter names = picker.getListView().getAdapter();
        List<String> categories = new ArrayList<>();
        for (int i = 0; i < names.getCount(); i++) categories.add(names.getItem(i).toString());
        assertEquals(List.of("Наличный обмен", "Безналичный обмен", "Операции по картам", "Пенсии из РФ"), categories);
        // Index 3 is the fourth category in the picker, and the list then holds a single RUB row.
        picker.getListView().performItemClick(null, 3, 3);
        await(() -> true);
        assertEquals("Пенсии из РФ", text(a.findViewById(R.id.exchange_container), R.id.title));
        assertEquals(1, list.getAdapter().getCount());
        View rub = row(list, 0);
        assertEquals("RUB", text(rub, R.id.currency_abbr));
        assertEquals("0.174800", text(rub, R.id.buy));
        assertEquals(View.GONE, rub.findViewById(R.id.sale).getVisibility());
        // The sale value is hidden both in the row and in the header column with the same id.
        assertEquals(View.GONE, a.findViewById(R.id.sale).getVisibility());

        // A long press on the row offers copy and share.
        rub.showContextMenu();
        android.app.AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the context menu copies. The copied text includes the sale rate the row hides
        // and writes the buy rate 0.174800 as 0.1748.
        menu.getListView().performItemClick(null, 0, 0);
        await(() -> true);
        ClipboardManager clipboard = a.getSystemService(ClipboardManager.class);
        assertEquals("Пенсии из РФ, RUB: покупка 0.1748, продажа 0.1832", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** R4: the reference screen opens the one-time code by its extra; an unknown value leaves it empty. */
    @Test
    public void opensScreenByExtra() {
        // The one-time code screen is checked by the fragment type found in content_frame.
        assertTrue(open(3).getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof OnetimePasswordFragment);
        ReferenceActivity unknown = open(7);
        assertEquals(0, ((android.view.ViewGroup) unknown.findViewById(R.id.content_frame)).getChildCount());
    }
}
