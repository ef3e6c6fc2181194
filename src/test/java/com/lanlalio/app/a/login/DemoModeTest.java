/*
 * Covers demo mode in two ways: the login screen's paths into it, and the parsing of the demo
 * answers for each API call listed here. The first test drives LoginActivity with the
 * LoginTestBase helpers and reads the result from UserHolder. The second test saves the demo user
 * and then sends calls through three services built by ServiceFactory, each with its own Gson
 * setup. Every call goes through body(), which fails the test on a non-success response or a
 * missing body.
 */
package com.lanlalio.app.a.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.GsonBuilder;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.LoginActivity;
import com.lanlalio.app.a.activity.MainActivity;
import com.lanlalio.app.a.api.LanlalioApi;
import com.lanlalio.app.a.api.ServiceFactory;
import com.lanlalio.app.a.api.deserializers.CreditNotificationDeserializer;
import com.lanlalio.app.a.api.deserializers.CreditRequestFieldDeserializer;
import com.lanlalio.app.a.api.deserializers.PaymentInputDeserializer;
import com.lanlalio.app.a.api.model.Status;
import com.lanlalio.app.a.api.model.cards.modern.request.AmountAccountHolder;
import com.lanlalio.app.a.api.model.confirmation.request.Sign;
import com.lanlalio.app.a.api.model.confirmation.response.SignedMessage;
import com.lanlalio.app.a.api.model.contracts.credits.online.request.ConfirmCreditRequest;
import com.lanlalio.app.a.api.model.contracts.credits.online.response.field.CreditRequestField;
import com.lanlalio.app.a.api.model.contracts.credits.online.response.notification.CreditNotificationRow;
import com.lanlalio.app.a.api.model.mobilepay.request.MobilePay;
import com.lanlalio.app.a.api.model.payments.form.make.PaymentMake;
import com.lanlalio.app.a.api.model.payments.form.out.Input;
import com.lanlalio.app.a.api.model.payments.form.request.RequestForm;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.User;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/** S6: demo mode, and the demo answers of every asset parsed into the model its call expects. */
public class DemoModeTest extends LoginTestBase {

    @Test
    public void demoButtonAndLoginDemoStartDemoMode() {
        LoginActivity activity = startLogin();
        // "demo" with no password: the empty-field check comes first.
        type(activity, R.id.input_login, "Demo");
        // With the login filled and the password empty, the click only marks the password field
        // with an error, and no dialog is shown.
        click(activity, R.id.btn_login);
        assertNotNull(((TextInputLayout) activity.findViewById(R.id.input_password_label)).getError());
        assertNull(alert());

        // Once a password is typed, the same login opens a dialog instead. Its negative answer
        // leaves no active user.
        type(activity, R.id.input_password, "x");
        click(activity, R.id.btn_login);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertNull(UserHolder.getActive());

        // The demo button's dialog, answered positively, starts MainActivity and makes the active
        // user both demo and temporary.
        click(activity, R.id.btn_demo_mode);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(MainActivity.class, started(activity));
        User demo = UserHolder.getActive();
        assertTrue(demo.isDemo());
        assertTrue(demo.isTemp());
    }

    @Test
    public void everyDemoAnswerParses() throws Exception {
        UserHolder.insertOrUpdate(User.getDemoInstance());
        // api uses ServiceFactory's default Gson. forms adds the Input deserializer that payment
        // form fields need. credit adds deserializers for credit request fields and notification
        // rows. Each call below goes through the service whose Gson matches the model it returns.
        LanlalioApi api = new ServiceFactory(context()).getService();
        LanlalioApi forms = new ServiceFactory(context(), new GsonBuilder()
                .registerTypeAdapter(Input.class, new PaymentInputDeserializer()).create()).getService();
        LanlalioApi credit = new ServiceFactory(context(), new GsonBuilder()
                .registerTypeAdapter(CreditRequestField.class, new CreditRequestFieldDeserializer())
                .registerTypeAdapter(CreditNotificationRow.class, new CreditNotificationDeserializer()).create()).getService();
        // One Sign value is shared by every call below that takes a signed or signed-in request,
        // such as card details and making a payment.
        Sign sign = new Sign(1, 1L, 123456L);

        // Each assertion checks only that the answer parsed and that one list or field came back
        // filled. For example, exactly two sign types are expected here, and the login "demo" is
        // expected for the user info.
        assertEquals(2, body(api.getSignTypes()).size());
        assertNotNull(body(api.getSignCode("password")).getSignKey());
        assertEquals("demo", body(api.getUserInfo()).getLogin());
        assertFalse(body(api.getCurrentAccounts(false)).isEmpty());
        assertFalse(body(api.getIndividualAccounts()).isEmpty());
        assertFalse(body(api.getCards()).isEmpty());
        assertNotNull(body(api.getCardDetails("MASTERCARD", 20003L, new SignedMessage(sign))).cvc2);
        assertFalse(body(api.getLastTransactions(null, null, null, 20, 0)).isEmpty());
        assertFalse(body(api.getContractList(2)).getData().isEmpty());
        assertNotNull(body(api.getContractDetails(40004L, 1)).name);
        assertFalse(body(api.getOnlineLimits()).isEmpty());
        // Credit calls go through the credit service, because their rows are polymorphic and need
        // the registered deserializers.
        assertFalse(body(credit.getAvailableOnlineCredits()).isEmpty());
        assertFalse(body(credit.getOnlineCreditNotification(new ConfirmCreditRequest(new HashMap<>(), BigDecimal.TEN, "1"))).isEmpty());
        assertFalse(body(api.getTemplates(false)).templates.isEmpty());
        assertFalse(body(api.getGroups(null, null)).groups.isEmpty());
        assertFalse(body(api.getMyFines()).isEmpty());
        // Template -2 and form 101 are read through the forms service, so Input fields become the
        // subtypes that PaymentInputDeserializer builds.
        assertNotNull(body(forms.getTemplate(-2L)).paymentId);
        assertNotNull(body(api.getTemplateRric(1L)).info);
        assertNotNull(body(api.getTemplatePayorderOutform(1L)).info);
        assertNotNull(body(api.getTemplateExchange(1L)).info);
        assertNotNull(body(api.getTemplateCards(1L)).info);
        assertNotNull(body(forms.getInForm(101L)).symbol);
        assertFalse(body(forms.getOutForm(new RequestForm(101L))).fields.isEmpty());
        assertFalse(body(forms.getCalcForm(new RequestForm(101L))).value.isEmpty());
        assertFalse(body(api.makePayment(new PaymentMake(sign, Collections.singletonList(1L), 1L, null))).isEmpty());
        assertFalse(body(api.getRricForm("01-234-567")).payments.isEmpty());
        assertFalse(body(api.getCourseCommercial()).isEmpty());
        assertNotNull(body(api.getCoursesCommercial()));
        assertNotNull(body(api.rechargeCardCommissionRup(BigDecimal.TEN, 1, 1)).getSum());
        assertFalse(body(api.getVMCards(true)).getCards().isEmpty());
        assertNotNull(body(api.getBankInfo("kub", "29")).getBank());
        assertFalse(body(api.getQrCodeDeeplinkInfo("1234")).payments.isEmpty());
        assertNotNull(body(api.getMerchantCodeInfo("1234")).merchant);
        assertNotNull(body(api.payMobilePaymentByCode(new MobilePay("1234", BigDecimal.TEN, 1, 1L, null))).getInitDate());
        assertFalse(body(api.findMultiTransferClients("77787654")).isEmpty());
        assertTrue(body(api.getMultiTransferInfo()).registered);
        assertNotNull(body(api.cardGetWithdrawCommission("CLOVER", 20001L, new AmountAccountHolder(BigDecimal.TEN))).amount);
        assertFalse(body(api.getLoggedDevices()).isEmpty());
        // The last call blocks a device. Its Status must carry the string "ok".
        Status status = body(api.blockDevice("x"));
        assertEquals("ok", status.getStatus());
    }

    /**
     * Runs the call synchronously on the test thread. It asserts a 2xx code, then a non-null body,
     * with the request URL as the failure message so a failure names the endpoint. It returns the
     * parsed body to the caller for further checks.
     */
    private static <T> T body(Call<T> call) throws Exception {
        Response<T> response = call.execute();
        assertTrue(response.isSuccessful());
        assertNotNull(call.request().url().toString(), response.body());
        return response.body();
    }
}
