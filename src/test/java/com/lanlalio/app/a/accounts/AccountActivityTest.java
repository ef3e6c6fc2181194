/*
 * Drives the account screen under Robolectric against the in-process test server. Each test signs
 * in with accounts stored, opens AccountActivity for one account through its intent extras, and
 * works the floating button's action sheet and dialogs as a user would. It then checks both what
 * the screen shows and what the server now holds, read back through serverAccount rather than from
 * the screen. open returns only after the balance container has rows, so every test starts after
 * the account's first load. A test that fixes the Joda clock relies on systemClock to restore it
 * afterwards.
 */
package com.lanlalio.app.a.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.AccountActivity;
import com.lanlalio.app.a.activity.OperationActivity;
import com.lanlalio.app.a.api.model.accounts.response.CurrentAccount;
import com.lanlalio.app.a.fragment.dialog.TemplateRenameDialog;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AccountActivityTest extends AccountsTestBase {

    private AccountActivity open(long id, String number, String name) {
        // Id, number and name travel as extras; missingAccountIdShowsMessage builds its own intent
        // without the id to reach the error state.
        Intent intent = new Intent(context(), AccountActivity.class)
                .putExtra(AccountActivity.INTENT_ACCOUNT_ID, id)
                .putExtra(AccountActivity.INTENT_ACCOUNT_NUMBER, number)
                .putExtra(AccountActivity.INTENT_ACCOUNT_NAME, name);
        // setup() runs the activity through create, start and resume and makes it visible, but the
        // server's answers arrive later on other threads, hence the wait below.
        AccountActivity a = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
        // The balance rows are added only once the account's data has arrived, so waiting for at
        // least one row means saldo reads loaded values and not an empty container.
        await(() -> ((ViewGroup) a.findViewById(R.id.account_saldo_container)).getChildCount() > 0);
        return a;
    }

    /** Texts of the balance rows: hint and amount of each. */
    private static List<String> saldo(AccountActivity a) {
        // Each row must be a LinearLayout whose first child is the hint and second the amount,
        // joined as "hint: amount", e.g. "Остаток: 8000.00 RUP"; a row of another shape fails the
        // cast.
        List<String> rows = new ArrayList<>();
        ViewGroup container = a.findViewById(R.id.account_saldo_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            LinearLayout row = (LinearLayout) container.getChildAt(i);
            rows.add(((TextView) row.getChildAt(0)).getText() + ": " + ((TextView) row.getChildAt(1)).getText());
        }
        return rows;
    }

    /**
     * Reads the account back from the server so assertions check what was stored, not what the
     * screen cached; returns null when no account has this id, and the caller's next call on it
     * then throws.
     */
    private CurrentAccount serverAccount(long id) throws Exception {
        for (CurrentAccount account : api().getCurrentAccounts(true).execute().body()) {
            if (account.getId() == id) return account;
        }
        return null;
    }

    /**
     * A clock fixed by DateTimeUtils would stay fixed for later tests in the same JVM, so system
     * time is restored after each test.
     */
    @After
    public void systemClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    /**
     * After the code is confirmed, the single balance row splits into own funds and overdraft:
     * 3000 + 5000 gives the 8000 shown before, and the server's flag is now set.
     */
    @Test
    public void overdraftViewSwitchedWithCode() throws Exception {
        signInWithAccounts();
        AccountActivity a = open(10007, "2226290000000027", "Повседневный");
        assertEquals(List.of("Остаток: 8000.00 RUP"), saldo(a));

        a.findViewById(R.id.fab_account_actions).performClick();
        clickSheetItem(R.id.account_menu_overdraft_switch);
        confirmCode(a);
        // The balance reloads after confirmation; waiting for two rows keeps the assertion from
        // reading the old single row.
        await(() -> saldo(a).size() == 2);

        assertEquals(List.of("Собственные средства: 3000.00 RUP", "Овердрафт: 5000.00 RUP"), saldo(a));
        assertTrue(serverAccount(10007).isBalanceWithOverdraft());
    }

    @Test
    public void accountShowsItsOwnOperations() throws Exception {
        signInWithAccounts();
        AccountActivity a = open(10003, "2226298400000013", "Долларовый");
        // The same limit the activity uses for its request, so the expected count comes from an
        // identical query for account 10003.
        int limit = com.lanlalio.app.a.util.AppUtils.getOperationsLimit(a);
        int expected = api().getLastTransactions(10003L, null, null, limit, 0).execute().body().size();
        androidx.recyclerview.widget.RecyclerView list = a.findViewById(R.id.account_last_operations).findViewById(R.id.list);
        // The adapter is set only when the operations have loaded; counting before that would
        // throw.
        await(() -> list.getAdapter() != null);

        int shown = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == 0) shown++; // operation rows (not day headers)
        }
        // Without this guard, an empty server list would let the test pass with both counts at
        // zero.
        assertTrue(expected > 0);
        assertEquals(expected, shown);
        assertEquals(List.of("Остаток: 1500.00 USD"), saldo(a));
    }

    @Test
    public void wrongCodeLeavesOverdraftViewAsItWas() throws Exception {
        signInWithAccounts();
        AccountActivity a = open(10007, "2226290000000027", "Повседневный");
        a.findViewById(R.id.fab_account_actions).performClick();
        clickSheetItem(R.id.account_menu_overdraft_switch);
        // The code sent is "000000" instead of the one the server issued, so the server refuses
        // it.
        confirmCode(a, () -> "000000");
        // The snackbar appears only after the server has answered, hence the wait before reading
        // it.
        await(() -> snackbarText(a) != null);

        assertEquals("Неверный код подтверждения", snackbarText(a));
        assertFalse(serverAccount(10007).isBalanceWithOverdraft());
        assertEquals(List.of("Остаток: 8000.00 RUP"), saldo(a));
    }

    @Test
    public void renameAccount() throws Exception {
        signInWithAccounts();
        // With a null name the subtitle falls back to the account number, as the next assertion
        // checks.
        AccountActivity a = open(10002, "2226296430000012", null);
        assertEquals("2226296430000012", a.getSupportActionBar().getSubtitle());
        View dialog = openRenameDialog(a);
        ((EditText) dialog.findViewById(R.id.edit_name)).setText("Рублёвый");
        dialog.findViewById(R.id.btn_save).performClick();
        // contentEquals, because the subtitle is a CharSequence; it changes only once the server
        // has accepted the new name.
        await(() -> "Рублёвый".contentEquals(a.getSupportActionBar().getSubtitle()));

        assertEquals("Рублёвый", serverAccount(10002).getName());
        assertEquals("Счёт успешно переименован", snackbarText(a));
        // renameDialog returns null once the dialog has been removed from the fragment manager
        // after a successful save.
        assertNull(renameDialog(a));
    }

    @Test
    public void blankNameIsRefusedBeforeSending() throws Exception {
        signInWithAccounts();
        AccountActivity a = open(10001, "2226290000000011", "Зарплатный");
        View dialog = openRenameDialog(a);
        assertEquals("Зарплатный", ((EditText) dialog.findViewById(R.id.edit_name)).getText().toString());
        ((EditText) dialog.findViewById(R.id.edit_name)).setText("   ");
        dialog.findViewById(R.id.btn_save).performClick();
        // The always-true condition just idles the main looper once, so work posted by the click
        // runs before the checks.
        await(() -> true);

        assertEquals("Введите имя счёта", ((TextInputLayout) dialog.findViewById(R.id.templateNameWrap)).getError());
        // The dialog stays added with its error shown, and the server still holds the old name.
        assertTrue(renameDialog(a).isAdded());
        assertEquals("Зарплатный", serverAccount(10001).getName());
    }

    @Test
    public void nameTheServerRefusesIsReported() throws Exception {
        signInWithAccounts();
        AccountActivity a = open(10001, "2226290000000011", "Зарплатный");
        View dialog = openRenameDialog(a);
        ((EditText) dialog.findViewById(R.id.edit_name)).setText("Счёт для ежедневных расходов и накоплений семьи");
        // The name typed above has 47 characters, over the 40 named in the server's message; the
        // app sends it and reports the refusal, leaving both server name and subtitle as they
        // were.
        dialog.findViewById(R.id.btn_save).performClick();
        await(() -> snackbarText(a) != null);

        assertEquals("Название счёта не длиннее 40 символов", snackbarText(a));
        assertEquals("Зарплатный", serverAccount(10001).getName());
        assertEquals("Зарплатный", a.getSupportActionBar().getSubtitle());
    }

    /** The account's actions → "set name": the rename dialog's view. */
    private static View openRenameDialog(AccountActivity a) {
        a.findViewById(R.id.fab_account_actions).performClick();
        clickSheetItem(R.id.account_menu_set_name);
        // requireView throws if the dialog has no view, so the test fails here when the sheet item
        // did not open it.
        return renameDialog(a).requireView();
    }

    private static DialogFragment renameDialog(AccountActivity a) {
        // Found by tag; null when the dialog is not in the fragment manager.
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(TemplateRenameDialog.TAG);
    }

    @Test
    public void shareAccountNumber() throws Exception {
        signInWithAccounts();
        AccountActivity a = open(10001, "2226290000000011", "Зарплатный");
        a.findViewById(R.id.fab_account_actions).performClick();
        clickSheetItem(R.id.account_menu_share);

        // getNextStartedActivity removes the recorded intent; the chooser wraps the actual SEND
        // intent in EXTRA_INTENT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("2226290000000011", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void statementOfThisMonthIsSavedAndOpened() throws Exception {
        signInWithAccounts();
        AccountActivity a = open(10001, "2226290000000011", "Зарплатный");
        ShadowContentResolver resolver = shadowOf(a.getContentResolver());
        // Robolectric's MediaStore gives the first inserted row id 1.
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        // Bytes the app writes to the uri of that first row land in file, so the PDF can be
        // inspected.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1), file);

        a.findViewById(R.id.fab_account_actions).performClick();
        clickSheetItem(R.id.account_menu_statement);
        clickSheetItem(R.id.statement_for_this_month);
        // peek does not consume the intent; the viewer chooser is started only after the file has
        // been written.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);

        LocalDate today = LocalDate.now();
        // The display name runs from the first of the current month to today, each formatted by
        // LocalDate's toString, after the account number.
        assertEquals("2226290000000011-account-statement-" + today.withDayOfMonth(1) + "-" + today + ".pdf",
                resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        // ISO_8859_1 maps every byte to one char, so the header check works on binary data; a PDF
        // begins with "%PDF".
        assertTrue(new String(file.toByteArray(), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
        assertEquals("Выписка сохранена в папку «Загрузки»", ShadowToast.getTextOfLatestToast());
        Intent view = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
    }

    @Test
    public void statementOfAMonthAheadIsRefusedWithoutRequest() throws Exception {
        signInWithAccounts();
        AccountActivity a = open(10001, "2226290000000011", "Зарплатный");
        // The year is read from the system clock before the Joda clock is fixed to the 15th of
        // January of that year.
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        DateTimeUtils.setCurrentMillisFixed(new LocalDate(year, 1, 15).toDate().getTime());

        a.findViewById(R.id.fab_account_actions).performClick();
        clickSheetItem(R.id.account_menu_statement);
        clickSheetItem(R.id.statement_for_own_month);
        MonthPickerDialog picker = (MonthPickerDialog) ShadowDialog.getLatestDialog();
        // find returns the first NumberPicker in the dialog's view tree; with the clock in
        // mid-January, 5 is expected to name a month ahead.
        find(picker.getWindow().getDecorView(), NumberPicker.class).setValue(5);
        picker.getButton(MonthPickerDialog.BUTTON_POSITIVE).performClick();
        await(() -> true);

        assertEquals("Невозможно посмотреть выписку из будущего ¯\\_(ツ)_/¯", ShadowToast.getTextOfLatestToast());
        // Nothing inserted into MediaStore and no activity started: no statement was saved or
        // opened.
        assertTrue(shadowOf(a.getContentResolver()).getInsertStatements().isEmpty());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void fillAndSendHandOnToTheTransferScreen() throws Exception {
        signInWithAccounts();
        AccountActivity a = open(10003, "2226298400000013", "Долларовый");
        a.findViewById(R.id.fab_account_actions).performClick();
        clickSheetItem(R.id.account_menu_fill);
        // The fill item starts OperationActivity with the account as destination and the
        // buy_currency flag set.
        Intent fill = shadowOf(a).getNextStartedActivity();
        assertEquals(OperationActivity.class.getName(), fill.getComponent().getClassName());
        assertEquals("2226298400000013", fill.getStringExtra("to"));
        assertTrue(fill.getBooleanExtra("buy_currency", false));

        // The floating button is pressed again, because clickSheetItem acts only on the last sheet
        // that is still showing.
        a.findViewById(R.id.fab_account_actions).performClick();
        clickSheetItem(R.id.account_menu_send);
        Intent send = shadowOf(a).getNextStartedActivity();
        assertEquals("2226298400000013", send.getStringExtra("from"));
        assertTrue(send.getBooleanExtra("sell_currency", false));
    }

    @Test
    public void pensionAccountOffersNoTopUp() throws Exception {
        signInWithAccounts();
        // The sheet is only opened here; sheetHas reads its menu without tapping anything.
        AccountActivity a = open(10008, "2226296430000028", "Пенсия РФ");
        a.findViewById(R.id.fab_account_actions).performClick();

        assertTrue(sheetHas(R.id.account_menu_send));
        assertFalse(sheetHas(R.id.account_menu_fill));
        assertFalse(sheetHas(R.id.account_menu_share));
    }

    @Test
    public void missingAccountIdShowsMessage() throws Exception {
        signInWithAccounts();
        // Only the number is given; with no account id the screen shows its error state.
        Intent intent = new Intent(context(), AccountActivity.class)
                .putExtra(AccountActivity.INTENT_ACCOUNT_NUMBER, "2226290000000011");
        AccountActivity a = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();

        assertEquals(a.getString(R.string.activity_account_no_such_account_id),
                ((TextView) a.findViewById(R.id.frame_layout_state).findViewById(R.id.loader_message)).getText().toString());
        // The actions button is hidden, so no action can run on an account that was not loaded.
        assertEquals(View.GONE, a.findViewById(R.id.fab_account_actions).getVisibility());
        // Up (the toolbar's arrow) leads to the home screen
        assertEquals("com.lanlalio.app.a.activity.MainActivity",
                a.getSupportParentActivityIntent().getComponent().getClassName());
    }
}
