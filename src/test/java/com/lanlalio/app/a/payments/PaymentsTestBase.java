/*
 * Base for payment screen tests built on ServerTestBase: each test signs in, drives
 * PaymentFormActivity through Robolectric and checks the outcome against the server. A typical
 * test calls signInWithAccounts and opens a form with payment and form. It waits for the in-form
 * with inForm, fills tagged fields, moves on with next, waits for the out-form with outForm, then
 * calls calculate and payAndConfirm. Both form fragments are looked up by tag in the activity's
 * fragment manager, and each helper waits before it returns, so the next step can act at once.
 * toBasket fills the basket directly from a server calculation, and clearPayments empties the
 * stored basket, RRIC and counter data after each test.
 */
package com.lanlalio.app.a.payments;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.ServerTestBase;
import com.lanlalio.app.a.api.LanlalioApi;
import com.lanlalio.app.a.api.ServiceFactory;
import com.lanlalio.app.a.util.realm.holders.payment.BasketHolder;
import com.lanlalio.app.a.util.realm.holders.payment.CounterHolder;
import com.lanlalio.app.a.util.realm.holders.payment.RRICHolder;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;

import org.junit.After;
import org.robolectric.Robolectric;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.lanlalio.app.a.activity.MainActivity;
import com.lanlalio.app.a.activity.PaymentFormActivity;
import com.lanlalio.app.a.fragment.activity.payment.form.FormInFragment;
import com.lanlalio.app.a.fragment.activity.payment.form.FormOutFragment;

import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.GsonBuilder;
import com.lanlalio.app.a.api.deserializers.PaymentInputDeserializer;
import com.lanlalio.app.a.api.model.AppConstants;
import com.lanlalio.app.a.api.model.accounts.AccountItem;
import com.lanlalio.app.a.api.model.payments.form.calc.FormCalc;
import com.lanlalio.app.a.api.model.payments.form.out.Input;
import com.lanlalio.app.a.api.model.payments.form.request.CalcField;
import com.lanlalio.app.a.api.model.payments.form.request.RequestField;
import com.lanlalio.app.a.api.model.payments.form.request.RequestForm;
import com.lanlalio.app.a.fragment.dialog.AccountChooseDialog;
import com.lanlalio.app.a.util.realm.models.payments.BasketValue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Signed in as the main client with the accounts stored as the home screen stores them; helpers
 * to find the drawn form fields and to answer the verification dialog.
 */
public abstract class PaymentsTestBase extends ServerTestBase {

    /**
     * Builds a new service from ServiceFactory on every call instead of keeping one, so each
     * request uses a factory made with the current context.
     */
    protected LanlalioApi api() {
        return new ServiceFactory(context()).getService();
    }

    /**
     * signIn has to run first, because both fetches below go out over the session it opens. Each
     * body() result is handed to UserHolder as is, with no check.
     */
    protected void signInWithAccounts() throws Exception {
        signIn();
        UserHolder.userSetAccounts(api().getCurrentAccounts(true).execute().body());
        UserHolder.userSetCards(api().getCards().execute().body());
    }

    @After
    public void clearPayments() {
        BasketHolder.delete();
        RRICHolder.delete();
        CounterHolder.delete();
    }

    /** The view tagged tag (form fields carry their input name) under the fragment's view. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T tagged(Fragment fragment, String tag) {
        // requireView throws if the fragment has no view yet, so call this only once the fragment
        // is shown. Because of the unchecked cast, a wrong T fails only where the caller uses the
        // result, not here.
        T view = (T) fragment.requireView().findViewWithTag(tag);
        assertNotNull("no view tagged " + tag, view);
        return view;
    }

    /** Taps the account field and picks the account whose number is number in the dialog it opens. */
    protected static void choose(FragmentActivity activity, View field, String number) {
        // The click opens AccountChooseDialog, which need not be registered right after
        // performClick, so the tag lookup is polled before the dialog is read.
        field.performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(AccountChooseDialog.TAG) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(AccountChooseDialog.TAG);
        ListView list = dialog.getDialog().getWindow().getDecorView().findViewById(R.id.accountsListView);
        // Walks the offered rows and compares each AccountItem.number with number. A null adapter
        // ends the loop at once and leads to the AssertionError below. The matching row is clicked
        // with a view the adapter builds for position i, and i is also passed as the id.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (number.equals(((AccountItem) list.getAdapter().getItem(i)).number)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                await(() -> true);
                return;
            }
        }
        throw new AssertionError(number + " is not offered");
    }

    /**
     * Calculates a payment on the server and puts it into the basket as the form's basket item
     * does (PaymentFormActivity.toBasket); in = {input id, value}, amount null for none.
     */
    protected BasketValue toBasket(long paymentId, int group, int inId, String in, String amount, String name) throws Exception {
        // The request carries one field with id inId and value in. It adds a single calc field
        // named amount only when amount is given, for example "150" becomes BigDecimal 150.
        RequestForm rf = new RequestForm(paymentId);
        rf.group = group;
        rf.fields.add(new RequestField(inId, in));
        if (amount != null) {
            CalcField f = new CalcField();
            f.name = "amount";
            f.value = new BigDecimal(amount);
            rf.setCalcForm(new ArrayList<>(Collections.singletonList(f)));
        }
        // Unlike api(), this service has PaymentInputDeserializer registered for Input, so the
        // Input objects in the calculation response are parsed by that adapter.
        FormCalc calc = new ServiceFactory(context(), new GsonBuilder()
                .registerTypeAdapter(Input.class, new PaymentInputDeserializer()).create())
                .getService().getCalcForm(rf).execute().body();
        assertNotNull("not calculated", calc);
        BasketValue b = new BasketValue();
        // Copies the server's calculation id, the RUP total and the RUP commission into the item.
        // The icon path keeps its {density} and {ext} placeholders, so payment 101 gives
        // img/payments/{density}/101.{ext}.
        b.realmSet$idCalculation(calc.id);
        b.realmSet$amount(calc.getRupTotalAmount().toString());
        b.realmSet$commission(calc.getCommission(AppConstants.Currency.RUP.id()).toString());
        b.realmSet$idPayment(paymentId);
        b.realmSet$name(name);
        b.setIconTemplate("img/payments/{density}/" + paymentId + ".{ext}");
        BasketHolder.toBasket(b);
        return b;
    }

    protected static PaymentFormActivity form(Intent intent) {
        return Robolectric.buildActivity(PaymentFormActivity.class, intent).setup().get();
    }

    /** The «Линк» top-up form for the phone 77811111, past its in-form. */
    protected PaymentFormActivity linkTopUpForm() {
        // The returned activity may still be moving to the out-form, so callers reach it through
        // outForm, which waits.
        PaymentFormActivity a = form(payment(context(), 102, "Линк"));
        FormInFragment in = inForm(a);
        ((EditText) tagged(in, "phone")).setText("77811111");
        next(in);
        return a;
    }

    protected static Intent payment(Context context, long id, String name) {
        return new Intent(context, PaymentFormActivity.class)
                .putExtra(PaymentFormActivity.INTENT_PAYMENT_ID, id)
                .putExtra(PaymentFormActivity.INTENT_PAYMENT_NAME, name);
    }

    protected static FormInFragment inForm(PaymentFormActivity a) {
        await(() -> a.getSupportFragmentManager().findFragmentByTag(PaymentFormActivity.IN_FORM) != null);
        return (FormInFragment) a.getSupportFragmentManager().findFragmentByTag(PaymentFormActivity.IN_FORM);
    }

    protected static FormOutFragment outForm(PaymentFormActivity a) {
        // Requires both the FormOutFragment type and a created view, so tagged and requireView on
        // the result do not fail on a fragment still being set up.
        await(() -> a.getSupportFragmentManager().findFragmentByTag(PaymentFormActivity.OUT_FORM) instanceof FormOutFragment
                && a.getSupportFragmentManager().findFragmentByTag(PaymentFormActivity.OUT_FORM).getView() != null);
        return (FormOutFragment) a.getSupportFragmentManager().findFragmentByTag(PaymentFormActivity.OUT_FORM);
    }

    /** Next on the in-form (its last view). */
    protected static void next(FormInFragment in) {
        ViewGroup fields = in.requireView().findViewById(R.id.root_payment_layout);
        // If root_payment_layout has no children, getChildAt(-1) returns null and this call throws
        // a NullPointerException.
        fields.getChildAt(fields.getChildCount() - 1).performClick();
    }

    protected static void calculate(FormOutFragment out) {
        tagged(out, "button_raise_calc").performClick();
        // Polls isCalculated, so callers can read calculated values and menu state right after
        // this returns.
        await(out::isCalculated);
    }

    protected void payAndConfirm(PaymentFormActivity a, FormOutFragment out) {
        // The order matters: confirm first, then confirmCode answers the verification, and the
        // wait ends only once MainActivity is the next activity started.
        out.requireView().findViewById(R.id.btn_confirm).performClick();
        confirmCode(a);
        await(() -> MainActivity.class.getName().equals(nextStarted(a)));
    }

    protected static String nextStarted(Activity a) {
        // peekNextStartedActivity leaves the intent queued, so a later getNextStartedActivity
        // still sees it. The method returns null when nothing was started or the intent has no
        // component.
        Intent next = shadowOf(a).peekNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

}
