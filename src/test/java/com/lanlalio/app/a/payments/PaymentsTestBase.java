package com.lanlalio.app.a.payments;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.ServerTestBase;
import com.lanlalio.app.a.api.LanlalioApi;
import com.lanlalio.app.a.api.ServiceFactory;
import com.lanlalio.app.a.fragment.dialog.verify.VerifyDialog;
import com.lanlalio.app.a.util.realm.holders.payment.BasketHolder;
import com.lanlalio.app.a.util.realm.holders.payment.CounterHolder;
import com.lanlalio.app.a.util.realm.holders.payment.RRICHolder;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;

import org.junit.After;

/**
 * Signed in as the main client with the accounts stored as the home screen stores them; helpers
 * to find the drawn form fields and to answer the verification dialog.
 */
public abstract class PaymentsTestBase extends ServerTestBase {

    static {
        // Retrofit answers on the main thread only on Android, which it tells by the VM name.
        System.setProperty("java.vm.name", "Dalvik");
    }

    protected LanlalioApi api() {
        return new ServiceFactory(context()).getService();
    }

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
        T view = (T) fragment.requireView().findViewWithTag(tag);
        assertNotNull("no view tagged " + tag, view);
        return view;
    }

    /** Waits for the code dialog tagged tag, enters the code the server sent and confirms. */
    protected void confirmCode(FragmentActivity activity, String tag) {
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) instanceof VerifyDialog
                && server.lastCode() != null);
        VerifyDialog dialog = (VerifyDialog) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(dialog);
        View root = dialog.getDialog().findViewById(android.R.id.content);
        ((EditText) root.findViewById(R.id.verify_code)).setText(server.lastCode());
        root.findViewById(R.id.btn_verify).performClick();
    }
}
