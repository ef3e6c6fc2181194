/*
 * Opens single operations from the client's history on the details screen and checks what is shown
 * and what each action leads to: a card and map, a category change, a note, a reaction, a receipt
 * download and a repeat of the transfer. Operations are looked up on the server by title, and the
 * details screen is opened with the same posting and hold ids a history row passes. After each
 * action the operation is fetched again from the server, so the assertions see the server's state
 * and not the copy the test holds. Results from the note editor and the emoji picker are handed
 * back by hand through the activity shadow.
 */
package com.lanlalio.app.a.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.CardActivity;
import com.lanlalio.app.a.activity.EmojiPickerActivity;
import com.lanlalio.app.a.activity.MultiTransferActivity;
import com.lanlalio.app.a.activity.OperationActivity;
import com.lanlalio.app.a.activity.OperationDetailsActivity;
import com.lanlalio.app.a.activity.OperationNoteActivity;
import com.lanlalio.app.a.api.model.operations.Category;
import com.lanlalio.app.a.api.model.operations.response.OperationExplained;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** H2–H8: an operation's details and what can be done from them. */
public class OperationDetailsTest extends OperationsTestBase {

    /**
     * Lists the latest 50 operations over all accounts and returns the first one with this exact
     * title. It fails with the title as the message when none matches, so a renamed or missing
     * fixture shows up at once.
     */
    private OperationExplained find(String title) throws Exception {
        List<OperationExplained> all = api().getLastTransactions(null, null, null, 50, 0).execute().body();
        for (OperationExplained o : all) if (title.equals(o.getTitle())) return o;
        throw new AssertionError(title);
    }

    private OperationExplained reload(OperationExplained o) throws Exception {
        // Fetches the operation again by its posting and hold ids and takes the first entry of the
        // response, which shows what the server now holds after an action.
        return api().getTransactionDetail(o.getPostingID(), o.getHoldID()).execute().body().get(0);
    }

    /** As a row of the history opens it. */
    private OperationDetailsActivity open(OperationExplained o) {
        OperationDetailsActivity a = start(OperationDetailsActivity.class, new Intent(context(), OperationDetailsActivity.class)
                .putExtra(OperationDetailsActivity.KEY_INTENT_POSTING, o.getPostingID())
                .putExtra(OperationDetailsActivity.KEY_INTENT_HOLD, o.getHoldID()));
        // An empty title means the details are still loading; the first non-empty title marks the
        // screen as filled.
        await(() -> text(a, R.id.title).length() > 0);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity a) {
        // The one-element array lets the polling lambda store the intent it takes. Each call
        // consumes the next started activity, so two calls return two different starts.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void detailsOfACardPaymentWithPlaceAndCard() throws Exception {
        signInWithAccounts();
        OperationDetailsActivity a = open(find("Супермаркет «Колосок»"));

        // The card payment of 345.60 shows its place, a map and the card, but no button to send it
        // again.
        assertEquals("345.60 RUP", text(a, R.id.amount));
        assertEquals("г. Тирасполь, ул. Карла Маркса, 12", text(a, R.id.place));
        assertTrue(shown(a, R.id.map_container));
        assertEquals("Карта 9105 **** **** 1234", text(a, R.id.card));
        assertFalse(shown(a, R.id.return_container));

        a.findViewById(R.id.card_container).performClick();
        Intent card = next(a);
        assertEquals(CardActivity.class.getName(), card.getComponent().getClassName());
        // The card row opens that card's own screen by its id.
        assertEquals(20001L, card.getLongExtra("card_id", 0));
    }

    @Test
    public void unknownOperationIsNotFound() throws Exception {
        signInWithAccounts();
        // No hold id is passed, and the posting id matches no operation.
        OperationDetailsActivity a = start(OperationDetailsActivity.class, new Intent(context(), OperationDetailsActivity.class)
                .putExtra(OperationDetailsActivity.KEY_INTENT_POSTING, 999_999L));
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        await(() -> {
            // findViewsWithText appends to the same list on every poll, so the wait ends as soon
            // as any view carries the message.
            a.getWindow().getDecorView().findViewsWithText(found, "Операция не найдена", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        // The title stays hidden, so no empty details are drawn below the message.
        assertFalse(shown(a, R.id.title));
    }

    @Test
    public void categoryIsChanged() throws Exception {
        signInWithAccounts();
        OperationExplained o = find("Супермаркет «Колосок»");
        OperationDetailsActivity a = open(o);
        click(a, R.id.fab_category_change);

        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("d_category");
        GridView grid = dialog.getDialog().getWindow().getDecorView().findViewById(R.id.categories);
        // The grid is clicked at the position of transport in Category.list(), so the test depends
        // on the grid following that order.
        int transport = Category.list().indexOf(Category.transport);
        grid.performItemClick(grid.getAdapter().getView(transport, null, grid), transport, transport);
        // Lets the category request run before the server is asked again.
        await(() -> true);

        assertEquals(Category.transport, reload(o).getCategory());
    }

    @Test
    public void noteIsSavedAndAnUnchangedNoteIsNotSent() throws Exception {
        signInWithAccounts();
        OperationExplained o = find("Кафе «Уют»");
        OperationDetailsActivity a = open(o);
        // This text stands in for the note while the operation has none.
        assertEquals("Добавить заметку", text(a, R.id.note));

        editNote(a, "Ужин с друзьями");
        assertEquals("Ужин с друзьями", text(a, R.id.note));
        assertEquals("Ужин с друзьями", reload(o).meta.note);

        // A second details screen opens from the stored note, as a later visit would.
        OperationDetailsActivity again = open(reload(o));
        // the same text with a trailing space comes back unchanged and is not sent (it would clear the note)
        editNote(again, "Ужин с друзьями ");
        assertEquals("Ужин с друзьями", reload(o).meta.note);
    }

    private void editNote(OperationDetailsActivity a, String note) {
        a.findViewById(R.id.note_container).performClick();
        // The editor is started for a result. Robolectric does not run it, so the test builds it
        // from the captured intent and then passes its result code and intent back itself.
        Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(OperationNoteActivity.class.getName(), edit.getComponent().getClassName());
        OperationNoteActivity editor = start(OperationNoteActivity.class, edit);
        type(editor, R.id.note, note);
        editor.finish();
        shadowOf(a).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        await(() -> true);
    }

    @Test
    public void reactionToAnIncomingTransfer() throws Exception {
        signInWithAccounts();
        OperationExplained o = find("Перевод по номеру телефона");
        OperationDetailsActivity a = open(o);
        // The reaction row is offered on an incoming transfer that has no reaction yet.
        assertEquals("Отправить реакцию", text(a, R.id.reaction));

        a.findViewById(R.id.reaction).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(EmojiPickerActivity.class.getName(), pick.getComponent().getClassName());
        // the picker closed without a pick: nothing is sent
        shadowOf(a).receiveResult(pick, Activity.RESULT_CANCELED, null);
        await(() -> true);
        assertNull(reload(o).meta.reaction);

        a.findViewById(R.id.reaction).performClick();
        pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(EmojiPickerActivity.INTENT_RESULT_EMOJI, "👍"));
        // The label changes only once the reaction has been saved, so the wait also covers the
        // server request.
        await(() -> text(a, R.id.reaction).startsWith("Вы сказали"));

        assertEquals("Вы сказали 👍", text(a, R.id.reaction));
        assertEquals("👍", reload(o).meta.reaction);
    }

    @Test
    public void receiptIsDownloadedOnceAndOpened() throws Exception {
        signInWithAccounts();
        OperationExplained o = find("Заработная плата");
        OperationDetailsActivity a = open(o);
        // The resolver records every insert the screen makes into MediaStore and lets the test
        // capture the bytes written there.
        ShadowContentResolver resolver = shadowOf(a.getContentResolver());
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        // The test expects the receipt's first insert to land on row 1 of Downloads, so the bytes
        // the screen writes under that URI end up in file.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1), file);
        assertEquals("Скачать квитанцию", text(a, R.id.receipt));

        a.findViewById(R.id.receipt_container).performClick();
        Intent chooser = next(a);

        // The stored file is named after the operation's number.
        assertEquals("bank-receipt-" + o.operation + ".pdf",
                resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        // ISO-8859-1 maps each byte to one character, so any PDF bytes decode and only the "%PDF"
        // header is compared.
        assertTrue(new String(file.toByteArray(), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
        assertEquals("Квитанция сохранена в папку «Загрузки»", ShadowToast.getTextOfLatestToast());
        // The chooser wraps an intent that opens the file as a PDF.
        assertEquals("application/pdf", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        assertEquals("Открыть квитанцию", text(a, R.id.receipt));

        // opened again, the saved receipt is opened, not downloaded again
        OperationDetailsActivity again = open(o);
        assertEquals("Открыть квитанцию", text(again, R.id.receipt));
        again.findViewById(R.id.receipt_container).performClick();
        Intent view = next(again).getParcelableExtra(Intent.EXTRA_INTENT);
        // The existing row 1 is opened again, and the resolver still holds only the single insert.
        assertEquals(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1), view.getData());
        assertEquals(1, resolver.getInsertStatements().size());
    }

    @Test
    public void sendAgainOpensTheTransferFilledIn() throws Exception {
        signInWithAccounts();
        OperationDetailsActivity a = open(find("Платёжное поручение"));
        // A payment order can be repeated: its details show the payee's name and account.
        assertEquals("ООО «Арендодатель»", text(a, R.id.return_name));
        assertEquals("№ 2001380000001234", text(a, R.id.return_account));

        a.findViewById(R.id.return_container).performClick();
        Intent again = next(a);
        OperationActivity transfer = start(OperationActivity.class, again);
        // The started transfer screen arrives with the payee's account, name and fiscal code
        // already filled in.
        assertEquals("2001380000001234", text(transfer, R.id.account_to));
        assertEquals("ООО «Арендодатель»", text(transfer, R.id.name));
        assertEquals("0300012345", text(transfer, R.id.fiscal));
        click(transfer, R.id.account_from);
        choose(transfer, "2226290000000027");
        // Picking a source account keeps the payee's name visible.
        assertTrue(shown(transfer, R.id.name));

        OperationDetailsActivity fromPhone = open(find("Перевод по номеру телефона"));
        fromPhone.findViewById(R.id.return_container).performClick();
        Intent multi = next(fromPhone);
        assertEquals(MultiTransferActivity.class.getName(), multi.getComponent().getClassName());
        // A transfer sent by phone number is repeated on the phone transfer screen, with the
        // number passed as an extra.
        assertEquals("77787654", multi.getStringExtra("phone"));
    }
}
