/*
 * Drives the multi-transfer settings screen against the test bank server and checks each result
 * twice, on the views and through the API's multi-transfer info. openSettings must run first in
 * each test: it signs in, stores the cards and returns only once the register button shows.
 * Registration goes phone field, register button, then code confirmation. Unregistering needs the
 * positive button of a confirmation dialog.
 */
package com.lanlalio.app.a.multitransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.MultiTransferActivity;
import com.lanlalio.app.a.api.model.multitransfer.response.MultiTransferInfo;
import com.lanlalio.app.a.fragment.dialog.verify.VerifyContactDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import bankserver.BankServer;

public class MultiTransferManageTest extends MultiTransferTestBase {

    /**
     * Waits for the contacts button before clicking the settings menu item, so the click lands on
     * a built activity. It returns only when the register button is both present and shown.
     */
    private MultiTransferActivity openSettings() throws Exception {
        signInWithCards(BankServer.TEST_LOGIN, BankServer.TEST_PASSWORD);
        MultiTransferActivity a = Robolectric.buildActivity(MultiTransferActivity.class,
                new Intent(context(), MultiTransferActivity.class)).setup().get();
        await(() -> a.findViewById(R.id.fabContacts) != null);
        shadowOf(a).clickMenuItem(R.id.multitransfer_settings);
        await(() -> a.findViewById(R.id.btn_register) != null && a.findViewById(R.id.btn_register).isShown());
        return a;
    }

    /** MT4: register card and phone with the phone's code, switch a card off, unregister. */
    @Test
    public void registersManagesAndUnregisters() throws Exception {
        MultiTransferActivity a = openSettings();
        ((EditText) a.findViewById(R.id.phoneInput)).setText("77712345");
        a.findViewById(R.id.btn_register).performClick();
        confirmCode(a);

        await(() -> a.findViewById(R.id.manage_container).isShown());
        // The server's state, not the screen, proves the registration: the typed phone and card
        // 20001 are the only ones linked.
        MultiTransferInfo info = api().getMultiTransferInfo().execute().body();
        assertTrue(info.registered);
        assertEquals(List.of("77712345"), info.phoneNumbers);
        assertEquals(List.of(20001L), info.cards);
        RecyclerView cards = a.findViewById(R.id.card_list);
        SwitchCompat salary = row(cards, 0).findViewById(R.id.mt_card_toggle);
        assertTrue(salary.isChecked());

        // The blocked Clover card cannot take transfers: the server refuses and the toggle goes back.
        SwitchCompat blocked = row(cards, 1).findViewById(R.id.mt_card_toggle);
        blocked.performClick();
        await(() -> blocked.isShown() && !blocked.isChecked());
        // The server's card list is still only 20001, so the refused toggle left nothing behind on
        // the server.
        assertEquals(List.of(20001L), api().getMultiTransferInfo().execute().body().cards);

        a.findViewById(R.id.btn_unregister).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> a.findViewById(R.id.register_container).isShown());
        assertFalse(api().getMultiTransferInfo().execute().body().registered);
    }

    /** A phone of other than 8 digits is refused before any code is sent. */
    @Test
    public void phoneMustHaveEightDigits() throws Exception {
        MultiTransferActivity a = openSettings();
        ((EditText) a.findViewById(R.id.phoneInput)).setText("7771234");
        a.findViewById(R.id.btn_register).performClick();
        await(() -> true);

        assertEquals("Введите номер телефона для привязки к сервису",
                String.valueOf(((TextInputLayout) a.findViewById(R.id.phoneWrap)).getError()));
        // No verify-contact dialog fragment exists, so no code was requested, and the server still
        // reports the user as unregistered.
        assertTrue(a.getSupportFragmentManager().findFragmentByTag(VerifyContactDialog.TAG) == null);
        assertFalse(api().getMultiTransferInfo().execute().body().registered);
    }
}
