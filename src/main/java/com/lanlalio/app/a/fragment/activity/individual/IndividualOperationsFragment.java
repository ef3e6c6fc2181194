/*
 * Lets the user send money out of an individual account, either as a withdrawal to one of their
 * own current accounts or as a payment order to a beneficiary account number they type in. The
 * navigation arguments give the operation type and exactly one preset individual account, which is
 * looked up in the account list already held by the activity-scoped IndividualAccountViewModel.
 * Account fields are read-only and are filled through AccountChooseDialog, which reports back
 * through onAccountItemClicked. Pressing send validates the form, asks the server for the
 * commission, confirms it with the user and then opens Verify. Verify's callback builds the final
 * MoneySendRequest from the same fields and submits it, so the four account slots and the input
 * views are state shared by every step.
 */
package com.lanlalio.app.a.fragment.activity.individual;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.Status;
import com.lanlalio.app.a.api.model.accounts.AccountItem;
import com.lanlalio.app.a.api.model.accounts.response.AccountRepresentable;
import com.lanlalio.app.a.api.model.accounts.response.CurrentAccount;
import com.lanlalio.app.a.api.model.accounts.response.IndividualAccount;
import com.lanlalio.app.a.api.model.cards.modern.response.CommissionHolder;
import com.lanlalio.app.a.api.model.confirmation.request.Sign;
import com.lanlalio.app.a.api.model.operations.request.send.MoneySendCommissionRequest;
import com.lanlalio.app.a.api.model.operations.request.send.MoneySendRequest;
import com.lanlalio.app.a.databinding.FragmentIndividualOperationsBinding;
import com.lanlalio.app.a.fragment.activity.BaseFragment;
import com.lanlalio.app.a.fragment.dialog.AccountChooseDialog;
import com.lanlalio.app.a.fragment.dialog.verify.Verifiable;
import com.lanlalio.app.a.fragment.dialog.verify.VerificationBundle;
import com.lanlalio.app.a.fragment.dialog.verify.Verify;
import com.lanlalio.app.a.util.AccountUtils;
import com.lanlalio.app.a.util.AmountUtils;
import com.lanlalio.app.a.util.DrawableUtils;
import com.lanlalio.app.a.util.EditTextUtils;
import com.lanlalio.app.a.util.F;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.ObjectsUtils;
import com.lanlalio.app.a.util.RegexInputFilter;
import com.lanlalio.app.a.util.parser.ParseResult;
import com.lanlalio.app.a.util.parser.Parser;
import com.lanlalio.app.a.util.realm.holders.user.AccountHolder;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.IterableUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for account choice dialogs and as the Verifiable that receives the signed
 * result of the verification dialog.
 */
public class IndividualOperationsFragment extends BaseFragment<FragmentIndividualOperationsBinding>
        implements AccountChooseDialog.OnAccountChooseClickListener, Verifiable {

    private static final String TAG = "IndividualOperationsFragment";
    /**
     * Operation tags passed to AccountChooseDialog and handed back in onAccountItemClicked. They
     * tell whether the picked id belongs to the individual account list or to a current account.
     */
    private static final String INDIVIDUAL_ACCOUNT_OPERATION_TAG = "select_individual_account";
    private static final String CURRENT_ACCOUNT_OPERATION_TAG = "select_current_account";

    private NavController mNavController;
    private IndividualAccountViewModel mViewModel;

    /**
     * Overwritten from the navigation arguments in setupUI. Both setup and onSendClicked branch on
     * it, and a value other than the two known ones leaves send unhandled.
     */
    private String mOperationType = "PAYMENT_ORDER";

    /**
     * The account slots. Withdraw reads individualAccountFrom and currentAccountTo. Payment order
     * reads only individualAccountFrom, because the beneficiary is taken as text from the
     * accountTo field.
     */
    private IndividualAccount individualAccountFrom;
    private IndividualAccount individualAccountTo;
    private CurrentAccount currentAccountFrom;
    private CurrentAccount currentAccountTo;

    public static IndividualOperationsFragment getInstance() {
        return new IndividualOperationsFragment();
    }

    @Override
    protected FragmentIndividualOperationsBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentIndividualOperationsBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mNavController = NavHostFragment.findNavController(this);
        // Scoped to the activity rather than to this fragment, so the same instance and its
        // account list are returned to anything else in that activity that requests this view
        // model class.
        mViewModel = new ViewModelProvider(activity).get(IndividualAccountViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Switches the loader to its finished state so the form is shown. The network calls below
        // switch it back to loading while they run.
        binding.loader.showComplete();

        // Any failure while reading arguments or building the UI, such as the exceptions thrown by
        // getAccountsFromArgs, is shown as a toast with its message, and the user is sent back off
        // this screen.
        try {
            getAccountsFromArgs();
            setupUI();
        } catch (Exception e) {
            AppUtils.showToast(activity, e.getMessage());
            mNavController.popBackStack();
        }
    }

    private void setupUI() {
        // Read after getAccountsFromArgs has run, because the withdraw setup needs
        // individualAccountFrom to already be resolved.
        mOperationType = IndividualOperationsFragmentArgs.fromBundle(getArguments()).getOperationType();
        switch (mOperationType) {
            case "WITHDRAW":
                setupUIForWithdraw();
                break;
            case "PAYMENT_ORDER":
                setupUIForPaymentOrder();
                break;
        }
    }

    private void setupUIForWithdraw() {
        setupAccountFromView("WITHDRAW");
        setupAccountToView("WITHDRAW");

        // Uses the currency id of individualAccountFrom, so the chooser on the target field only
        // offers current accounts in the source account's currency. The withdraw case therefore
        // relies on the from account having been passed in the arguments.
        makeToCurrentAccount();

        binding.actionSend.setOnClickListener(this::onSendClicked);
    }

    private void setupUIForPaymentOrder() {
        setupAccountFromView("PAYMENT_ORDER");

        // In payment order mode only the source field opens a chooser. The target field is left
        // editable for typing the beneficiary number.
        makeFromIndividualAccount();

        binding.detailsContainer.setVisibility(View.VISIBLE);
        binding.accountToWrap.setHint(R.string.operation_account_to_beneficiary);
        // Limits typed characters to the AccountUtils.PATTERN_ACCOUNT regex. The full number is
        // checked later by Parser in checkPayorder.
        binding.accountTo.setFilters(new InputFilter[] { new RegexInputFilter(AccountUtils.PATTERN_ACCOUNT) });
        binding.purposeTemplateSelector.setOnClickListener(this::onPresetPurposeClick);
        binding.purpose.setOnClickListener(this::onPresetPurposeClick);

        binding.actionSend.setOnClickListener(this::onSendClicked);
    }

    private void makeFromIndividualAccount() {
        makeIndividualAccountSelectForField(binding.accountFrom);
    }

    private void makeToIndividualAccount() {
        makeIndividualAccountSelectForField(binding.accountTo);
    }

    private void makeIndividualAccountSelectForField(@NonNull AppCompatEditText field) {
        // The account list is read when the field is clicked, not when the listener is set, so the
        // dialog shows the view model's current data. It throws if the UI state is null at that
        // moment.
        field.setOnClickListener(view -> new AccountChooseDialog.BuilderIndividual(
                activity,
                this,
                Objects.requireNonNull(mViewModel.getUIState().getValue()).getData()
        ).withOperationTag(INDIVIDUAL_ACCOUNT_OPERATION_TAG).forField(field).build());
    }

    private void makeFromCurrentAccount() {
        makeCurrentAccountSelectForField(binding.accountFrom, Collections.singletonList(individualAccountTo.getCurrencyId()));
    }

    private void makeToCurrentAccount() {
        makeCurrentAccountSelectForField(binding.accountTo, Collections.singletonList(individualAccountFrom.getCurrencyId()));
    }

    private void makeCurrentAccountSelectForField(@NonNull AppCompatEditText field, @NonNull List<Integer> currencies) {
        // Current accounts are not taken from the view model. The dialog is limited to the given
        // currency ids and remembers the field, so the callback knows which slot to fill.
        field.setOnClickListener(view -> new AccountChooseDialog.Builder(activity, this)
                .withOperationTag(CURRENT_ACCOUNT_OPERATION_TAG)
                .withCurrencies(currencies)
                .forField(field)
                .build());
    }

    private void setupAccountFromView(@NonNull String operation) {
        if ("PAYMENT_ORDER".equals(operation)) {
            // Only payment order gets the arrow icon on the source field, because only that mode
            // attaches a chooser to it.
            binding.accountFrom.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(activity, R.drawable.ic_arrow_down_white), null);
        }
        ViewCompat.setBackgroundTintList(binding.accountFrom, ColorStateList.valueOf(AppUtils.getColor(activity, android.R.color.white)));
        // The source field is never typed into. It is changed only through
        // setIndividualAccountFrom or setCurrentAccountFrom.
        EditTextUtils.allowEdit(binding.accountFrom, false);
    }

    private void setupAccountToView(@NonNull String operation) {
        if ("WITHDRAW".equals(operation)) {
            // Only withdraw turns the target into a read-only selector. Payment order skips this
            // method, so its target stays a typed input.
            EditTextUtils.generateSelectorInput(binding.accountTo, R.drawable.ic_arrow_down_white);
        }
        EditTextUtils.allowEdit(binding.accountTo, false);
    }

    private void getAccountsFromArgs() throws Exception {
        long accountFrom = IndividualOperationsFragmentArgs.fromBundle(getArguments()).getAccountFrom();
        // -1 means the account was not passed. Both values are read from the same argument bundle.
        long accountTo = IndividualOperationsFragmentArgs.fromBundle(getArguments()).getAccountTo();

        // Exactly one of the two accounts must be passed
        if ((accountFrom == -1 && accountTo == -1) || (accountFrom != -1 && accountTo != -1)) {
            // The message says that either a source or a target individual account must be passed,
            // not both and not neither.
            throw new Exception("Требуется передать либо предпринимательский счёт пополнения, либо предпринимательский счёт списания");
        }

        // The view model must already hold loaded data when this fragment is created. A null state
        // or an empty list aborts setup, and the message says the account list is empty.
        AccountListUIState uiState = mViewModel.getUIState().getValue();
        if (uiState == null) {
            throw new Exception("Список счетов пуст");
        }

        List<IndividualAccount> data = uiState.getData();
        if (data == null || data.isEmpty()) {
            throw new Exception("Список счетов пуст");
        }

        // Both setters run. The side given as -1 matches no account and ends up null with an empty
        // field. For example, accountFrom 12 with accountTo -1 fills the source field and clears
        // the target.
        setIndividualAccountFrom(accountFrom);
        setIndividualAccountTo(accountTo);
    }

    private void onPresetPurposeClick(View v) {
        // Offers preset purposes from a string array. The chosen entry replaces the purpose text.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.operation_choose_purposes)
                .setItems(R.array.operation_payorder_purposes, this::onPurposeSelected)
                .show();
    }

    private void onPurposeSelected(DialogInterface dialog, int i) {
        // The index from the dialog points into the same array resource used to build the list, so
        // it always selects the entry that was tapped.
        binding.purpose.setText(activity.getResources().getStringArray(R.array.operation_payorder_purposes)[i]);
    }

    @Override
    public void onAccountItemClicked(@NonNull AccountItem account, @Nullable String operationTag, @NonNull AppCompatEditText editText) {
        // The tag chooses the account source: the individual list or AccountHolder. The returned
        // field chooses the slot. For example, the current account tag with accountTo sets
        // currentAccountTo. Unknown tags or fields are ignored.
        if (INDIVIDUAL_ACCOUNT_OPERATION_TAG.equals(operationTag)) {
            if (binding.accountFrom.equals(editText)) {
                setIndividualAccountFrom(account.id);
            } else if (binding.accountTo.equals(editText)) {
                setIndividualAccountTo(account.id);
            }
        } else if (CURRENT_ACCOUNT_OPERATION_TAG.equals(operationTag)) {
            if (binding.accountFrom.equals(editText)) {
                setCurrentAccountFrom(account.id);
            } else if (binding.accountTo.equals(editText)) {
                setCurrentAccountTo(account.id);
            }
        }
    }

    @Override
    public void onCardItemClicked(@NonNull AccountItem cardItem, @Nullable String operationTag, @NonNull AppCompatEditText editText) {
    }

    @Override
    public void onAccountChooseInitError(String message) {
        // Dialog set-up and preparation errors are only shown as a long Snackbar. The form state
        // is not changed.
        Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onAccountChoosePrepareError(String message) {
        Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_LONG).show();
    }

    private void setIndividualAccountFrom(Long id) {
        // IterableUtils.find returns the first account whose id equals the given Long, or null
        // when none matches. A null result is shown as an empty field with the plain hint.
        individualAccountFrom = IterableUtils.find(Objects.requireNonNull(mViewModel.getUIState().getValue()).getData(), account -> account.getId().equals(id));
        setIndividualAccountForField(binding.accountFrom, binding.accountFromWrap, individualAccountFrom, R.string.payment_form_calc_account);
    }

    private void setIndividualAccountTo(Long id) {
        individualAccountTo = IterableUtils.find(Objects.requireNonNull(mViewModel.getUIState().getValue()).getData(), account -> account.getId().equals(id));
        setIndividualAccountForField(binding.accountTo, binding.accountToWrap, individualAccountTo, R.string.operation_account_to);
    }

    private void setIndividualAccountForField(@NonNull AppCompatEditText editText, @NonNull TextInputLayout inputLayout, IndividualAccount account, int hint) {
        if (account != null) {
            editText.setText(account.getNumber());
            // The hint becomes the label resource followed by the formatted balance and the
            // currency abbreviation in parentheses, so the balance is visible without opening the
            // chooser.
            inputLayout.setHint(String.format("%s (%s %s)", activity.getString(hint), F.format(account.getBalance()), account.getCurrency().abbr()));
        } else {
            editText.setText("");
            inputLayout.setHint(hint);
        }
    }

    private void setCurrentAccountFrom(Long id) {
        // Current accounts are looked up in AccountHolder by id, independently of the view model's
        // individual account list.
        currentAccountFrom = AccountHolder.account(id);
        setCurrentAccountForField(binding.accountFrom, binding.accountFromWrap, currentAccountFrom, R.string.payment_form_calc_account);
    }

    private void setCurrentAccountTo(Long id) {
        currentAccountTo = AccountHolder.account(id);
        setCurrentAccountForField(binding.accountTo, binding.accountToWrap, currentAccountTo, R.string.operation_account_to);
    }

    private void setCurrentAccountForField(@NonNull AppCompatEditText editText, @NonNull TextInputLayout inputLayout, CurrentAccount account, int hint) {
        if (account != null) {
            editText.setText(account.getNumber());
            // Same display rule as setIndividualAccountForField, applied to a CurrentAccount.
            inputLayout.setHint(String.format("%s (%s %s)", activity.getString(hint), F.format(account.getBalance()), account.getCurrency().abbr()));
        } else {
            editText.setText("");
            inputLayout.setHint(hint);
        }
    }

    private void onSendClicked(View v) {
        // The send button is the same view in both modes. The operation type saved in setupUI
        // picks the validation and the server operation code.
        switch (mOperationType) {
            case "WITHDRAW":
                makeWithOwn();
                break;
            case "PAYMENT_ORDER":
                makePaymentOrder();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows a Snackbar and returns false.
     * The balance check here covers the amount only. Commission is added and compared later, in
     * checkCommission.
     */
    private boolean checkWithOwn() {
        if (individualAccountFrom == null) {
            Snackbar.make(binding.getRoot(), "Счёт списания не выбран", Snackbar.LENGTH_LONG).show();
            return false;
        }
        if (currentAccountTo == null) {
            Snackbar.make(binding.getRoot(), "Счёт зачисления не выбран", Snackbar.LENGTH_LONG).show();
            return false;
        }
        if (!binding.amount.isPositiveAmount()) {
            Snackbar.make(binding.getRoot(), "Введите сумму пополнения", Snackbar.LENGTH_LONG).show();
            return false;
        }
        if (!binding.amount.isEnoughFor(individualAccountFrom.getBalance())) {
            Snackbar.make(binding.getRoot(), "Недостаточно средств для совершения операции", Snackbar.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    private void makeWithOwn() {
        if (!checkWithOwn()) {
            return;
        }

        // The operation code is used for the commission request, then carried through Verify as
        // the bundle tag and used again to submit the transfer.
        checkCommission("individualown");
    }

    private boolean checkPayorder() {
        if (individualAccountFrom == null) {
            Snackbar.make(binding.getRoot(), "Счёт списания не выбран", Snackbar.LENGTH_LONG).show();
            return false;
        }

        // The beneficiary number is free text. Parser turns it into an account, and a null account
        // means the number was not recognised.
        String accountNumber = EditTextUtils.getStringFromInput(binding.accountTo);
        if (TextUtils.isEmpty(accountNumber)) {
            Snackbar.make(binding.getRoot(), "Счёт получателя не введен", Snackbar.LENGTH_LONG).show();
            return false;
        }

        final ParseResult parseResult = Parser.parse(accountNumber);
        if (parseResult.getAccount() == null) {
            Snackbar.make(binding.getRoot(), "Проверьте правильность введенного номера получателя", Snackbar.LENGTH_LONG).show();
            return false;
        }

        // Rejects sending to the same account number as the source.
        if (ObjectsUtils.equals(individualAccountFrom.getNumber(), parseResult.getAccount().getNumber())) {
            Snackbar.make(binding.getRoot(), R.string.operation_error_accounts_is_equal, Snackbar.LENGTH_LONG).show();
            return false;
        }

        // The beneficiary passes if either the parsed account reports local() or its currency
        // reports isLocal(). Only when both are false is it rejected.
        if (!(parseResult.getAccount().local() || parseResult.getAccount().getCurrency().isLocal())) {
            Snackbar.make(binding.getRoot(), R.string.operation_error_accounts_another_bank, Snackbar.LENGTH_LONG).show();
            return false;
        }

        // Source and beneficiary currencies must be equal. The comparison is done by
        // ObjectsUtils.equals on the currency objects.
        if (!ObjectsUtils.equals(individualAccountFrom.getCurrency(), parseResult.getAccount().getCurrency())) {
            Snackbar.make(binding.getRoot(), R.string.operation_error_currency_not_equal, Snackbar.LENGTH_LONG).show();
            return false;
        }

        if (!binding.amount.isPositiveAmount()) {
            Snackbar.make(binding.getRoot(), R.string.operation_error_no_sum_payorder, Snackbar.LENGTH_LONG).show();
            return false;
        }

        if (!binding.amount.isEnoughFor(individualAccountFrom.getBalance())) {
            Snackbar.make(binding.getRoot(), "Недостаточно средств для совершения операции", Snackbar.LENGTH_LONG).show();
            return false;
        }

        // Beneficiary name and purpose are required. The fiscal field is not checked and is sent
        // as it is in verifyPaymentOrder.
        if (TextUtils.isEmpty(EditTextUtils.getStringFromInput(binding.name))) {
            Snackbar.make(binding.getRoot(), R.string.operation_error_no_beneficiar, Snackbar.LENGTH_LONG).show();
            return false;
        }

        if (TextUtils.isEmpty(EditTextUtils.getStringFromInput(binding.purpose))) {
            Snackbar.make(binding.getRoot(), R.string.operation_error_no_purpose, Snackbar.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    private void makePaymentOrder() {
        if (!checkPayorder()) {
            return;
        }

        checkCommission("individualpayorder");
    }

    private void checkCommission(String verifyCode) {
        // Stays null if the static builder throws. The exception message is shown, and the method
        // returns before any request is sent.
        MoneySendCommissionRequest request = null;

        try {
            request = MoneySendCommissionRequest.getIndividualCommissionRequest(
                    individualAccountFrom,
                    EditTextUtils.getStringFromInput(binding.accountTo),
                    binding.amount.getValueDecimal());
        } catch (Exception ex) {
            Snackbar.make(binding.getRoot(), ex.getMessage(), Snackbar.LENGTH_LONG).show();
        }

        if (request == null) {
            return;
        }

        // The loader stays in loading state until either callback switches it back.
        binding.loader.showLoad(R.string.operation_loading_commission);

        getService().sendMoneyCommission(verifyCode, request).enqueue(new Callback<CommissionHolder>() {
            @Override
            public void onResponse(Call<CommissionHolder> call, Response<CommissionHolder> response) {
                // When the view binding is gone by the time the response arrives, the result is
                // dropped without touching the UI.
                if (binding == null) {
                    return;
                }

                binding.loader.showComplete();

                // Any code other than 200, or a missing body, is an error. The message is taken
                // from the response status, with the generic commission error as the default.
                if (!(response.body() != null && response.code() == 200)) {
                    String errorStr = AppUtils.getMessageFromStatus(response, activity.getString(R.string.operation_error_commission));
                    Snackbar.make(binding.getRoot(), errorStr, Snackbar.LENGTH_LONG).show();
                    return;
                }

                BigDecimal commission = response.body().amount;
                // A null, zero or negative commission skips the confirmation and goes straight to
                // verification.
                if (commission == null || commission.compareTo(BigDecimal.ZERO) <= 0) {
                    showVerify(verifyCode);
                    return;
                }

                final AccountRepresentable fromResolved = individualAccountFrom;

                String commissionCurrencySymbol = AmountUtils.getDisplayAmount(commission, fromResolved.getCurrencyId());
                // The amount plus commission must not exceed the source balance. For example,
                // amount 100 and commission 2 against balance 101 gives 102 > 101, so the
                // insufficient funds dialog is shown and nothing is sent, even though 100 alone
                // passed the earlier check.
                if (binding.amount.getValueDecimal().add(commission).compareTo(fromResolved.getBalance()) > 0) {
                    new AlertDialog.Builder(activity)
                            .setTitle("Недостаточно средств")
                            .setMessage(String.format("На вашем счету недостаточно средств для совершения операции.\n\nКомиссия — %s", commissionCurrencySymbol))
                            .setPositiveButton(R.string.action_understand, null)
                            .show();
                    return;
                }

                // Verification starts only if the user accepts the commission with the send
                // button. Cancel just closes the dialog.
                new AlertDialog.Builder(activity)
                        .setTitle("Внимание!")
                        .setMessage(String.format("При переводе будет взиматься комиссия %s.\n\nВы хотите отправить средства?", commissionCurrencySymbol))
                        .setNegativeButton(R.string.action_cancel, null)
                        .setPositiveButton(R.string.action_send, (di, i) -> showVerify(verifyCode))
                        .show();
            }

            @Override
            public void onFailure(Call<CommissionHolder> call, Throwable t) {
                if (binding == null) {
                    return;
                }

                binding.loader.showComplete();

                Snackbar.make(binding.getRoot(), R.string.global_error_server_connection, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    private void showVerify(String verifyCode) {
        // The verify code is stored as the bundle's operation tag. This fragment is passed as the
        // Verifiable that receives the signed result or the error.
        new Verify(getService(), activity, this, new VerificationBundle(verifyCode));
    }

    @Override
    public void setVerify(Sign sign, VerificationBundle bundle) {
        if (binding == null) {
            return;
        }

        // The tag is the verify code given to showVerify, so it selects the same operation that
        // was validated and priced.
        String verifyCode = bundle.getOperationTag();
        if (TextUtils.isEmpty(verifyCode)) {
            Snackbar.make(binding.getRoot(), "Не указан тип операции", Snackbar.LENGTH_LONG).show();
            return;
        }

        // Dispatches on the codes used by makeWithOwn and makePaymentOrder. Any other tag only
        // shows an unknown operation message.
        switch (verifyCode) {
            case "individualown":
                verifyIndividualOwn(sign, bundle, verifyCode);
                break;
            case "individualpayorder":
                verifyPaymentOrder(sign, bundle, verifyCode);
                break;
            default:
                Snackbar.make(binding.getRoot(), "Неизвестная или нереализованная операция", Snackbar.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void onVerifyError(String operationTag, String message) {
        if (binding == null) {
            return;
        }

        // An empty error message falls back to the generic server connection string.
        String errorMessage = TextUtils.isEmpty(message) ? activity.getString(R.string.global_error_server_connection) : message;
        Snackbar.make(binding.getRoot(), errorMessage, Snackbar.LENGTH_LONG).show();
    }

    private void verifyIndividualOwn(@NonNull Sign sign, @NonNull VerificationBundle bundle, @NonNull String operationTag) {
        MoneySendRequest request = null;

        try {
            // Built from the current slot and field values at signing time, together with the Sign
            // from the verification dialog.
            request = MoneySendRequest.getIndividualBetweenOwnRequest(sign, individualAccountFrom, currentAccountTo, binding.amount.getValueDecimal());
        } catch (Exception ex) {
            Snackbar.make(binding.getRoot(), ex.getMessage(), Snackbar.LENGTH_LONG).show();
        }

        if (request == null) {
            return;
        }

        makeOperation(bundle, operationTag, request);
    }

    /**
     * Re-reads every input field, so the submitted order holds what the fields contain when
     * verification completes.
     */
    private void verifyPaymentOrder(@NonNull Sign sign, @NonNull VerificationBundle bundle, @NonNull String operationTag) {
        MoneySendRequest request = null;

        try {
            request = MoneySendRequest.getPayorderRequest(
                    sign,
                    individualAccountFrom,
                    EditTextUtils.getStringFromInput(binding.accountTo),
                    binding.amount.getValueDecimal(),
                    EditTextUtils.getStringFromInput(binding.name),
                    EditTextUtils.getStringFromInput(binding.fiscal),
                    EditTextUtils.getStringFromInput(binding.purpose)
            );
        } catch (IllegalArgumentException ex) {
            Snackbar.make(binding.getRoot(), ex.getMessage(), Snackbar.LENGTH_LONG).show();
        }

        if (request == null) {
            return;
        }

        makeOperation(bundle, operationTag, request);
    }

    private void makeOperation(@NonNull VerificationBundle bundle, String operationTag, @NonNull MoneySendRequest request) {
        binding.loader.showLoad(R.string.operation_loading_execute);
        // The operation tag is sent as the operation code for sendMoney, matching the code used
        // for the commission request.
        getService().sendMoney(operationTag, request).enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                if (binding == null) {
                    return;
                }

                binding.loader.showComplete();
                switch (response.code()) {
                    case 200:
                        // On success the verification event is logged, a success toast is shown
                        // and navigation goes back to the accounts screen.
                        Verify.logVerificationEvent(analytics, bundle);
                        AppUtils.showToast(activity, R.string.operation_success);
                        mNavController.navigate(IndividualOperationsFragmentDirections.accountsAction());
                        break;
                    case 403:
                        // Wrong verification code: show the error and ask again
                        String errorStr = AppUtils.getMessageFromStatus(response, activity.getString(R.string.payment_error_verify_code_wrong));
                        Snackbar.make(binding.getRoot(), errorStr, Snackbar.LENGTH_LONG).show();
                        // Opens a new verification with the same bundle, so a correct retry comes
                        // back to setVerify with the same operation tag.
                        new Verify(getService(), activity, IndividualOperationsFragment.this, bundle);
                        break;
                    default:
                        // Any other status shows its message, or the generic operation error by
                        // default. The form stays as it is, so the user can press send again.
                        String errorStr2 = AppUtils.getMessageFromStatus(response, activity.getString(R.string.operation_error_make));
                        Snackbar.make(binding.getRoot(), errorStr2, Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                if (binding == null) {
                    return;
                }

                binding.loader.showComplete();
                // Network failure only hides the loader and reports a connection error. No retry
                // is made.
                Snackbar.make(binding.getRoot(), R.string.global_error_server_connection, Snackbar.LENGTH_LONG).show();
            }
        });
    }

}
