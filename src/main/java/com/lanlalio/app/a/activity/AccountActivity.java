/*
 * Shows one account's details, identified by the id, number and name passed in the launching
 * intent. getInfo loads the account list from the service and picks the matching entry into
 * currentAccount, after which prepareRender draws the balance rows and the last-operations list.
 * The floating button builds a bottom-sheet menu from the loaded account, and each entry routes
 * through onAccountMenuSheetClick to renaming, sharing, statement download, buy/sell or fill/send
 * screens, or a verified overdraft switch. EventBus subscribers reload the account or just its
 * operations when other screens post refresh events.
 */
package com.lanlalio.app.a.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cocosw.bottomsheet.BottomSheet;
import com.google.android.material.snackbar.Snackbar;
import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.AppConstants;
import com.lanlalio.app.a.api.model.Status;
import com.lanlalio.app.a.api.model.accounts.response.CurrentAccount;
import com.lanlalio.app.a.api.model.confirmation.request.Sign;
import com.lanlalio.app.a.api.model.confirmation.response.SignedMessage;
import com.lanlalio.app.a.databinding.ActivityAccountBinding;
import com.lanlalio.app.a.fragment.dialog.AccountRenameDialog;
import com.lanlalio.app.a.fragment.dialog.TemplateRenameDialog;
import com.lanlalio.app.a.fragment.dialog.verify.Verifiable;
import com.lanlalio.app.a.fragment.dialog.verify.VerificationBundle;
import com.lanlalio.app.a.fragment.dialog.verify.Verify;
import com.lanlalio.app.a.util.DateUtils;
import com.lanlalio.app.a.util.DimensionUtils;
import com.lanlalio.app.a.util.DrawableUtils;
import com.lanlalio.app.a.util.F;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.ObjectsUtils;
import com.lanlalio.app.a.util.ShareUtils;
import com.lanlalio.app.a.util.analytics.answers.ShareEvent;
import com.lanlalio.app.a.util.download.AccountStatementDownloadDelegate;
import com.lanlalio.app.a.util.eventbus.NewOperationNotificationEvent;
import com.lanlalio.app.a.util.eventbus.RefreshAccountsEvent;
import com.lanlalio.app.a.util.eventbus.RefreshOperationsEvent;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.User;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("FieldCanBeLocal")
public class AccountActivity extends BaseActivity<ActivityAccountBinding> implements AccountRenameDialog.OnAccountRenameListener, Verifiable {

    /**
     * Operation tag carried in the VerificationBundle; setVerify acts only when the tag that comes
     * back matches it.
     */
    private static final String OPERATION_CHANGE_OVERDRAFT = "change_overdraft";

    /**
     * Sentinel returned by getLongExtra when the id extra is absent; onCreate compares against it
     * with equals, so the boxed Long is matched by value.
     */
    private static final Long INTENT_DEFAULT_ACCOUNT_ID = -999L;
    public static String INTENT_ACCOUNT_ID = "account_id";
    public static String INTENT_ACCOUNT_NUMBER = "account_no";
    public static String INTENT_ACCOUNT_NAME = "account_name";

    /**
     * Filled from the intent in onCreate and never reassigned, so every reload, render and
     * statement request targets this same id.
     */
    private Long accountId;
    private String accountNumber;
    private String accountName;

    /**
     * Stays null until getInfo finds the matching id, and also after a failed load, so the menu
     * builders and handlers check it before use.
     */
    private CurrentAccount currentAccount;

    /**
     * Created before the intent is read, so it exists even when onCreate returns early on missing
     * arguments.
     */
    private AccountStatementDownloadDelegate mStatementDownloadDelegate;

    @Override
    protected ActivityAccountBinding getBinding() {
        return ActivityAccountBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.initImageLoader(this);

        mStatementDownloadDelegate = new AccountStatementDownloadDelegate(this, binding);

        setSupportActionBar(binding.toolbarBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Детали счета");
        }

        accountId = getIntent().getLongExtra(INTENT_ACCOUNT_ID, INTENT_DEFAULT_ACCOUNT_ID);
        accountNumber = getIntent().getStringExtra(INTENT_ACCOUNT_NUMBER);
        accountName = getIntent().getStringExtra(INTENT_ACCOUNT_NAME);

        // A missing id or an empty number stops setup here: no load is started and the
        // floating-button listener is never attached, leaving only the empty-state message.
        if (INTENT_DEFAULT_ACCOUNT_ID.equals(accountId) || TextUtils.isEmpty(accountNumber)) {
            // Required arguments has not been passed to this activity, show error message
            binding.loader.showEmpty(R.string.activity_account_no_such_account_id);
            return;
        }

        // A non-empty account name wins over the number; onRefreshAccountsEvent calls this again
        // after a rename.
        setToolbarSubtitle();

        getInfo();

        // The listener is attached before any load finishes, so it can fire while currentAccount
        // is still null; onFabClick handles that case.
        binding.fabAccountActions.setOnClickListener(v -> onFabClick());

    }

    private void setToolbarSubtitle() {
        if (getSupportActionBar() != null) {
            if (!TextUtils.isEmpty(accountName)) {
                getSupportActionBar().setSubtitle(accountName);
            } else {
                getSupportActionBar().setSubtitle(accountNumber);
            }
        }
    }

    /**
     * Runs on create and again on refresh and new-operation events, each time showing the loader
     * and replacing currentAccount on success.
     */
    private void getInfo() {
        binding.loader.showLoad(R.string.activity_account_loading);

        // clone() yields a fresh call because a Retrofit Call can be enqueued only once, which
        // lets this method run repeatedly even if the service hands back the same Call object.
        mService.getService().getCurrentAccounts(true).clone().enqueue(new Callback<List<CurrentAccount>>() {
            @Override
            public void onResponse(Call<List<CurrentAccount>> call, Response<List<CurrentAccount>> response) {
                // Only a successful, non-empty body is used; an empty list falls to the else
                // branch and shows the status-derived error rather than "no such account".
                if (response.body() != null && response.isSuccessful() && !response.body().isEmpty()) {
                    // Update cached accounts info
                    UserHolder.userSetAccounts(response.body());

                    // The whole list is cached before the search, so the cache is updated even
                    // when the wanted id is absent.
                    for (CurrentAccount currentAccount : response.body()) {
                        // The first entry whose id equals accountId is chosen and the loop returns
                        // at once; reaching the line after the loop means no entry matched.
                        if (ObjectsUtils.equals(accountId, currentAccount.getId())) {
                            AccountActivity.this.currentAccount = currentAccount;
                            prepareRender();
                            return;
                        }
                    }
                    // There is no such account in response
                    binding.loader.showEmpty(R.string.activity_account_no_such_account);

                } else {
                    // The message comes from the response status, with the loading-error string as
                    // fallback.
                    binding.loader.showEmpty(AppUtils.getMessageFromStatus(AccountActivity.this, response, R.string.activity_account_loading_error), R.drawable.spacer_no_items);
                }
            }

            @Override
            public void onFailure(Call<List<CurrentAccount>> call, Throwable t) {
                // Network or conversion failures leave currentAccount unchanged, so an account
                // loaded earlier stays in memory behind the error view.
                binding.loader.showErrorConnection();
            }
        });

    }

    /**
     * Entry point after every successful load; it resets the saldo container and shows the content
     * before drawing it.
     */
    private void prepareRender() {
        // Clearing first matters because getInfo can run many times; without it each refresh would
        // stack another set of balance rows.
        binding.accountSaldoContainer.removeAllViews();
        binding.accountSaldoContainer.setVisibility(View.VISIBLE);

        binding.loader.showComplete();
        binding.fabAccountActions.show();

        render();
    }

    private void render() {
        User active = UserHolder.getActive();
        // The watermark appears only for an active demo user; no active user means no watermark.
        if (active != null && active.isDemo()) {
            drawWatermark(binding.demoWatermark);
        }
        renderAccountInfo();
        renderLastOperations();
    }

    private void renderAccountInfo() {
        // With showingOverdraft, two rows are added, the pure balance and then the overdraft;
        // otherwise a single balance row is added, all in the account's currency abbreviation.
        if (currentAccount.showingOverdraft()) {

            binding.accountSaldoContainer.addView(getSaldoLayout(currentAccount.getBalancePure(), currentAccount.getCurrency().abbr(), R.string.saldo_pure));
            binding.accountSaldoContainer.addView(getSaldoLayout(currentAccount.getOverdraft(), currentAccount.getCurrency().abbr(), R.string.saldo_over));

        } else {
            binding.accountSaldoContainer.addView(getSaldoLayout(currentAccount.getBalance(), currentAccount.getCurrency().abbr(), R.string.saldo));
        }
    }

    private void renderLastOperations() {
        // accountId is the intent value or the sentinel; onCreate returns early on the sentinel,
        // so this path normally loads data.
        if (!INTENT_DEFAULT_ACCOUNT_ID.equals(accountId)) {
            binding.accountLastOperations.loadData(accountId);
        } else {
            binding.accountLastOperations.setMessage(R.string.component_last_operations_error);
        }

    }

    /**
     * Entries are added only for what the loaded account allows; with no account the builder stays
     * empty and showBottomSheet falls back to a snackbar.
     */
    private void onFabClick() {
        BottomSheet.Builder menuBuilder = new BottomSheet.Builder(this, R.style.BottomSheet_StyleDialog)
                .listener(this::onAccountMenuSheetClick);

        if (currentAccount == null) {
            showBottomSheet(menuBuilder);
            return;
        }

        // Rename account, as long as possible
        menuBuilder.sheet(R.id.account_menu_set_name, DrawableUtils.setDrawableColorFilter(this, R.drawable.ic_note_24dp, R.color.menu_tint), getResources().getText(R.string.account_menu_set_name));

        // Share option, but only for own(current) accounts
        if (currentAccount.isCurrent()) {
            // Sharing is offered only when isCurrent() holds; the shared text is accountNumber
            // from the intent.
            menuBuilder.sheet(R.id.account_menu_share, DrawableUtils.setDrawableColorFilter(this, R.drawable.ic_action_share_black, R.color.menu_tint), getResources().getText(R.string.account_menu_share));
        }

        // The statement entry requires an active, non-demo user; a null active user hides it as
        // well.
        User active = UserHolder.getActive();
        if (active != null && !active.isDemo()) {
            menuBuilder.sheet(R.id.account_menu_statement, DrawableUtils.setDrawableColorFilter(this, R.drawable.ic_document, R.color.menu_tint), getResources().getText(R.string.account_menu_statement));
        }

        // Fill and send operations
        if (!AppConstants.Currency.RUP.id().equals(currentAccount.getCurrencyId())) {

            // Check if account is not pension
            if (!currentAccount.isPension()) {
                // Purchase
                menuBuilder.sheet(R.id.account_menu_fill, DrawableUtils.setDrawableColorFilter(this, R.drawable.ic_wallet_fill, R.color.menu_tint), getResources().getText(R.string.account_menu_buy));
            }

            // Sale
            menuBuilder.sheet(R.id.account_menu_send, DrawableUtils.setDrawableColorFilter(this, R.drawable.ic_wallet_send, R.color.menu_tint), getResources().getText(R.string.account_menu_sell));

        } else if (currentAccount.isCurrentOrPensionRF()) {
            // Reached only when the currency id equals RUP's id and the account is current or
            // pension; other currencies instead get the buy entry (skipped for pension accounts)
            // and the sell entry, under the same fill and send ids, so the click handler serves
            // both cases.
            menuBuilder.sheet(R.id.account_menu_fill, DrawableUtils.setDrawableColorFilter(this, R.drawable.ic_wallet_fill, R.color.menu_tint), getResources().getText(R.string.account_menu_fill));
            menuBuilder.sheet(R.id.account_menu_send, DrawableUtils.setDrawableColorFilter(this, R.drawable.ic_wallet_send, R.color.menu_tint), getResources().getText(R.string.account_menu_send));
        }

        // Switching balance type should be available just for local currency
        if (currentAccount.isCurrentOrPensionRF() &&
                Arrays.asList(AppConstants.Currency.RUP, AppConstants.Currency.RUB).contains(currentAccount.getCurrency())) {

            // Icon and label reflect the current mode: when the balance includes overdraft, the
            // entry offers turning it off, otherwise turning it on, matching the value setVerify
            // later sends.
            boolean pureBalanceOn = currentAccount.isBalanceWithOverdraft();
            // Added only for current-or-pension accounts in RUP or RUB.
            menuBuilder.sheet(R.id.account_menu_overdraft_switch,
                    DrawableUtils.setDrawableColorFilter(this, pureBalanceOn ? R.drawable.ic_money_off_black_24dp : R.drawable.ic_attach_money_black_24dp, R.color.menu_tint),
                    getResources().getText(pureBalanceOn ? R.string.account_menu_overdraft_off : R.string.account_menu_overdraft_on));
        }

        showBottomSheet(menuBuilder);
    }

    /**
     * Building before showing allows the empty check: a sheet with no visible items shows a
     * snackbar instead of an empty dialog.
     */
    private void showBottomSheet(BottomSheet.Builder menuBuilder) {
        BottomSheet bottomSheet = menuBuilder.build();
        if (bottomSheet.getMenu().hasVisibleItems()) {
            bottomSheet.show();
        } else {
            Snackbar.make(binding.getRoot(), R.string.global_message_actions_empty, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Resolves the string resource, then delegates to the String overload.
     */
    private View getSaldoLayout(BigDecimal saldo, String currency, int hint) {
        return getSaldoLayout(saldo, currency, getString(hint));
    }

    /**
     * Builds one vertical block, with the hint text on top and the amount below it.
     */
    private View getSaldoLayout(BigDecimal saldo, String currency, String hint) {
        LinearLayout saldoLayout = new LinearLayout(this);
        saldoLayout.setOrientation(LinearLayout.VERTICAL);

        // getDimension returns pixels, and setTextSize(float) reads its argument in scaled units,
        // so the value is converted back with px2dp to avoid scaling it twice.
        float textSize = getResources().getDimension(R.dimen.result_font_30);
        TextView tvSaldo = new TextView(this);
        // The amount is printed with BigDecimal's string form and the currency abbreviation is
        // wrapped in bold markup that fromHtml renders.
        tvSaldo.setText(Html.fromHtml(String.format("%s <b>%s</b>", saldo, currency)));
        tvSaldo.setTextSize(DimensionUtils.px2dp(getResources(), textSize));
        tvSaldo.setTextColor(AppUtils.getColor(this, R.color.text_color_primary));
        TextView tvHint = new TextView(this);
        tvHint.setTextColor(AppUtils.getColor(this, R.color.text_color_secondary));
        tvHint.setText(hint);

        saldoLayout.addView(tvHint);
        saldoLayout.addView(tvSaldo);
        return saldoLayout;
    }

    /**
     * switchTo is "on" or "off" as chosen in setVerify; the signed message comes from the
     * verification flow, so this runs only after Verify calls back.
     */
    private void overdraftSwitch(SignedMessage signedMessage, String switchTo) {
        binding.loader.showLoad(R.string.global_message_in_process);
        // The button is hidden for the duration of the request, so the menu cannot be reopened
        // mid-switch; both callbacks restore it.
        binding.fabAccountActions.hide();

        mService.getService().changeAccountSaldoType(currentAccount.getId(), switchTo, signedMessage).enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                binding.loader.showComplete();
                binding.fabAccountActions.show();

                // Success posts RefreshAccountsEvent with no account name, which
                // onRefreshAccountsEvent treats as a full reload through getInfo.
                if (response.body() != null && response.isSuccessful()) {
                    // Well, everything is fine, get new accounts data and show them on account list
                    EventBus.getDefault().post(new RefreshAccountsEvent());

                } else {
                    // A non-successful response shows the server status message, or the generic
                    // execution error.
                    Snackbar.make(binding.getRoot(), AppUtils.getMessageFromStatus(AccountActivity.this, response, R.string.global_error_operation_execute), Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                binding.loader.showComplete();
                binding.fabAccountActions.show();

                Snackbar.make(binding.getRoot(), R.string.global_error_server_connection, Snackbar.LENGTH_LONG).show();
            }
        });

    }

    /**
     * which is the menu item id set in onFabClick or, for the statement sheet, handled separately
     * in onAccountStatementOptionClick.
     */
    public void onAccountMenuSheetClick(DialogInterface dialog, int which) {
        // The rename dialog receives this activity as its listener, and its result arrives in
        // onAccountRenamed or onAccountRenameError.
        if (which == R.id.account_menu_set_name) {
            if (currentAccount == null) return;
            AccountRenameDialog
                    .newInstance(this, currentAccount)
                    .show(getSupportFragmentManager(), TemplateRenameDialog.TAG);

        } else if (which == R.id.account_menu_share) {

            ShareUtils.share(this, accountNumber, R.string.account_list_share_number, new ShareEvent().putContentType(ShareEvent.ContentType.account_number));

        } else if (which == R.id.account_menu_overdraft_switch) {

            // Verify runs the confirmation flow and reports back to setVerify with the signature
            // and this bundle, whose tag selects the overdraft switch.
            if (currentAccount != null) {
                // Show confirmation dialog for overdraft switch
                new Verify(mService.getService(), this, this, new VerificationBundle(OPERATION_CHANGE_OVERDRAFT));
            }

        } else if (which == R.id.account_menu_fill) {

            // The extras pass the account number as the destination ("to"); buy_currency is true
            // for non-local currencies, so the fill entry doubles as buy.
            Intent intent = new Intent(this, OperationActivity.class);
            intent.putExtra("navigated", "from_account");
            intent.putExtra("to", currentAccount.getNumber());
            intent.putExtra("buy_currency", !currentAccount.getCurrency().isLocal());

            startActivity(intent);

        } else if (which == R.id.account_menu_send) {

            // Mirror of the fill case: the account is the source ("from"), and sell_currency marks
            // the non-local sell flow.
            Intent intent = new Intent(this, OperationActivity.class);
            intent.putExtra("navigated", "from_account");
            intent.putExtra("from", currentAccount.getNumber());
            intent.putExtra("sell_currency", !currentAccount.getCurrency().isLocal());

            startActivity(intent);

        } else if (which == R.id.account_menu_statement) {
            // A second sheet lists the statement periods from a menu resource; each choice lands
            // in onAccountStatementOptionClick.
            new BottomSheet.Builder(this, R.style.BottomSheet_StyleDialog)
                    .title(R.string.activity_account_statement_title)
                    .sheet(R.menu.menu_account_statement_options)
                    .listener(this::onAccountStatementOptionClick)
                    .show();
        }
    }

    /**
     * Every fixed option ends on today; the trailing string is a label passed to the delegate
     * along with the range.
     */
    public void onAccountStatementOptionClick(DialogInterface dialog, int item) {
        LocalDate today = LocalDate.now();
        if (item == R.id.statement_for_this_week) {
            // Runs from the first day of the current week through today.
            mStatementDownloadDelegate.downloadAccountStatement(accountId, accountNumber, DateUtils.getFirstDayOfWeek(), today, "this_week");
        } else if (item == R.id.statement_for_this_month) {
            mStatementDownloadDelegate.downloadAccountStatement(accountId, accountNumber, DateUtils.getFirstDayOfMonth(), today, "this_month");
        } else if (item == R.id.statement_for_this_and_last_month) {
            // Starts on the first day of the previous month, so the range covers all of last month
            // plus this month up to today.
            mStatementDownloadDelegate.downloadAccountStatement(accountId, accountNumber, DateUtils.getFirstDayOfLastMonth(), today, "this_month_and_last");
        } else if (item == R.id.statement_for_last_7_days) {
            // The start comes from getDateWithAddedDays with a negative count, here 7 days back;
            // the 30- and 60-day options use the same pattern.
            mStatementDownloadDelegate.downloadAccountStatement(accountId, accountNumber, DateUtils.getDateWithAddedDays(-7), today, "last_7_days");
        } else if (item == R.id.statement_for_last_30_days) {
            mStatementDownloadDelegate.downloadAccountStatement(accountId, accountNumber, DateUtils.getDateWithAddedDays(-30), today, "last_30_days");
        } else if (item == R.id.statement_for_last_60_days) {
            mStatementDownloadDelegate.downloadAccountStatement(accountId, accountNumber, DateUtils.getDateWithAddedDays(-60), today, "last_60_days");
        } else if (item == R.id.statement_for_today) {
            // A single-day range, with start and end both today.
            mStatementDownloadDelegate.downloadAccountStatement(accountId, accountNumber, today, today, "today");
        } else if (item == R.id.statement_for_own_day) {
            pickStatementDate();
        } else if (item == R.id.statement_for_own_month) {
            pickStatementMonth();
        }

    }

    /**
     * Skipped while finishing, since showing a dialog on a closing activity fails.
     */
    private void pickStatementDate() {
        if (isFinishing()) return;

        LocalDate today = LocalDate.now();
        // Joda months run 1 to 12 while the picker's run 0 to 11, hence the minus one.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, this::onStatementDateSet, today.getYear(), today.getMonthOfYear() - 1, today.getDayOfMonth());
        // The picker is limited to today at the top and ODB_START_DATE at the bottom.
        datePickerDialog.getDatePicker().setMaxDate(today.toDate().getTime());
        datePickerDialog.getDatePicker().setMinDate(DateUtils.ODB_START_DATE.toDate().getTime());
        datePickerDialog.show();
    }

    /**
     * The picker reports a 0-based month, so month + 1 is formatted; for example, month 2, day 7
     * become "03" and "07", giving the zero-padded ISO form that LocalDate.parse accepts.
     */
    private void onStatementDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The fixed locale keeps the digits in ASCII form regardless of the device locale, so
        // parse does not fail.
        LocalDate selectedDate = LocalDate.parse(String.format(F.LOCALE_RUSSIAN, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
        mStatementDownloadDelegate.downloadAccountStatement(accountId, accountNumber, selectedDate, selectedDate, "select_day");
    }

    /**
     * Skipped while finishing, as in pickStatementDate.
     */
    private void pickStatementMonth() {
        if (isFinishing()) return;

        // Calendar.MONTH is 0-based, which matches the month index the picker expects and returns.
        Calendar calendar = Calendar.getInstance();
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentYear = calendar.get(Calendar.YEAR);

        // The year is capped at the current one, but later months of this year stay selectable, so
        // onStatementMonthSet rejects future months itself.
        MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(this, this::onStatementMonthSet, currentYear, currentMonth)
                .setActivatedMonth(currentMonth)
                .setActivatedYear(currentYear)
                .setMinYear(2014)
                .setMaxYear(currentYear);
        builder.build().show();
    }

    /**
     * monthSelected is 0-based; the range runs from the first to the last day of the chosen month.
     */
    private void onStatementMonthSet(int monthSelected, int yearSelected) {
        // For example, month index 4 becomes "05" with day "01", the first of the fifth month.
        LocalDate start = LocalDate.parse(String.format(F.LOCALE_RUSSIAN, "%04d-%02d-%02d", yearSelected, monthSelected + 1, 1));
        // A month starting after today is refused with a toast; the current month is allowed even
        // though its last day lies ahead.
        if (start.isAfter(LocalDate.now())) {
            AppUtils.showToast(this, "Невозможно посмотреть выписку из будущего ¯\\_(ツ)_/¯");
            return;
        }
        // The end is the month's last day, not today, so the current month's range extends past
        // today.
        LocalDate end = DateUtils.getLastDayOfMonth(start.toDate());

        mStatementDownloadDelegate.downloadAccountStatement(accountId, accountNumber, start, end, "select_month");
    }

    /**
     * Reached after a successful rename; the event carries the new name, so the subscriber updates
     * the subtitle without reloading.
     */
    @Override
    public void onAccountRenamed(CurrentAccount account, String newName, String message) {
        // Order to update account list
        RefreshAccountsEvent refreshAccountsEvent = new RefreshAccountsEvent();
        // A non-empty name is what makes onRefreshAccountsEvent skip getInfo, so these setters
        // decide between a light update and a full reload.
        refreshAccountsEvent.setAccountName(newName);
        refreshAccountsEvent.setMessage(message);
        EventBus.getDefault().post(refreshAccountsEvent);
    }

    @Override
    public void onAccountRenameError(String errorMessage) {
        Snackbar.make(binding.getRoot(), errorMessage, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Callback from Verify; only the overdraft tag is handled, and an empty tag is ignored.
     */
    @Override
    public void setVerify(Sign sign, VerificationBundle verificationBundle) {
        String operation = verificationBundle.getOperationTag();
        if (TextUtils.isEmpty(operation)) return;

        if (OPERATION_CHANGE_OVERDRAFT.equals(operation)) {
            if (currentAccount != null) {
                // The direction is read from currentAccount when the signature arrives: "off" when
                // the balance includes overdraft, otherwise "on".
                overdraftSwitch(new SignedMessage(sign), currentAccount.isBalanceWithOverdraft() ? "off" : "on");
            }
        }
    }

    @Override
    public void onVerifyError(String operationTag, String errorMessage) {
        // NOP
    }

    /**
     * Any new-operation notification triggers a full reload of the account, including its balance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewOperation(NewOperationNotificationEvent newOperationNotificationEvent) {
        getInfo();
    }

    /**
     * An event without an account name, as posted by overdraftSwitch, reloads everything; one with
     * a name, as posted by onAccountRenamed, only updates the subtitle and shows the optional
     * message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAccountsEvent(RefreshAccountsEvent event) {
        if (TextUtils.isEmpty(event.getAccountName())) {
            getInfo();
        } else {
            // The stored name replaces the intent value, so setToolbarSubtitle shows the new name
            // from now on.
            accountName = event.getAccountName();
            setToolbarSubtitle();

            if (!TextUtils.isEmpty(event.getMessage()))
                Snackbar.make(binding.getRoot(), event.getMessage(), Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Reloads only the last-operations list; the balance rows and currentAccount are left as they
     * are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOperationsEvent(RefreshOperationsEvent event) {
        renderLastOperations();
    }
}
