/*
 * Covers paying merchants from the mobile payment screen by a typed merchant code, a merchant
 * link, a scanned payment QR code and a QR picture from the gallery. The screen starts the QR
 * scanner as soon as it is set up. Each test therefore first takes that start with scanner and
 * answers it, either cancelling to reach manual entry or returning scanned text under the extra
 * qrcode. A found merchant shows the details container, which awaitMerchant waits for. A finished
 * payment starts MobilePaymentSuccessActivity, and then the balance of server account 10001,
 * starting at 25000.00, is checked.
 */
package com.lanlalio.app.a.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.MainActivity;
import com.lanlalio.app.a.activity.MobilePaymentActivity;
import com.lanlalio.app.a.activity.MobilePaymentSuccessActivity;
import com.lanlalio.app.a.activity.QrCodeScannerActivity;
import com.lanlalio.app.a.fragment.dialog.TextInputDialog;
import com.esafirm.imagepicker.model.Image;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

import javax.imageio.ImageIO;

public class MobilePaymentTest extends PaymentsTestBase {

    /** Opens the screen, which starts the scanner at once; returns it with the scanner's intent. */
    private MobilePaymentActivity open() {
        // The permission is granted before setup, because setup is when the scanner start happens.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.CAMERA);
        // setup runs the activity through create, start and resume, so the scanner start is
        // already recorded when this returns.
        MobilePaymentActivity a = Robolectric.buildActivity(MobilePaymentActivity.class).setup().get();
        return a;
    }

    private static Intent scanner(MobilePaymentActivity a) {
        // Takes the scanner start from the for-result queue. The next line drains it from the
        // plain queue too, so later peekNextStartedActivity calls see only starts made after this
        // point.
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).getNextStartedActivity();                           // the same start, in the plain list
        assertEquals(QrCodeScannerActivity.class.getName(), scan.getComponent().getClassName());
        return scan;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void awaitMerchant(MobilePaymentActivity a) {
        // await keeps checking until the container turns visible.
        await(() -> a.findViewById(R.id.details_container).getVisibility() == View.VISIBLE);
    }

    /** Q1 + Q5: a merchant's 4-digit code, the amount, paid; the receipt shows it. */
    @Test
    public void payMerchantByCode() throws Exception {
        signInWithAccounts();
        MobilePaymentActivity a = open();
        // A cancelled scan leaves the screen on manual code entry.
        shadowOf(a).receiveResult(scanner(a), Activity.RESULT_CANCELED, null);
        ((EditText) a.findViewById(R.id.code)).setText("1234");
        awaitMerchant(a);
        assertEquals("Кафе «Уют»", text(a, R.id.merchant));
        a.findViewById(R.id.btn_pay).performClick();                        // no amount yet
        assertEquals(a.getString(R.string.operation_error_no_sum), PaymentBasketTest.snackbar(a.findViewById(R.id.root_view)));
        ((EditText) a.findViewById(R.id.amount)).setText("120");
        a.findViewById(R.id.btn_pay).performClick();
        // Paying is asynchronous, so the test waits for the receipt screen's start before reading
        // it.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent receipt = shadowOf(a).getNextStartedActivity();
        assertEquals(MobilePaymentSuccessActivity.class.getName(), receipt.getComponent().getClassName());
        // 25000.00 − 120 = 24880.00.
        assertEquals(new BigDecimal("24880.00"), server.balance(10001));

        // The receipt is built from the very intent the payment screen started, so it shows what
        // that intent carried.
        MobilePaymentSuccessActivity r = Robolectric.buildActivity(MobilePaymentSuccessActivity.class, receipt).setup().get();
        assertTrue(text(r, R.id.amount).startsWith("120"));
        // The receipt puts another name in front of the merchant name shown on the payment screen,
        // joined by a comma.
        assertEquals("Кафе на Свердлова, Кафе «Уют»", text(r, R.id.merchant));
        assertTrue(text(r, R.id.operation_date_time).length() > 0);
        r.findViewById(R.id.button_to_main).performClick();
        // The button on the receipt leads back to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
    }

    /** Q2: a merchant's payment link; such merchants take Clover cards only. */
    @Test
    public void payByMerchantLink() throws Exception {
        signInWithAccounts();
        MobilePaymentActivity a = open();
        shadowOf(a).receiveResult(scanner(a), Activity.RESULT_CANCELED, null);
        // The menu item opens a TextInputDialog for the link. It appears asynchronously, so the
        // test waits for its tag.
        shadowOf(a).clickMenuItem(R.id.menu_qr_from_link);
        await(() -> a.getSupportFragmentManager().findFragmentByTag(TextInputDialog.TAG) != null);
        View dialog = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(TextInputDialog.TAG)).requireView();
        ((EditText) dialog.findViewById(R.id.input)).setText("https://agroprombank.com/qrpay/QRT000123");
        // After Done, the test waits for the merchant that the link names to appear.
        dialog.findViewById(R.id.btn_done).performClick();
        awaitMerchant(a);
        assertEquals("АЗС «Топливо»", text(a, R.id.merchant));
        // The hint of the source field switches to the card wording for this merchant.
        assertEquals(a.getString(R.string.payment_form_calc_card), String.valueOf(
                ((com.google.android.material.textfield.TextInputLayout) a.findViewById(R.id.account_from_wrap)).getHint()));
        ((EditText) a.findViewById(R.id.amount)).setText("80");
        a.findViewById(R.id.btn_pay).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MobilePaymentSuccessActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(new BigDecimal("24920.00"), server.balance(10001));    // the Clover card's ruble account
    }

    /** Q3: any payment QR code scanned: the server names the in-app link that pays it. */
    @Test
    public void scannedQrOpensItsPayment() throws Exception {
        signInWithAccounts();
        MobilePaymentActivity a = open();
        // Text that is no payment code shows the empty-result snackbar and nothing is started.
        shadowOf(a).receiveResult(scanner(a), Activity.RESULT_OK, new Intent().putExtra("qrcode", "hello"));
        assertEquals(a.getString(R.string.qr_code_payments_is_empty), PaymentBasketTest.snackbar(a.findViewById(R.id.root_view)));

        // The scanner is opened again from the menu, and its start is taken the same way as after
        // setup.
        shadowOf(a).clickMenuItem(R.id.menu_scan_qr);
        shadowOf(a).receiveResult(scanner(a), Activity.RESULT_OK, new Intent().putExtra("qrcode", "NET:100200"));
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent link = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The server turns NET:100200 into this link: payment 201 with 100200 as its input value.
        // PaymentFormTest fills the form of payment 201 from the same code.
        assertEquals(Uri.parse("lanlalio-app://payment?payment=201&inValue=100200"), link.getData());
        // The package is set on the intent, so the view action resolves only inside this app.
        assertEquals(a.getPackageName(), link.getPackage());
    }

    /** Q4: a QR code read from a picture in the gallery. */
    @Test
    public void qrPickedFromGallery() throws Exception {
        signInWithAccounts();
        MobilePaymentActivity a = open();
        shadowOf(a).receiveResult(scanner(a), Activity.RESULT_CANCELED, null);
        shadowOf(a).clickMenuItem(R.id.menu_pick_qr);
        // The menu starts an image picker for a result. As with the scanner, the next line drains
        // its entry from the plain start list.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).getNextStartedActivity();
        ArrayList<Image> picked = new ArrayList<>();
        // The picture encodes 1234, the merchant code typed in payMerchantByCode, so the same
        // merchant is expected.
        picked.add(new Image(Uri.fromFile(qrPng("1234"))));
        // The picker's answer carries the chosen images as a parcelable list under selectedImages.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectedImages", picked));
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        // the server's link opens this screen again with the merchant
        MobilePaymentActivity b = Robolectric.buildActivity(MobilePaymentActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        awaitMerchant(b);
        assertEquals("Кафе «Уют»", text(b, R.id.merchant));
    }

    /** A PNG file holding a QR code of text. */
    static File qrPng(String text) throws Exception {
        // ZXing encodes the text into a module matrix at the requested 240 × 240 size.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        // The image takes the matrix's own size, and the loops colour each module: set ones black,
        // the rest white.
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // The temp file is removed when the JVM exits.
        File f = File.createTempFile("qrcode", ".png");
        f.deleteOnExit();
        ImageIO.write(img, "png", f);
        return f;
    }
}
