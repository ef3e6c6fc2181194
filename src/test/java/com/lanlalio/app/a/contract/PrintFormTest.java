/*
 * Checks that a credit's print form is saved through MediaStore and handed to a PDF viewer. A test
 * ContentProvider takes MediaStore's authority, keeps inserted rows in a static map and serves
 * their files from the temporary folder. The test opens contract 40004, picks the credit agreement
 * from the print-forms sheet, then checks the viewing intent, the saved row and the file's first
 * bytes.
 */
package com.lanlalio.app.a.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.AdapterView;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.ContractDetailsActivity;
import com.lanlalio.app.a.api.model.contracts.ContractType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class PrintFormTest extends ContractsTestBase {

    /** The device's MediaStore for the test: rows in memory, files in a temporary folder. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static so the test can read what the app stored; keyed by the row URI that insert
         * returns.
         */
        static final Map<Uri, ContentValues> rows = new HashMap<>();

        @Override public boolean onCreate() { return true; }

        @Override public Uri insert(Uri uri, ContentValues values) {
            // Ids count up from the number of rows held: the first insert into the empty map
            // returns the given URI with /1 appended.
            Uri row = ContentUris.withAppendedId(uri, rows.size() + 1);
            // A copy is stored, so later changes to the caller's values do not reach the row.
            rows.put(row, new ContentValues(values));
            return row;
        }

        @Override public int update(Uri uri, ContentValues values, String s, String[] a) {
            // Merges into the stored row, so a value sent later, such as IS_PENDING, replaces the
            // one given at insert.
            rows.get(uri).putAll(values);
            return 1;
        }

        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Reads and writes go to the temp file derived from the URI, opened in the mode the
            // caller asks for.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

        static File file(Uri uri) {
            // Named by the row id: row 1 maps to h11-media-1 in java.io.tmpdir.
            return new File(System.getProperty("java.io.tmpdir"), "h11-media-" + uri.getLastPathSegment());
        }

        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    }

    @Test
    public void downloadAndOpenCreditAgreement() throws Exception {
        // Rows left by an earlier run would shift the ids that insert hands out.
        MediaStoreProvider.rows.clear();
        // Registered under MediaStore.AUTHORITY so the app's MediaStore calls reach this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        signIn();
        ContractDetailsActivity a = details(40004, ContractType.CREDIT);
        a.findViewById(R.id.btnPrintForms).performClick();

        AdapterView<?> forms = ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_gridview);
        for (int i = 0; i < forms.getAdapter().getCount(); i++) {
            Object item = forms.getAdapter().getItem(i);
            // The loop does not stop at a match; every form whose title starts this way is
            // clicked.
            if (item instanceof MenuItem && ((MenuItem) item).getTitle().toString().startsWith("Кредитный договор №")) {
                forms.performItemClick(null, i, i);
            }
        }
        await(() -> shadowOf(a).peekNextStartedActivity() != null);

        // The started activity is a chooser; the viewing intent travels in its EXTRA_INTENT.
        Intent open = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        ContentValues saved = MediaStoreProvider.rows.get(open.getData());
        assertEquals("contract40004-form1.pdf", saved.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        // IS_PENDING 0 shows the row was released before the file was offered for viewing.
        assertEquals(0, (int) saved.getAsInteger(MediaStore.MediaColumns.IS_PENDING));
        byte[] pdf = Files.readAllBytes(MediaStoreProvider.file(open.getData()).toPath());
        // A PDF file begins with the ASCII bytes %PDF.
        assertTrue(new String(pdf, 0, 5, StandardCharsets.US_ASCII).startsWith("%PDF"));
        // The temp file is named by the row id, which the next run hands out again.
        MediaStoreProvider.file(open.getData()).delete();
    }
}
