/*
 * Tests for the contract list screen, covering credits opened by an explicit extra, deposits
 * opened from a deep link, and a start with no contract type. open builds the activity from the
 * given intent, waits for rows and lays the list out so every row gets a view; the base class then
 * reads row texts or finds a row by its text. Checks cover the row count, the visible texts, the
 * fab visibility and the details intent.
 */
package com.lanlalio.app.a.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.ContractDetailsActivity;
import com.lanlalio.app.a.activity.ContractListActivity;
import com.lanlalio.app.a.api.model.contracts.ContractType;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ContractListTest extends ContractsTestBase {

    private ContractListActivity open(Intent intent) {
        ContractListActivity a = Robolectric.buildActivity(ContractListActivity.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.contract_list);
        // Waits for at least one row so the layout below binds real rows.
        await(() -> list.getAdapter().getItemCount() > 0);
        // An exact 6000-pixel height gives room for every row, so the texts and row lookups cover
        // the whole list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return a;
    }

    @Test
    public void creditsWithOnlineLimitsOpenDetails() throws Exception {
        signIn();
        ContractListActivity a = open(new Intent(context(), ContractListActivity.class)
                .putExtra("contract_type", ContractType.CREDIT));
        RecyclerView list = a.findViewById(R.id.contract_list);
        // limits header, 2 limits, contracts header, 3 credits
        assertEquals(7, list.getAdapter().getItemCount());
        String rows = texts(list);
        assertTrue(rows, rows.contains("50 000.00 руб.ПМР") && rows.contains("12 месяцев"));
        assertTrue(rows, rows.contains("Кредитная линия") && rows.contains("Кредитная карта Clover"));
        // The fab is shown for credits and hidden for deposits in the deep-link test.
        assertEquals(View.VISIBLE, a.findViewById(R.id.fab).getVisibility());

        rowWith(list, "Потребительский кредит").performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ContractDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The tapped consumer credit must carry its id 40004 and the CREDIT type on to the details
        // screen.
        assertEquals(40004L, next.getLongExtra("contract_id", 0));
        assertEquals(ContractType.CREDIT, next.getSerializableExtra("contract_type"));
    }

    @Test
    public void depositsFromDeepLink() throws Exception {
        signIn();
        // The type comes from the query parameter of the URI rather than from an extra; here type
        // 1 yields the deposits list.
        ContractListActivity a = open(new Intent(Intent.ACTION_VIEW, Uri.parse("lanlalio-app://contracts?type=1"))
                .setClass(context(), ContractListActivity.class));
        RecyclerView list = a.findViewById(R.id.contract_list);
        // no limits and no header for deposits
        assertEquals(2, list.getAdapter().getItemCount());
        String rows = texts(list);
        assertTrue(rows, rows.contains("Депозит «Накопительный»") && rows.contains("Депозит «Валютный»"));
        assertEquals(View.GONE, a.findViewById(R.id.fab).getVisibility());
    }

    @Test
    public void withoutContractTypeTheScreenCloses() throws Exception {
        signIn();
        ContractListActivity a = Robolectric.buildActivity(ContractListActivity.class,
                new Intent(context(), ContractListActivity.class)).setup().get();
        // With neither an extra nor a URI type, the activity finishes during setup.
        assertTrue(a.isFinishing());
    }
}
