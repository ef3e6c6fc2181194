/*
 * Checks the rules behind PaymentFormActivity's two-step form (in-form, then out-form) and the
 * mobile-payment screens: amount bounds and patterns, the balance check on confirming, meter
 * readings, and QR payloads from deep links, the scanner, pasted links and picked images. error()
 * reads the validation message of a field's enclosing TextInputLayout, and phoneOutForm fills the
 * in-form's phone field and advances to the out-form. The form tests use helpers from the base
 * class (form, payment, inForm, outForm, next, calculate). The mobile-payment tests read outcomes
 * from snackbars through PaymentBasketTest's helpers.
 */
package com.lanlalio.app.a.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.MainActivity;
import com.lanlalio.app.a.activity.MobilePaymentActivity;
import com.lanlalio.app.a.activity.MobilePaymentSuccessActivity;
import com.lanlalio.app.a.activity.PaymentFormActivity;
import com.lanlalio.app.a.fragment.activity.payment.form.FormInFragment;
import com.lanlalio.app.a.fragment.activity.payment.form.FormOutFragment;
import com.lanlalio.app.a.fragment.dialog.TextInputDialog;
import com.lanlalio.app.a.util.F;
import com.esafirm.imagepicker.model.Image;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** The rules the payment jobs rest on: field checks, meter readings, QR payloads. */
public class PaymentRulesTest extends PaymentsTestBase {

    /**
     * Climbs from the tagged field through its parents until it reaches a TextInputLayout, since
     * the field can sit inside intermediate groups; the field must have such an ancestor for the
     * loop to stop on it.
     */
    private static CharSequence error(FormOutFragment out, String field) {
        View edit = tagged(out, field);
        ViewGroup p = (ViewGroup) edit.getParent();
        while (!(p instanceof TextInputLayout)) p = (ViewGroup) p.getParent();
        return ((TextInputLayout) p).getError();
    }

    /**
     * The phone entered on the in-form decides the out-form; next() submits the in-form before
     * outForm reads the second step.
     */
    private static FormOutFragment phoneOutForm(PaymentFormActivity a, String phone) {
        FormInFragment in = inForm(a);
        ((EditText) tagged(in, "phone")).setText(phone);
        next(in);
        return outForm(a);
    }

    /** Required, bounded and patterned fields; then the account's balance on confirming. */
    @Test
    public void formFieldChecks() throws Exception {
        signInWithAccounts();
        PaymentFormActivity a = form(payment(context(), 101, "Телеком-Плюс"));
        FormOutFragment out = phoneOutForm(a, "77712345");
        View calc = tagged(out, "button_raise_calc");
        // With the amount still empty, calculating reports the empty-field error, not a bound.
        calc.performClick();
        assertEquals(a.getString(R.string.payment_error_field_empty), error(out, "amount"));
        ((EditText) tagged(out, "amount")).setText("0.50");
        calc.performClick();
        // 0.50 is below the lower bound of 1.00; the expected text formats that bound with
        // F.format, the same way the form fills its message.
        assertEquals(String.format(a.getString(R.string.payment_error_field_min), F.format(new BigDecimal("1.00"))), error(out, "amount"));
        ((EditText) tagged(out, "amount")).setText("5000.01");
        calc.performClick();
        // 5000.01 is just past the upper bound of 5000.00, and the out-form stays uncalculated
        // after the failed checks.
        assertEquals(String.format(a.getString(R.string.payment_error_field_max), F.format(new BigDecimal("5000.00"))), error(out, "amount"));
        assertFalse(out.isCalculated());

        ((EditText) tagged(out, "amount")).setText("4500");
        calculate(out);
        // 4500 is more than the 3000.00 on this account, yet confirming leaves no account error,
        // so the overdraft counts towards what the account can cover.
        choose(a, out.requireView().findViewById(R.id.account_from), "2226290000000027");    // 3000.00 plus overdraft
        out.requireView().findViewById(R.id.btn_confirm).performClick();
        assertEquals(null, ((TextInputLayout) out.requireView().findViewById(R.id.account_from_wrap)).getError());
        ((EditText) out.requireView().findViewById(R.id.account_from)).setText("");
        out.requireView().findViewById(R.id.btn_confirm).performClick();
        // Clearing the chosen account and confirming gives the empty-account error on the same
        // wrapper.
        assertEquals(a.getString(R.string.payment_error_account_empty),
                ((TextInputLayout) out.requireView().findViewById(R.id.account_from_wrap)).getError());

        PaymentFormActivity duty = form(payment(context(), 401, "Госпошлина"));
        // Payment 401 is checked on its out-form directly, with no in-form step in this test.
        FormOutFragment dutyOut = outForm(duty);
        ((EditText) tagged(dutyOut, "payer")).setText("Ив");
        tagged(dutyOut, "button_raise_calc").performClick();
        // A two-letter payer name fails the field's pattern and gives the wrong-field error.
        assertEquals(a.getString(R.string.payment_error_field_wrong), error(dutyOut, "payer"));
    }

    /** A calculation the account can't cover is stopped before the code is asked. */
    @Test
    public void lowBalanceStopsPayment() throws Exception {
        signInWithAccounts();
        PaymentFormActivity a = form(payment(context(), 201, "Нет-Лайн"));
        FormInFragment in = inForm(a);
        ((EditText) tagged(in, "contract")).setText("100200");
        next(in);
        FormOutFragment out = outForm(a);
        ((EditText) tagged(out, "amount")).setText("9000");
        calculate(out);
        choose(a, out.requireView().findViewById(R.id.account_from), "2226290000000027");
        out.requireView().findViewById(R.id.btn_confirm).performClick();
        assertEquals(a.getString(R.string.payment_error_account_balance_low),
                ((TextInputLayout) out.requireView().findViewById(R.id.account_from_wrap)).getError());
        // No "PAYMENT_MAKE" fragment exists, so the payment step was never started after the
        // balance error.
        assertEquals(null, a.getSupportFragmentManager().findFragmentByTag("PAYMENT_MAKE"));
    }

    /** Meter readings: an empty one is asked for; a meter that went round counts through zero. */
    @Test
    public void meterReadings() throws Exception {
        signInWithAccounts();
        PaymentFormActivity a = form(payment(context(), 312, "Газ"));
        FormInFragment in = inForm(a);
        ((EditText) tagged(in, "account")).setText("87654321");
        next(in);
        FormOutFragment out = outForm(a);
        // First meter row: the first child of "meters" holds the rows, and its child 0 is the
        // first meter.
        View meter = ((ViewGroup) ((ViewGroup) tagged(out, "meters")).getChildAt(0)).getChildAt(0);
        tagged(out, "button_raise_calc").performClick();
        assertEquals(a.getString(R.string.payment_form_counter_current_error_null),
                ((TextInputLayout) meter.findViewById(R.id.value_current_wrap)).getError());
        // A missing reading is reported both on the field and in a snackbar that ends with the
        // same message, and the calculation does not happen.
        assertTrue(PaymentBasketTest.snackbar(out.requireView()).endsWith(a.getString(R.string.payment_form_counter_current_error_null)));
        assertFalse(out.isCalculated());
        ((EditText) meter.findViewById(R.id.value_current)).setText("15");                  // last 2310 of 99999
        // A reading below the last one is taken as the meter going round: from 2310 up to 99999 is
        // 97689, one more step to 0, then 15 more, giving 97705.
        assertEquals("97705", ((EditText) meter.findViewById(R.id.value_delta)).getText().toString());
        calculate(out);
    }

    /** QR payloads: the in-form's patterns (via a deep link), the out-form's per-field pattern. */
    @Test
    public void formQrPatterns() throws Exception {
        signInWithAccounts();
        shadowOf((Application) context()).grantPermissions(Manifest.permission.CAMERA);
        // A payload matching none of the in-form's patterns stays on the in-form with a
        // not-defined snackbar.
        PaymentFormActivity miss = form(new Intent(Intent.ACTION_VIEW, Uri.parse("lanlalio-app://payment?payment=201&qr=WIFI:T:WPA"))
                .setClass(context(), PaymentFormActivity.class));
        FormInFragment in = inForm(miss);
        assertEquals(miss.getString(R.string.payment_error_qr_not_defined), PaymentBasketTest.snackbar(in.requireView()));

        // A matching payload fills the in-form and moves on to the out-form, where the contract
        // number shows in contract_view.
        PaymentFormActivity a = form(new Intent(Intent.ACTION_VIEW, Uri.parse("lanlalio-app://payment?payment=201&qr=NET:100300;SUM:120,00"))
                .setClass(context(), PaymentFormActivity.class));
        FormOutFragment out = outForm(a);
        assertEquals("100300", ((EditText) tagged(out, "contract_view")).getText().toString());
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.menu_payment_scan).isVisible());
        shadowOf(a).clickMenuItem(R.id.menu_payment_scan);
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        // The scanner's reply is simulated as a result carrying a "qrcode" extra; its sum "95,50"
        // lands in the amount with a dot, as "95.50".
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qrcode", "NET:100300;SUM:95,50"));
        assertEquals("95.50", ((EditText) tagged(out, "amount")).getText().toString());
    }

    /** Mobile payment codes: a link or QR that is no merchant code is refused on the spot. */
    @Test
    public void mobilePaymentPayloads() throws Exception {
        signInWithAccounts();
        MobilePaymentActivity a = Robolectric.buildActivity(MobilePaymentActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("lanlalio-app://mobile-payment?qr=NET:100200"))).setup().get();
        assertEquals("Кажется, что QR не является мобильным платежом", PaymentBasketTest.snackbar(a.findViewById(R.id.root_view)));
        // Clearing the first snackbar lets the next check read the link dialog's message, not the
        // old one.
        PaymentBasketTest.dismissSnackbars();

        shadowOf(a).clickMenuItem(R.id.menu_qr_from_link);
        await(() -> a.getSupportFragmentManager().findFragmentByTag(TextInputDialog.TAG) != null);
        View dialog = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(TextInputDialog.TAG)).requireView();
        ((EditText) dialog.findViewById(R.id.input)).setText("https://bank.example/qrpay/QRT000123");
        dialog.findViewById(R.id.btn_done).performClick();
        assertEquals("Невозможно распознать ссылку", PaymentBasketTest.snackbar(a.findViewById(R.id.root_view)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.code_container).getVisibility());
    }

    /** A picture without a QR code is reported. */
    @Test
    public void pictureWithoutQrCode() throws Exception {
        signInWithAccounts();
        MobilePaymentActivity a = Robolectric.buildActivity(MobilePaymentActivity.class).setup().get();
        shadowOf(a).clickMenuItem(R.id.menu_pick_qr);
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        // A plain 200×200 image with nothing drawn, written to a temporary PNG, serves as a picked
        // picture without any QR code.
        BufferedImage blank = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        File f = File.createTempFile("blank", ".png");
        f.deleteOnExit();
        ImageIO.write(blank, "png", f);
        ArrayList<Image> picked = new ArrayList<>();
        picked.add(new Image(Uri.fromFile(f)));
        // The picker's result is simulated with the "selectedImages" list the activity reads.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectedImages", picked));
        assertEquals("Изображение не содержит QR-кода", PaymentBasketTest.snackbar(a.findViewById(R.id.root_view)));
    }

    /** A receipt opened without its data goes home with a plain success message. */
    @Test
    public void receiptWithoutData() throws Exception {
        signInWithAccounts();
        MobilePaymentSuccessActivity r = Robolectric.buildActivity(MobilePaymentSuccessActivity.class).setup().get();
        // Opened with no extras, the receipt screen starts MainActivity at once with the plain
        // success message.
        Intent main = shadowOf(r).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(r.getString(R.string.operation_success), main.getStringExtra(MainActivity.EXTRA_MESSAGE));
    }
}
