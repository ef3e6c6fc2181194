/*
 * Walks payments through the provider form. Choosing from the catalogue or sending a direct intent
 * opens PaymentFormActivity. Its in-form takes the payer's identifier and its out-form shows the
 * details for it and takes the amount. Most tests follow the same order: fill the in-form, move
 * on, fill the out-form, calculate, then pay, basket or check rounding, with the PaymentsTestBase
 * helpers carrying each step. Balances of server account 10001, starting at 25000.00, show what
 * was actually charged.
 */
package com.lanlalio.app.a.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.MainActivity;
import com.lanlalio.app.a.activity.PaymentFormActivity;
import com.lanlalio.app.a.activity.PaymentsActivity;
import com.lanlalio.app.a.activity.QrCodeScannerActivity;
import com.lanlalio.app.a.fragment.activity.payment.form.FormInFragment;
import com.lanlalio.app.a.fragment.activity.payment.form.FormOutFragment;
import com.lanlalio.app.a.util.realm.holders.payment.BasketHolder;
import com.lanlalio.app.a.util.realm.holders.payment.CounterHolder;
import com.lanlalio.app.a.util.realm.models.payments.BasketValue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.List;

public class PaymentFormTest extends PaymentsTestBase {

    /** P1 + P5: catalogue → group → provider → in-form → out-form → calculate → code → paid. */
    @Test
    public void payMobileTopUpFromCatalogue() throws Exception {
        signInWithAccounts();
        PaymentsActivity payments = Robolectric.buildActivity(PaymentsActivity.class).setup().get();
        // The catalogue loads asynchronously, so the wait requires the list and its adapter to
        // exist first.
        await(() -> payments.findViewById(R.id.groups_list) != null
                && ((ListView) payments.findViewById(R.id.groups_list)).getAdapter() != null);
        ((ListView) payments.findViewById(R.id.groups_list)).performItemClick(null, 0, 0);   // «Мобильная связь»
        // Choosing the first group reloads the same list with that group's two providers, and the
        // first of them is chosen next.
        await(() -> ((ListView) payments.findViewById(R.id.groups_list)).getAdapter().getCount() == 2);
        ((ListView) payments.findViewById(R.id.groups_list)).performItemClick(null, 0, 0);
        // Choosing a provider starts the form as a separate activity, so its intent is taken here
        // and built by form.
        Intent intent = shadowOf(payments).getNextStartedActivity();
        assertEquals(PaymentFormActivity.class.getName(), intent.getComponent().getClassName());

        PaymentFormActivity a = form(intent);
        FormInFragment in = inForm(a);
        ((EditText) tagged(in, "phone")).setText("77754321");
        ((EditText) tagged(in, "phone")).onEditorAction(EditorInfo.IME_ACTION_GO);
        // The GO action on the phone field submits the in-form, which brings up the out-form.
        FormOutFragment out = outForm(a);
        ((EditText) tagged(out, "amount")).setText("150");
        calculate(out);
        // The out-form preselects the user's account 2226290000000011 as the source.
        assertEquals("2226290000000011", ((EditText) out.requireView().findViewById(R.id.account_from)).getText().toString());
        payAndConfirm(a, out);
        // 25000.00 − 150 = 24850.00.
        assertEquals(new BigDecimal("24850.00"), server.balance(10001));
    }

    /** P6: meter readings with the torch; the paid readings are kept. */
    @Test
    public void payWaterByMeterReadings() throws Exception {
        signInWithAccounts();
        // A shadow back camera "0" with a flash is registered, and the permission is granted,
        // before the form is built.
        CameraManager cameras = (CameraManager) context().getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", back);
        shadowOf((android.app.Application) context()).grantPermissions(Manifest.permission.CAMERA);

        PaymentFormActivity a = form(payment(context(), 311, "Водоканал"));
        FormInFragment in = inForm(a);
        ((EditText) tagged(in, "account")).setText("12345678");
        next(in);
        FormOutFragment out = outForm(a);
        View torch = out.requireView().findViewById(R.id.fab_flashlight);
        assertEquals(View.VISIBLE, torch.getVisibility());
        torch.performClick();
        // The click turns camera 0's torch on, as the camera manager shadow reports.
        assertTrue(shadowOf(cameras).getTorchMode("0"));

        // The meter rows are children of the first child of the view tagged meters.
        ViewGroup meters = (ViewGroup) ((ViewGroup) tagged(out, "meters")).getChildAt(0);
        ((EditText) meters.getChildAt(0).findViewById(R.id.value_current)).setText("420");     // cold: 412 → 420
        ((EditText) meters.getChildAt(1).findViewById(R.id.value_current)).setText("200");     // hot: 198 → 200
        // The delta is the current reading minus the previous one: 420 − 412 = 8.
        assertEquals("8", ((EditText) meters.getChildAt(0).findViewById(R.id.value_delta)).getText().toString());
        calculate(out);
        // Once the payment is calculated, the torch button is hidden.
        assertEquals(View.GONE, torch.getVisibility());
        payAndConfirm(a, out);
        assertEquals(new BigDecimal("24848.00"), server.balance(10001));          // 8 × 9.50 + 2 × 38.00
        // After paying, the cold reading 420 is stored under the key 311-cold.
        assertEquals(Integer.valueOf(420), CounterHolder.find("311-cold").getValue());
    }

    /** P7: the in-form filled from a scanned QR code. */
    @Test
    public void fillFormFromQrCode() throws Exception {
        signInWithAccounts();
        shadowOf((android.app.Application) context()).grantPermissions(Manifest.permission.CAMERA);
        PaymentFormActivity a = form(payment(context(), 201, "Интернет"));
        FormInFragment in = inForm(a);
        View contract = tagged(in, "contract");
        ViewGroup row = (ViewGroup) contract.getParent();
        row.getChildAt(row.indexOfChild(contract) + 1).performClick();          // the QR button
        // The scanner is started for a result from the form activity itself.
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(QrCodeScannerActivity.class.getName(), scan.getComponent().getClassName());
        // The scanned code fills the in-form and moves on to the out-form with no further input.
        // MobilePaymentTest resolves the same code to payment 201.
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qrcode", "NET:100200"));
        FormOutFragment out = outForm(a);
        // The out-form shows the contract number taken from the code and the subscriber found for
        // it.
        assertEquals("100200", ((EditText) tagged(out, "contract_view")).getText().toString());
        assertEquals("Иванов И.П.", ((EditText) tagged(out, "subscriber")).getText().toString());
    }

    /** P8: a calculated payment goes into the basket instead of being paid. */
    @Test
    public void calculatedPaymentToBasket() throws Exception {
        signInWithAccounts();
        PaymentFormActivity a = linkTopUpForm();
        FormOutFragment out = outForm(a);
        // The form is not ready for the basket before a calculation.
        assertFalse(out.isReadyToBasket());
        ((EditText) tagged(out, "amount")).setText("200");
        calculate(out);
        assertTrue(out.isReadyToBasket());
        // The basket menu item stores the calculated payment and closes the form.
        shadowOf(a).clickMenuItem(R.id.menu_payment_to_cart);
        assertTrue(a.isFinishing());
        List<BasketValue> basket = BasketHolder.all();
        assertEquals(1, basket.size());
        assertEquals("Линк", basket.get(0).realmGet$name());
        assertEquals(new BigDecimal("202.00"), basket.get(0).decimalAmount());          // with the commission
        assertEquals(new BigDecimal("2.00"), basket.get(0).decimalCommission());
        // The balance is unchanged at 25000.00, because putting a payment in the basket charges
        // nothing.
        assertEquals(new BigDecimal("25000.00"), server.balance(10001));
    }

    /** An amount with more decimals than a payment takes is rounded, and the user is told so. */
    @Test
    public void aRoundedAmountIsShownBeforePaying() throws Exception {
        signInWithAccounts();
        PaymentFormActivity a = linkTopUpForm();
        FormOutFragment out = outForm(a);
        ((EditText) tagged(out, "amount")).setText("200.555");
        // Calculating rounds the typed 200.555 to two decimals in the field and shows a dialog
        // that mentions 200.56.
        calculate(out);
        assertEquals("200.56", ((EditText) tagged(out, "amount")).getText().toString());
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(android.R.id.message) instanceof TextView
                && ((TextView) d.findViewById(android.R.id.message)).getText().toString().contains("200.56")));
    }

    /** A fine paid by its number, as the fines screens open the form. */
    @Test
    public void payFineByNumber() throws Exception {
        signInWithAccounts();
        // Opened the way the fines screens open it. The predefined in-value stands in for the
        // in-form, so the out-form comes up directly with the fine's 150.00.
        PaymentFormActivity a = form(new Intent(context(), PaymentFormActivity.class)
                .putExtra(PaymentFormActivity.INTENT_PAYMENT_NAME, "Штрафы")
                .putExtra(PaymentFormActivity.INTENT_PAYMENT_SEARCH_TAG, "gai")
                .putExtra(PaymentFormActivity.INTENT_PAYMENT_PREDEFINED_IN_VALUE, "18810012345678901234")
                .putExtra(PaymentFormActivity.INTENT_PAYMENT_BRANCH, 1));
        FormOutFragment out = outForm(a);
        assertEquals("150.00", ((EditText) tagged(out, "amount")).getText().toString());
        calculate(out);
        payAndConfirm(a, out);
        assertEquals(new BigDecimal("24850.00"), server.balance(10001));
        // After payment, no fine with that number is left in the user's list of fines.
        assertTrue(api().getMyFines().execute().body().stream().noneMatch(f -> "18810012345678901234".equals(f.uin)));
    }
}
