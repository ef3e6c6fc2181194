/*
 * Tests picking a transfer recipient from the phone's contacts on the multi-transfer search. A
 * ContentProvider registered under the contacts authority answers the picker's queries from a
 * fixed table, so the contacts list shows only the entries the app keeps after filtering, with
 * their numbers reformatted. One test grants the contacts permission and checks that picking a
 * contact fills in the phone search and finds a card holder. The other denies the permission and
 * checks the explanation dialog.
 */
package com.lanlalio.app.a.multitransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.MultiTransferActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import bankserver.BankServer;

public class ContactPickTest extends MultiTransferTestBase {

    /** The phone's address book: id, name, numbers. */
    private static final String[][] CONTACTS = {
            {"1", "Анна Петрова", "+373 (777) 87-654"},
            {"2", "Вадим Орлов", "069123456"},
            {"3", "Дом", "0533 12345"},
            {"4", "Скорая помощь", "03"},
    };

    /** The system's contacts provider, reduced to the two queries the picker makes. */
    public static class AddressBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes its columns from the caller's projection, so the row values below
            // must match that projection's order and count.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] c : CONTACTS) {
                // A query on the contacts table returns every contact as six values: id, name, a
                // null, then 1, 1 and 0.
                if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                    cursor.addRow(new Object[]{c[0], c[1], null, 1, 1, 0});
                } else if (c[0].equals(args[0])) {
                    cursor.addRow(new Object[]{c[0], c[2]});
                }
            }
            return cursor;
        }

        /**
         * The picker only reads, so the type and write methods return null or zero and change
         * nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private MultiTransferActivity openSearch() throws Exception {
        signInWithCards(BankServer.TEST_LOGIN, BankServer.TEST_PASSWORD);
        // The provider is registered before the activity starts, so the picker's queries reach it.
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        MultiTransferActivity a = Robolectric.buildActivity(MultiTransferActivity.class,
                new Intent(context(), MultiTransferActivity.class)).setup().get();
        // The test waits for the contacts button to exist before returning the activity.
        await(() -> a.findViewById(R.id.fabContacts) != null);
        return a;
    }

    /** MT2: only the mobile contact on the carrier IDC is offered; picking it searches by its number. */
    @Test
    public void picksRecipientFromContacts() throws Exception {
        // READ_CONTACTS is granted before the click, so the button opens the list without a
        // permission request.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.READ_CONTACTS);
        MultiTransferActivity a = openSearch();
        a.findViewById(R.id.fabContacts).performClick();

        await(() -> a.findViewById(R.id.contacts) != null);
        RecyclerView contacts = a.findViewById(R.id.contacts);
        // The section header "А", then the one contact left by the filter.
        assertEquals("(777) 8-76-54", ((TextView) row(contacts, 1).findViewById(R.id.contact_phone_number)).getText().toString());
        assertEquals(2, contacts.getAdapter().getItemCount());
        row(contacts, 1).performClick();

        await(() -> a.findViewById(R.id.mt_cards_list) != null);
        // Picking the contact puts its eight digits into the phone field and runs the search.
        assertEquals("77787654", ((EditText) a.findViewById(R.id.phoneInput)).getText().toString());
        TextView holder = row(a.findViewById(R.id.mt_cards_list), 0).findViewById(R.id.mt_card_holder_name);
        // The first card row found for that number shows its holder's short name.
        assertEquals("Петрова А.С.", holder.getText().toString());
    }

    /** Refusing access to the contacts explains why it is needed and stays on the search. */
    @Test
    public void refusedPermissionIsExplained() throws Exception {
        MultiTransferActivity a = openSearch();
        a.findViewById(R.id.fabContacts).performClick();
        // No permission was granted, so the click asks for it, and the request is read back from
        // the shadow.
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);
        // The denial is delivered to the activity's result callback directly, as the system would
        // deliver it.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(a.getString(R.string.multitransfer_permission_is_required), message.getText().toString());
        // The contacts button is still shown, so the user remains on the search.
        assertTrue(a.findViewById(R.id.fabContacts).isShown());
    }
}
