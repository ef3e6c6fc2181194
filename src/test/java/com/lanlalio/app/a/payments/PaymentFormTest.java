package com.lanlalio.app.a.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.MainActivity;
import com.lanlalio.app.a.activity.PaymentFormActivity;
import com.lanlalio.app.a.activity.PaymentsActivity;
import com.lanlalio.app.a.fragment.activity.payment.form.FormInFragment;
import com.lanlalio.app.a.fragment.activity.payment.form.FormOutFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;

public class PaymentFormTest extends PaymentsTestBase {

    /** P1 + P5: catalogue → group → provider → in-form → out-form → calculate → code → paid. */
    @Test
    public void payMobileTopUpFromCatalogue() throws Exception {
        signInWithAccounts();
        PaymentsActivity payments = Robolectric.buildActivity(PaymentsActivity.class).setup().get();
        await(() -> payments.findViewById(R.id.groups_list) != null
                && ((ListView) payments.findViewById(R.id.groups_list)).getAdapter() != null);
        ListView groups = payments.findViewById(R.id.groups_list);
        groups.performItemClick(null, 0, 0);              // «Мобильная связь»: two providers
        await(() -> ((ListView) payments.findViewById(R.id.groups_list)).getAdapter().getCount() == 2);
        ((ListView) payments.findViewById(R.id.groups_list)).performItemClick(null, 0, 0);
        Intent form = shadowOf(payments).getNextStartedActivity();
        assertEquals(PaymentFormActivity.class.getName(), form.getComponent().getClassName());

        PaymentFormActivity a = Robolectric.buildActivity(PaymentFormActivity.class, form).setup().get();
        await(() -> a.getSupportFragmentManager().findFragmentByTag(PaymentFormActivity.IN_FORM) != null);
        FormInFragment in = (FormInFragment) a.getSupportFragmentManager().findFragmentByTag(PaymentFormActivity.IN_FORM);
        ((EditText) tagged(in, "phone")).setText("77754321");
        ((EditText) tagged(in, "phone")).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_GO);
        await(() -> a.getSupportFragmentManager().findFragmentByTag(PaymentFormActivity.OUT_FORM) != null);
        FormOutFragment out = (FormOutFragment) a.getSupportFragmentManager().findFragmentByTag(PaymentFormActivity.OUT_FORM);
        ((EditText) tagged(out, "amount")).setText("150");
        tagged(out, "button_raise_calc").performClick();
        await(out::isCalculated);
        assertEquals("2226290000000011", ((EditText) out.requireView().findViewById(R.id.account_from)).getText().toString());
        out.requireView().findViewById(R.id.btn_confirm).performClick();
        confirmCode(a, "PAYMENT_MAKE");
        await(() -> shadowOf(a).getNextStartedActivity() != null);
        assertEquals(new BigDecimal("24850.00"), server.balance(10001));
    }
}
