/*
 * Collects the inputs for an online credit application: a crediting account, an amount, and a
 * dynamic form built from fields the server returns. On view creation it asks OpenCreditViewModel
 * for the fields and renders its state as a loader, a retry screen, or a CreditRequestForm. The
 * fragment passes itself to the form as its CreditFormWatcher; the currency and amount-limit
 * callbacks store values in fields and preselect an account. actionNext validates the account and
 * the amount against those limits, collects the form result, and navigates to the confirmation
 * screen with a ConfirmCreditRequest.
 */
package com.lanlalio.app.a.fragment.activity.contract.credit.open;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.GsonBuilder;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.ServiceFactory;
import com.lanlalio.app.a.api.deserializers.CreditRequestFieldDeserializer;
import com.lanlalio.app.a.api.model.accounts.AccountItem;
import com.lanlalio.app.a.api.model.accounts.response.CurrentAccount;
import com.lanlalio.app.a.api.model.contracts.credits.online.request.ConfirmCreditRequest;
import com.lanlalio.app.a.api.model.contracts.credits.online.response.field.CreditRequestField;
import com.lanlalio.app.a.databinding.FragmentOpenCreditBinding;
import com.lanlalio.app.a.element.ui.credit.request.CreditFormWatcher;
import com.lanlalio.app.a.element.ui.credit.request.CreditRequestForm;
import com.lanlalio.app.a.fragment.activity.BaseFragment;
import com.lanlalio.app.a.fragment.dialog.AccountChooseDialog;
import com.lanlalio.app.a.util.AmountUtils;
import com.lanlalio.app.a.util.EditTextUtils;
import com.lanlalio.app.a.util.F;
import com.lanlalio.app.a.util.ViewUtils;
import com.lanlalio.app.a.util.realm.holders.user.AccountHolder;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class OpenCreditFragment
        extends BaseFragment<FragmentOpenCreditBinding>
        implements AccountChooseDialog.OnAccountChooseClickListener, CreditFormWatcher {

    public static final String TAG = "OpenCreditFragment";

    public static OpenCreditFragment newInstance() {
        return new OpenCreditFragment();
    }

    protected FragmentOpenCreditBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentOpenCreditBinding.inflate(inflater, container, false);
    }

    private OpenCreditViewModel mViewModel;

    private NavController navController;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navController = NavHostFragment.findNavController(this);
        // The Gson instance registers CreditRequestFieldDeserializer, so CreditRequestField
        // objects are built by that deserializer instead of by Gson's default reflection.
        serviceFactory = new ServiceFactory(getBaseActivity(),
                new GsonBuilder()
                        .registerTypeAdapter(CreditRequestField.class, new CreditRequestFieldDeserializer())
                        .create());
        // Scoping the ViewModel to this fragment keeps its state across configuration changes for
        // as long as the fragment lives.
        mViewModel = new ViewModelProvider(this).get(OpenCreditViewModel.class);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeView();
        // The fetch runs before observing and sets the state synchronously. Once attached, the
        // observer receives the latest value, so the first render already shows loading.
        mViewModel.fetchCreditRequestFields(getService());
        mViewModel.getUIState().observe(getViewLifecycleOwner(), this::observeUIState);
    }

    private void initializeView() {

        EditTextUtils.generateSelectorInput(binding.accountCredit);

        binding.amount.setOnEditorActionListener(this::onAmountAction);
        binding.amount.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Any edit clears the amount error that actionNext may have shown.
            public void afterTextChanged(Editable s) {
                binding.amountWrap.setErrorEnabled(false);
            }

        });

        binding.btnNext.setOnClickListener(view -> actionNext());
    }

    private void observeUIState(OpenCreditUIState uiState) {

        // The checks run in priority order: fetching wins over an error, and a non-empty error
        // message wins over data.
        if (uiState.isFetching()) {
            binding.loader.showLoad(R.string.credit_get_online_request_fields);
        } else if (!TextUtils.isEmpty(uiState.getErrorMessage())) {
            // The retry action re-runs the same fetch, which moves the state back to fetching.
            binding.loader.showEmpty(uiState.getErrorMessage(), (view) -> {
                mViewModel.fetchCreditRequestFields(getService());
            });
        } else {
            binding.loader.showComplete();

            // Passing this fragment as the watcher routes the form's currency and amount-limit
            // changes to the callbacks below.
            requestForm = new CreditRequestForm(activity, uiState.getData(), this);
            binding.creditFormContainer.addView(requestForm, ViewUtils.LAYOUT_MATCH_PARENT);
        }

    }

    /**
     * A null account shows a placeholder text and a bare hint. Otherwise the "%s (%s %s)" pattern
     * gives the label followed by the formatted balance and currency abbreviation in parentheses,
     * and any earlier account error is cleared.
     */
    private void setCreditAccount(CurrentAccount account) {
        creditAccount = account;
        if (creditAccount != null) {
            binding.accountCredit.setText(account.getNumber());
            binding.accountCreditWrap.setHint(String.format("%s (%s %s)"
                    , activity.getString(R.string.account_crediting)
                    , F.format(account.getBalance())
                    , account.getCurrency().abbr()));
            binding.accountCreditWrap.setErrorEnabled(false);
        } else {
            binding.accountCredit.setText("<Счет не выбран>");
            binding.accountCreditWrap.setHint(activity.getString(R.string.account_crediting));
        }
    }

    private CreditRequestForm requestForm;

    /**
     * Limits reported by the form; a null value means that bound is not checked.
     */
    private BigDecimal amountMin;
    private BigDecimal amountMax;
    /**
     * The currency last reported by the form, used to format the limits in error messages.
     */
    private Integer currencyId;

    private CurrentAccount creditAccount;

    /**
     * Stops at the first failing check and shows its error on the matching field. For example,
     * with amountMin 1000 and an entered 500, the minimum check fails and the message shows 1000
     * formatted for currencyId. With amountMax null, any amount at or above the minimum passes.
     */
    private void actionNext() {

        if (creditAccount == null) {
            binding.accountCreditWrap.setError("Выберите счет зачисления");
            binding.accountCreditWrap.setErrorEnabled(true);
            return;
        }

        if (binding.amount.isAmountZero()) {
            binding.amountWrap.setError("Введите сумму зачисления");
            binding.amountWrap.setErrorEnabled(true);
            return;
        }

        if (amountMin != null && binding.amount.isLessThan(amountMin)) {
            binding.amountWrap.setError("Сумма должна быть не менее " + AmountUtils.getDisplayAmount(amountMin, currencyId));
            binding.amountWrap.setErrorEnabled(true);
            return;
        }

        if (amountMax != null && binding.amount.isGreaterThan(amountMax)) {
            binding.amountWrap.setError("Сумма не должна превышать " + AmountUtils.getDisplayAmount(amountMax, currencyId));
            binding.amountWrap.setErrorEnabled(true);
            return;
        }

        // If the form was never built because the fields did not load, the retry screen is shown
        // instead of navigating.
        if (requestForm == null) {
            binding.loader.showEmpty("Произошла ошибка при получении данных",
                    (view) -> {
                        mViewModel.fetchCreditRequestFields(getService());
                    });
            return;
        }

        HashMap<String, Object> requestFormResult = requestForm.getResult();
        // A null result from the form stops the submission here.
        if (requestFormResult == null) {
            return;
        }

        ConfirmCreditRequest requestBody = new ConfirmCreditRequest(requestFormResult,
                binding.amount.getValueDecimal(),
                creditAccount.getNumber());

        // The request body reaches the confirmation destination as a navigation argument built by
        // OpenCreditFragmentDirections.
        navController.navigate(
                OpenCreditFragmentDirections.actionConfirmCredit(requestBody));
    }

    private boolean onAmountAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the Next action so that only actionNext handles it; other
        // actions fall through to default handling.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            actionNext();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs when the form reports a new currency. It preselects the first account in that currency,
     * or none, and replaces the click listener so the account dialog is limited to that currency
     * with withoutPensionRF applied.
     */
    @Override
    public void onCurrencyChanged(Integer newCurrencyId) {
        this.currencyId = newCurrencyId;
        EditTextUtils.setupCurrencyFlagAdornment(binding.amount, newCurrencyId);
        setCreditAccount(AccountHolder.getFirstAccount(newCurrencyId));
        binding.accountCredit.setOnClickListener((view) -> {
            // The dialog is built only while the activity exists and is not finishing.
            if (activity != null && !activity.isFinishing()) {
                new AccountChooseDialog.Builder(activity, this)
                        .withCurrency(newCurrencyId)
                        .withoutPensionRF()
                        .build();
            }
        });
    }

    @Override
    public void onAmountMaxChanged(BigDecimal newAmountMax) {
        this.amountMax = newAmountMax;
    }

    @Override
    public void onAmountMinChanged(BigDecimal newAmountMin) {
        this.amountMin = newAmountMin;
    }

    @Override
    public void onCardItemClicked(AccountItem card, String actionTag, AppCompatEditText anchor) {
        // do nothing
    }

    @Override
    public void onAccountChooseInitError(String reason) {
        // do nothing
    }

    @Override
    public void onAccountChoosePrepareError(String reason) {
        // do nothing
    }

    @Override
    public void onAccountItemClicked(AccountItem account, String actionTag, AppCompatEditText anchor) {
        // Looks the chosen account up in AccountHolder by id, because the dialog hands back an
        // AccountItem while the field holds a CurrentAccount.
        setCreditAccount(AccountHolder.account(account.id));
    }

}
