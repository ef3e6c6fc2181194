/*
 * Shows one deposit or credit contract, loaded by the type and id given in the launching Intent,
 * and lets the user start money operations on it. loadDetails fetches the contract, keeps it in
 * contractInfo and fills either the deposit or the credit section, whose buttons start an
 * operation under a string tag. An operation goes through an account chooser (skipped for reserve
 * repayment), then an amount dialog, then code verification, and ends in setVerify, which sends
 * the request that matches the tag. The chosen account and the amount are kept in fields between
 * these callbacks, so setVerify relies on onAccountItemClicked and onAmountInputComplete having
 * run first for the same operation. The print forms and the last-operations list are also driven
 * from the loaded contract.
 */
package com.lanlalio.app.a.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;

import com.cocosw.bottomsheet.BottomSheet;
import com.google.android.material.snackbar.Snackbar;
import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.Status;
import com.lanlalio.app.a.api.model.accounts.AccountItem;
import com.lanlalio.app.a.api.model.accounts.response.CurrentAccount;
import com.lanlalio.app.a.api.model.confirmation.request.Sign;
import com.lanlalio.app.a.api.model.contracts.ContractDetailSegment;
import com.lanlalio.app.a.api.model.contracts.ContractDetails;
import com.lanlalio.app.a.api.model.contracts.ContractRate;
import com.lanlalio.app.a.api.model.contracts.ContractReportInfo;
import com.lanlalio.app.a.api.model.contracts.ContractType;
import com.lanlalio.app.a.api.model.contracts.RepayType;
import com.lanlalio.app.a.databinding.ActivityContractDetailsBinding;
import com.lanlalio.app.a.element.ui.BannerView;
import com.lanlalio.app.a.fragment.dialog.AccountChooseDialog;
import com.lanlalio.app.a.fragment.dialog.AmountInputDialog;
import com.lanlalio.app.a.fragment.dialog.verify.Verifiable;
import com.lanlalio.app.a.fragment.dialog.verify.VerificationBundle;
import com.lanlalio.app.a.fragment.dialog.verify.Verify;
import com.lanlalio.app.a.util.DialogUtils;
import com.lanlalio.app.a.util.DrawableUtils;
import com.lanlalio.app.a.util.F;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.TextViewUtils;
import com.lanlalio.app.a.util.download.ContractPrintFormDownloadDelegate;
import com.lanlalio.app.a.util.eventbus.MessageEvent;
import com.lanlalio.app.a.util.eventbus.RefreshOperationsEvent;
import com.lanlalio.app.a.util.realm.holders.user.AccountHolder;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for its own dialogs and for verification, so results from the account
 * chooser, the amount dialog and Verify all come back into this activity's methods and share its
 * fields.
 */
public class ContractDetailsActivity extends BaseActivity<ActivityContractDetailsBinding> implements Verifiable, AccountChooseDialog.OnAccountChooseClickListener, AmountInputDialog.OnAmountInputListener {

    /**
     * Intent extra keys: the type extra must hold a Serializable ContractType, and the id extra
     * holds a long.
     */
    public static final String INTENT_CONTRACT_TYPE = "contract_type";
    public static final String INTENT_CONTRACT_ID = "contract_id";

    /**
     * Operation tags travel through the dialogs and the VerificationBundle. onAccountItemClicked
     * uses them to pick the maximum amount, and setVerify uses them to pick the request to send.
     */
    private static final String DEPOSIT_WITHDRAW = "DEPOSIT_WITHDRAW";
    private static final String DEPOSIT_FUND = "DEPOSIT_FUND";

    private static final String CREDIT_REPAYMENT = "CREDIT_REPAYMENT";
    private static final String CREDIT_TRANCHE = "CREDIT_TRANCHE";

    /**
     * Used only for repayment from the reserve, which goes straight to the amount dialog without
     * the account chooser.
     */
    private static final String CREDIT_REPAYMENT_RESERVE = "CREDIT_REPAYMENT_RESERVE";

    private ContractType contractType;
    /**
     * Holds -1 when the Intent has no id extra.
     */
    private Long contractId;
    /**
     * Null until loadDetails succeeds. The button listeners, the dialog callbacks and the refresh
     * handler all read it after that.
     */
    private ContractDetails contractInfo;

    /**
     * Set in onAccountItemClicked and read by setVerify when the request is built; it stays null
     * if the stored account lookup fails.
     */
    private CurrentAccount checkedAccount = null;

    /**
     * Decimal string from the amount dialog, sent to the server unchanged in every operation
     * request.
     */
    private String amount;
    private ContractPrintFormDownloadDelegate mPrintFormDownloadDelegate;

    @Override
    protected ActivityContractDetailsBinding getBinding() {
        return ActivityContractDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.initImageLoader(this);
        // Print-form clicks are later handed to this delegate together with the contract id.
        mPrintFormDownloadDelegate = new ContractPrintFormDownloadDelegate(this, binding);

        // Puts an icon above each action button's text. Whether a button is shown is decided
        // later, by showDepositInfo or showCreditInfo.
        binding.btnDepositWithdraw.setCompoundDrawablesWithIntrinsicBounds(null, DrawableUtils.getDrawable(this, R.drawable.ic_arrow_down_red), null, null);
        binding.btnDepositFund.setCompoundDrawablesWithIntrinsicBounds(null, DrawableUtils.getDrawable(this, R.drawable.ic_arrow_up_green), null, null);
        binding.btnCreditRepayment.setCompoundDrawablesWithIntrinsicBounds(null, DrawableUtils.getDrawable(this, R.drawable.ic_credit_repayment), null, null);
        binding.btnCreditTranche.setCompoundDrawablesWithIntrinsicBounds(null, DrawableUtils.getDrawable(this, R.drawable.ic_attach_money_green), null, null);

        setSupportActionBar(binding.toolbarBinding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.contract_details);
        }

        Intent intent = getIntent();
        // contractType must be present, because loadDetails reads contractType.id right away.
        contractType = (ContractType) intent.getSerializableExtra(INTENT_CONTRACT_TYPE);
        contractId = intent.getLongExtra(INTENT_CONTRACT_ID, -1);

        // Nothing is shown until the details arrive; the loader stays in its loading state until
        // then.
        loadDetails();
    }

    private void loadDetails() {
        binding.loader.showLoad(R.string.contract_details_loading);
        // Requests the contract by id and type id. Every outcome either fills the screen or closes
        // the activity.
        mService.getService().getContractDetails(contractId, contractType.id).enqueue(new Callback<ContractDetails>() {
            @Override
            public void onResponse(Call<ContractDetails> call, Response<ContractDetails> response) {
                // Skips all work when binding is null, so a late response touches no views.
                if (binding == null) {
                    return;
                }
                // A missing body or a 401 closes the screen with a message, as nothing can be
                // shown.
                if (response.body() == null || response.code() == 401) {
                    Snackbar.make(binding.getRoot(), R.string.contract_details_loading_error, Snackbar.LENGTH_LONG).show();
                    finish();
                    return;
                }
                contractInfo = response.body();
                // A contract without a main segment is treated like a failed load, because both
                // sections and the operations list read their data from that segment.
                ContractDetailSegment contract = contractInfo.mainSegment();
                if (contract == null) {
                    Snackbar.make(binding.getRoot(), R.string.contract_details_loading_error, Snackbar.LENGTH_LONG).show();
                    finish();
                    return;
                }
                binding.loader.showComplete();
                int titleFormatRes;
                // Only DEPOSIT and CREDIT fill a section; any other type gets only a title built
                // from format_default.
                switch (contractType) {
                    case DEPOSIT:
                        showDepositInfo(contract);
                        titleFormatRes = R.string.contract_title_deposit;
                        break;
                    case CREDIT:
                        showCreditInfo(contract);
                        titleFormatRes = R.string.contract_title_credit;
                        break;
                    default:
                        titleFormatRes = R.string.format_default;
                }
                if (getSupportActionBar() != null) {
                    // The title format takes the contract number, and the subtitle shows the
                    // contract name.
                    getSupportActionBar().setTitle(getString(titleFormatRes, contractInfo.no));
                    getSupportActionBar().setSubtitle(contractInfo.name);
                }
            }

            @Override
            public void onFailure(Call<ContractDetails> call, Throwable t) {
                if (binding == null) {
                    return;
                }
                Snackbar.make(binding.getRoot(), R.string.global_error_server_connection, Snackbar.LENGTH_LONG).show();
                finish();
            }
        });
    }

    private void showDepositInfo(ContractDetailSegment contract) {
        // Every amount row below uses the main segment's currency abbreviation, and each row is
        // hidden when its value is null.
        String currencyAbbr = contract.currency().abbr();
        binding.depositContainer.setVisibility(View.VISIBLE);
        binding.depositBeginDate.setText(contractInfo.begin);

        if (contract.accountNo == null) {
            binding.depositAccountRow.setVisibility(View.GONE);
        } else {
            binding.depositAccount.setText(contract.accountNo);
        }

        TextViewUtils.setTextOrHide(binding.depositEndDate, contractInfo.end);
        if (contract.depositAmount == null) {
            binding.depositAmountRow.setVisibility(View.GONE);
        } else {
            binding.depositAmount.setText(Html.fromHtml(getString(R.string.format_detail_with_bold_value, F.format(contract.depositAmount), currencyAbbr)));
        }
        if (contract.depositPercentAlt == null) {
            binding.depositPercentAmountRow.setVisibility(View.GONE);
        } else {
            binding.depositPercentAmount.setText(Html.fromHtml(getString(R.string.format_detail_with_bold_value, F.format(contract.depositPercentAlt), currencyAbbr)));
        }
        // The current rate is shown with a percent sign, so a value of 7.5 is shown as "7.5%".
        ContractRate currentRate = contract.getCurrentRate();
        if (currentRate == null || currentRate.getValue() == null) {
            binding.depositPercentCurrentRow.setVisibility(View.GONE);
        } else {
            binding.depositPercentCurrent.setText(String.format("%s%%", currentRate.getValue()));
        }
        if (contract.depositPercent == null) {
            binding.depositPercentAAmountRow.setVisibility(View.GONE);
        } else {
            binding.depositPercentAAmount.setText(Html.fromHtml(getString(R.string.format_detail_with_bold_value, F.format(contract.depositPercent), currencyAbbr)));
        }
        if (contract.depositWithdrawLimit == null) {
            binding.depositLimitMinAmountRow.setVisibility(View.GONE);
        } else {
            binding.depositLimitMinAmount.setText(Html.fromHtml(getString(R.string.format_detail_with_bold_value, F.format(contract.depositWithdrawLimit), currencyAbbr)));
        }

        // Withdraw and fund buttons appear only for a contract that has not ended; for an ended
        // contract they are never made visible here.
        if (!contractInfo.isEnded()) {
            binding.btnDepositWithdraw.setVisibility(View.VISIBLE);
            binding.btnDepositFund.setVisibility(View.VISIBLE);
            binding.btnDepositWithdraw.setOnClickListener((v) -> contractAction(DEPOSIT_WITHDRAW));
            binding.btnDepositFund.setOnClickListener((v) -> contractAction(DEPOSIT_FUND));
        }

        // Loads the operations list for the segment's account; onRefreshOperationsEvent repeats
        // this later.
        binding.lastOperations.loadData(contract.accountId);
    }

    private void showCreditInfo(ContractDetailSegment contract) {
        String currencyAbbr = contract.currency().abbr();
        binding.creditContainer.setVisibility(View.VISIBLE);

        binding.creditBeginDate.setText(contractInfo.begin);
        TextViewUtils.setTextOrHide(binding.creditEndDate, contractInfo.end);

        // Credit values come mostly from contractInfo itself, and a few come from the segment; a
        // null value hides its row.
        if (contractInfo.balance == null) {
            binding.creditAmount.setVisibility(View.GONE);
        } else {
            binding.creditAmount.setText(Html.fromHtml(getString(R.string.format_detail_with_bold_value, F.format(contractInfo.balance), currencyAbbr)));
        }
        if (contractInfo.currentDebt == null) {
            binding.creditCurrentDebtRow.setVisibility(View.GONE);
        } else {
            binding.creditCurrentDebt.setText(Html.fromHtml(getString(R.string.format_detail_with_bold_value, F.format(contractInfo.currentDebt), currencyAbbr)));
        }
        if (contractInfo.interestCharges == null) {
            binding.creditInterestChargesRow.setVisibility(View.GONE);
        } else {
            binding.creditInterestCharges.setText(Html.fromHtml(getString(R.string.format_detail_with_bold_value, F.format(contractInfo.interestCharges), currencyAbbr)));
        }
        if (contract.creditGraph == null) {
            binding.creditScheduleDateRow.setVisibility(View.GONE);
        } else {
            binding.creditScheduleDate.setText(F.format(contract.creditGraph()));
        }
        if (contractInfo.amountBySchedule == null) {
            binding.creditScheduleSumRow.setVisibility(View.GONE);
        } else {
            binding.creditScheduleSum.setText(Html.fromHtml(getString(R.string.format_detail_with_bold_value, F.format(contractInfo.amountBySchedule), currencyAbbr)));
        }
        if (contract.creditOverdueAmount == null) {
            binding.creditAmountDelayRow.setVisibility(View.GONE);
        } else {
            binding.creditAmountDelay.setText(Html.fromHtml(getString(R.string.format_detail_with_bold_value, F.format(contract.creditOverdueAmount), currencyAbbr)));
        }
        // When typeCredit equals 3, the overdraft available amount is shown in place of the free
        // limit. Otherwise it is the other way round. Both are shown as absolute values, so -500
        // is shown as 500.
        if (Objects.equals(contractInfo.typeCredit, 3)) {
            binding.creditFreeLimitRow.setVisibility(View.GONE);
            if (contractInfo.overdraftAmountAllowed == null) {
                binding.overAvailableAmountRow.setVisibility(View.GONE);
            } else {
                binding.overAvailableAmount.setText(Html.fromHtml(getString(R.string.format_detail_with_bold_value, F.format(contractInfo.overdraftAmountAllowed.abs()), currencyAbbr)));
            }
        } else {
            binding.overAvailableAmountRow.setVisibility(View.GONE);
            if (contractInfo.amountLimitFree == null) {
                binding.creditFreeLimitRow.setVisibility(View.GONE);
            } else {
                binding.creditFreeLimit.setText(Html.fromHtml(getString(R.string.format_detail_with_bold_value, F.format(contractInfo.amountLimitFree.abs()), currencyAbbr)));
            }
        }

        // The repay button takes its label from repayType. RepayType.NONE or null leaves it
        // hidden, and RESERVE also shows a warning banner.
        if (contractInfo.repayType != null && !contractInfo.repayType.equals(RepayType.NONE)) {
            binding.btnCreditRepayment.setText(contractInfo.repayType.text);
            binding.btnCreditRepayment.setVisibility(View.VISIBLE);
            if (contractInfo.repayType.equals(RepayType.RESERVE)) {
                binding.contractBanner.setVisibility(View.VISIBLE);
                binding.contractBanner.setType(BannerView.Type.WARNING);
                binding.contractBanner.setText(R.string.contract_credit_extra_payment_warning);
            }
            binding.btnCreditRepayment.setOnClickListener(v -> {
                // Reserve repayment pays from the contract's current account and caps its amount
                // at amountReserve. For example, a reserve of 300 with 500 on the account sets the
                // account item to 300, which then becomes the maximum in onAccountItemClicked.
                if (contractInfo.repayType.equals(RepayType.RESERVE)) {
                    AccountItem maxFundAccount = contractInfo.currentAccountItem();
                    if (contractInfo.amountReserve.compareTo(maxFundAccount.getAmount()) < 0) {
                        maxFundAccount.setAmount(contractInfo.amountReserve);
                    }
                    contractActionReserve(CREDIT_REPAYMENT_RESERVE, maxFundAccount);
                } else {
                    contractAction(CREDIT_REPAYMENT);
                }
            });
        }

        // The tranche button appears only when typeContract equals 237 and the free limit is
        // present and not zero.
        if (Objects.equals(contractInfo.typeContract, 237) && contractInfo.amountLimitFree != null && contractInfo.amountLimitFree.compareTo(BigDecimal.ZERO) != 0) {
            binding.btnCreditTranche.setVisibility(View.VISIBLE);
            binding.btnCreditTranche.setOnClickListener((v) -> contractAction(CREDIT_TRANCHE));
        }

        // The print-forms button is shown only when the contract has at least one available form.
        List<ContractReportInfo> printForms = contractInfo.getAvailableContractPrintForms();
        if (!printForms.isEmpty()) {
            binding.btnPrintForms.show();
            binding.btnPrintForms.setOnClickListener((v) -> showPrintForms(printForms));
        }
        binding.lastOperations.loadData(contract.accountId);
    }

    // region Verification
    @Override
    public void setVerify(Sign codeData, VerificationBundle bundle) {
        // Shown while the request runs. Touching outside does not close it, and every callback and
        // the unknown-tag branch dismiss it.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Проведение операции…");
        progressDialog.show();

        // The tag must be set on the bundle. A tag that no case matches falls to the default
        // branch.
        switch (Objects.requireNonNull(bundle.getOperationTag())) {
            case DEPOSIT_FUND:
                // Deposit requests send the main segment id and the checked account's id. Credit
                // requests below send contractId and the account number.
                mService.getService().depositFund(Objects.requireNonNull(contractInfo.mainSegment()).id,
                        checkedAccount.getId().toString(),
                        amount,
                        codeData.getStringType(),
                        codeData.getStringKey(),
                        codeData.getStringValue()
                ).enqueue(new Callback<Status>() {
                    @Override
                    public void onResponse(Call<Status> call, Response<Status> response) {
                        // A 401 only dismisses the dialog and returns, with no message shown.
                        DialogUtils.dismissDialog(progressDialog);
                        if (response.code() == 401) return;
                        // A null Status means the response could not be read and is reported as a
                        // general failure.
                        Status result = Status.getInstance(response);
                        if (result == null) {
                            Snackbar.make(binding.getRoot(), R.string.global_error_operation_execute, Snackbar.LENGTH_LONG).show();
                            return;
                        }
                        if (result.isSuccessful()) {
                            Verify.logVerificationEvent(mAnalytics, bundle);
                            // On success the app goes to MainActivity with a cleared task and a
                            // success message, so this screen is not returned to.
                            Intent intent = MainActivity.clearTaskIntentWithMessage(ContractDetailsActivity.this, getResources().getString(R.string.operation_success));
                            startActivity(intent);
                        } else if (result.isVerificationCodeWrong()) {
                            Snackbar.make(binding.getRoot(), result.getErrorName(), Snackbar.LENGTH_LONG).show();
                            // A wrong code starts verification again with the same bundle, so the
                            // user can retry the same operation and amount.
                            new Verify(mService.getService(), ContractDetailsActivity.this, ContractDetailsActivity.this, bundle);
                        } else if (result.isVerificationCodeLimit()) {
                            EventBus.getDefault().post(new MessageEvent(result.getErrorName()));
                            // When the code limit is reached, the message is posted on the
                            // EventBus and this screen closes.
                            finish();
                        } else if (result.isError()) {
                            Snackbar.make(binding.getRoot(), result.getErrorName(), Snackbar.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Status> call, Throwable t) {
                        DialogUtils.dismissDialog(progressDialog);
                        Snackbar.make(binding.getRoot(), "Ошибка соединения с сервером. Проверьте настройки сети.", Snackbar.LENGTH_LONG).show();
                    }
                });
                break;
            case CREDIT_TRANCHE:
            case CREDIT_REPAYMENT:
            case CREDIT_REPAYMENT_RESERVE: {
                // Only these three tags reach this block, and each of them matches exactly one of
                // the two checks below, so request is always set before it is used.
                Call<Status> request = null;

                if (CREDIT_REPAYMENT.equals(bundle.getOperationTag()) || CREDIT_REPAYMENT_RESERVE.equals(bundle.getOperationTag())) {
                    // Plain and reserve repayment send the same request; they differ only in how
                    // the amount's maximum was chosen.
                    request = mService.getService().creditRepayment(
                            contractId,
                            checkedAccount.getNumber(),
                            amount,
                            "0",
                            codeData.getStringType(),
                            codeData.getStringKey(),
                            codeData.getStringValue()
                    );
                }
                if (CREDIT_TRANCHE.equals(bundle.getOperationTag())) {
                    request = mService.getService().creditTranche(
                            contractId,
                            checkedAccount.getNumber(),
                            amount,
                            "0",
                            codeData.getStringType(),
                            codeData.getStringKey(),
                            codeData.getStringValue()
                    );
                }

                if (request != null) {
                    request.enqueue(new Callback<Status>() {
                        @Override
                        public void onResponse(Call<Status> call, Response<Status> response) {
                            DialogUtils.dismissDialog(progressDialog);
                            if (response.code() == 401) return;
                            Status result = Status.getInstance(response);
                            if (result == null) {
                                Snackbar.make(binding.getRoot(), R.string.global_error_operation_execute, Snackbar.LENGTH_LONG).show();
                                return;
                            }
                            if (result.isSuccessful()) {
                                Verify.logVerificationEvent(mAnalytics, bundle);
                                Intent intent = MainActivity.clearTaskIntentWithMessage(ContractDetailsActivity.this, getResources().getString(R.string.operation_success));
                                startActivity(intent);
                            } else if (result.isVerificationCodeWrong()) {
                                Snackbar.make(binding.getRoot(), result.getErrorName(), Snackbar.LENGTH_LONG).show();
                                new Verify(mService.getService(), ContractDetailsActivity.this, ContractDetailsActivity.this, bundle);
                            } else if (result.isVerificationCodeLimit()) {
                                EventBus.getDefault().post(new MessageEvent(result.getErrorName()));
                                finish();
                            } else if (result.isError()) {
                                Snackbar.make(binding.getRoot(), result.getErrorName(), Snackbar.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<Status> call, Throwable t) {
                            DialogUtils.dismissDialog(progressDialog);
                            Snackbar.make(binding.getRoot(), "Ошибка соединения с сервером. Проверьте настройки сети.", Snackbar.LENGTH_LONG).show();
                        }
                    });
                }
                break;
            }
            case DEPOSIT_WITHDRAW: {
                // Withdrawal takes the same arguments as funding, with an extra "0" at the end of
                // the list.
                mService.getService().depositWithdrawal(
                        Objects.requireNonNull(contractInfo.mainSegment()).id,
                        checkedAccount.getId().toString(),
                        amount,
                        codeData.getStringType(),
                        codeData.getStringKey(),
                        codeData.getStringValue(),
                        "0"
                ).enqueue(new Callback<Status>() {
                    @Override
                    public void onResponse(Call<Status> call, Response<Status> response) {
                        DialogUtils.dismissDialog(progressDialog);
                        if (response.code() == 401) return;
                        Status result = Status.getInstance(response);
                        if (result == null) {
                            Snackbar.make(binding.getRoot(), R.string.global_error_operation_execute, Snackbar.LENGTH_LONG).show();
                            return;
                        }
                        if (result.isSuccessful()) {
                            Verify.logVerificationEvent(mAnalytics, bundle);
                            Intent intent = MainActivity.clearTaskIntentWithMessage(ContractDetailsActivity.this, getResources().getString(R.string.operation_success));
                            startActivity(intent);
                        } else if (result.isVerificationCodeWrong()) {
                            Snackbar.make(binding.getRoot(), result.getErrorName(), Snackbar.LENGTH_LONG).show();
                            new Verify(mService.getService(), ContractDetailsActivity.this, ContractDetailsActivity.this, bundle);
                        } else if (result.isVerificationCodeLimit()) {
                            EventBus.getDefault().post(new MessageEvent(result.getErrorName()));
                            finish();
                        } else if (result.isError()) {
                            Snackbar.make(binding.getRoot(), result.getErrorName(), Snackbar.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Status> call, Throwable t) {
                        DialogUtils.dismissDialog(progressDialog);
                        Snackbar.make(binding.getRoot(), "Ошибка соединения с сервером. Проверьте настройки сети.", Snackbar.LENGTH_LONG).show();
                    }
                });
                break;
            }
            default: {
                // Reached only for a tag none of the cases handles; the progress dialog is closed
                // and an unknown-operation message is shown.
                DialogUtils.dismissDialog(progressDialog);
                Snackbar.make(binding.getRoot(), "Неизвестная операция", Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onVerifyError(String operationTag, String errorMessage) {
        // Falls back to the server-connection message when Verify gives no text.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = getString(R.string.global_error_server_connection);
        }
        Snackbar.make(binding.getRoot(), errorMessage, Snackbar.LENGTH_LONG).show();
    }
    // endregion

    private void contractAction(String tag) {
        // The chooser is limited to the contract's currency and reports back through
        // onAccountItemClicked with this tag.
        new AccountChooseDialog.Builder(this, this)
                .withOperationTag(tag)
                .withCurrency(contractInfo.currencyId)
                .build();
    }

    private void contractActionReserve(String tag, AccountItem maxFundAccount) {
        // Calls the chooser callback directly with the reserve account item, so the rest of the
        // flow is the same as for a chosen account.
        onAccountItemClicked(maxFundAccount, tag, null);
    }

    //region OnAccountChooseClickListener
    @Override
    public void onCardItemClicked(AccountItem card, String operationTag, AppCompatEditText fromField) {
        // nothing
    }

    @Override
    public void onAccountItemClicked(AccountItem account, String operationTag, AppCompatEditText fromField) {
        // The chosen item is resolved to a stored account by its number. If it is not found, the
        // operation cannot be sent, so it stops here with a message.
        this.checkedAccount = AccountHolder.account(account.number);
        if (checkedAccount == null) {
            Snackbar.make(binding.getRoot(), R.string.global_error_operation_execute, Snackbar.LENGTH_LONG).show();
            return;
        }
        // Stays null when no bound applies, and is passed to AmountInputDialog as it is.
        BigDecimal maximum = null;

        switch (operationTag) {
            // For example, a contract maximum of 1000 with 400 on the account gives 400, while
            // 2000 on the account gives 1000. A null account amount leaves maximum null.
            case CREDIT_REPAYMENT:
                /*
                 * Сумма к погашению — меньшая из максимальной суммы по договору
                 * и доступной суммы на счёте списания
                 */
                if (account.amount != null && contractInfo.getMaximumAmount().compareTo(new BigDecimal(account.amount)) < 0)
                    maximum = contractInfo.getMaximumAmount();
                else if (account.amount != null) {
                    maximum = account.getAmount();
                }
                break;
            case CREDIT_REPAYMENT_RESERVE:
            case DEPOSIT_FUND:
                // For a reserve repayment, the account amount may already have been capped to
                // amountReserve in the repay button's listener.
                if (account.amount != null) maximum = account.getAmount();
                break;
            case CREDIT_TRANCHE:
                if (contractInfo.amountLimitFree != null) {
                    // The free limit is negated, so a stored -500 gives a maximum of 500.
                    maximum = contractInfo.amountLimitFree.negate();
                }
                break;
            case DEPOSIT_WITHDRAW:
                // for deposits
                ContractDetailSegment deposit = contractInfo.mainSegment();
                if (deposit != null) {
                    if (deposit.depositWithdrawLimit != null && deposit.depositAmount != null) {
                        // The minimum balance is kept out of reach: a deposit of 10000 with a
                        // limit of 1000 gives 9000. Without a limit, the whole deposit is the
                        // maximum.
                        maximum = deposit.depositAmount.subtract(deposit.depositWithdrawLimit);
                    }
                    if (deposit.depositWithdrawLimit == null && deposit.depositAmount != null) {
                        maximum = deposit.depositAmount;
                    }
                }
                break;
        }
        AmountInputDialog.newInstance(this,
                "Введите сумму",
                checkedAccount != null ? checkedAccount.getCurrencyId() : null,
                operationTag,
                true,
                null,
                maximum,
                null).show(getSupportFragmentManager(), AmountInputDialog.TAG);
    }

    @Override
    public void onAccountChooseInitError(String errorMessage) {
        Snackbar.make(binding.getRoot(), errorMessage, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onAccountChoosePrepareError(String errorMessage) {
        Snackbar.make(binding.getRoot(), errorMessage, Snackbar.LENGTH_LONG).show();
    }
    //endregion

    //region Amount input dialog
    @Override
    public void onAmountInputComplete(String decAmount, BigDecimal amount, String operationTag, Object data) {
        // The amount is kept as the dialog's decimal string, because the requests in setVerify
        // send it in that form.
        this.amount = decAmount;
        ContractDetailSegment deposit = contractInfo.mainSegment();
        if (deposit != null && deposit.depositWithdrawLimit != null && deposit.depositAmount != null && DEPOSIT_WITHDRAW.equals(operationTag)) {
            // Checks the withdrawal against the minimum balance again. With a deposit of 10000 and
            // a limit of 1000, entering 9500 leaves 500, so the withdrawal is refused and
            // verification does not start.
            BigDecimal after = deposit.depositAmount.subtract(new BigDecimal(decAmount));
            if (after.compareTo(deposit.depositWithdrawLimit) < 0) {
                Snackbar.make(binding.getRoot(), String.format("Неснижаемый остаток %s %s!", F.format(deposit.depositWithdrawLimit), deposit.currency().abbr()), Snackbar.LENGTH_LONG).show();
                return;
            }
        }
        VerificationBundle bundle = new VerificationBundle(operationTag);
        // Tranches ask for the "tranche" code type; other operations leave the bundle's code type
        // unset.
        if (CREDIT_TRANCHE.equals(operationTag)) bundle.putCodeType("tranche");
        // Verify reports back through this activity's Verifiable methods, setVerify or
        // onVerifyError.
        new Verify(mService.getService(), this, this, bundle);
    }
    //endregion

    private void showPrintForms(List<ContractReportInfo> printForms) {
        // With no forms, the button is hidden and its listener cleared, so it cannot be tapped
        // again.
        if (printForms.isEmpty()) {
            Snackbar.make(binding.getRoot(), R.string.contract_details_no_print_forms_error, Snackbar.LENGTH_LONG).show();
            binding.btnPrintForms.hide();
            binding.btnPrintForms.setOnClickListener(null);
            return;
        }

        BottomSheet.Builder builder = new BottomSheet.Builder(this, R.style.BottomSheet_StyleDialog)
                .title(R.string.contract_details_print_forms)
                .listener(this::onPrintOptionClick);

        for (ContractReportInfo info : printForms) {
            // Each sheet item is registered under the form's text id and labelled with its note.
            builder.sheet(info.getTextId(), info.getNote());
        }

        builder.show();
    }

    private void onPrintOptionClick(DialogInterface dialog, int which) {
        // The clicked item's id is passed to the delegate as the print form id for this contract.
        mPrintFormDownloadDelegate.downloadPrintFormWithId(contractId, which);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOperationsEvent(RefreshOperationsEvent event) {
        // Reloads the last operations for the contract's account whenever a refresh event is
        // received on the main thread, skipping the reload when there is no segment or no account
        // id.
        ContractDetailSegment contract = contractInfo.mainSegment();
        if (contract == null) return;
        if (contract.accountId != null) {
            binding.lastOperations.loadData(contract.accountId);
        }
    }
}
