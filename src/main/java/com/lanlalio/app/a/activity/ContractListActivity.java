/*
 * Lists the user's contracts of one contract type, taken either from a deeplink query parameter or
 * from a serializable intent extra. After an authentication check, onCreate sets the title,
 * attaches the adapter and, for credit contracts, adds a button that opens the credit request
 * screen. loadData runs the contract request and the online limits request one after the other on
 * a background thread. It then hands both lists to the adapter on the UI thread, or shows the
 * empty state when both are empty.
 */
package com.lanlalio.app.a.activity;

import android.content.Intent;
import android.os.Bundle;

import com.getkeepsafe.taptargetview.TapTarget;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.adapter.ContractAdapter;
import com.lanlalio.app.a.api.model.contracts.Contract;
import com.lanlalio.app.a.api.model.contracts.ContractList;
import com.lanlalio.app.a.api.model.contracts.ContractOnlineLimitInfo;
import com.lanlalio.app.a.api.model.contracts.ContractType;
import com.lanlalio.app.a.databinding.ActivityContractListBinding;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.UriUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Response;

public class ContractListActivity extends BaseActivity<ActivityContractListBinding> implements ContractAdapter.ContractAdapterListener {
    private ContractAdapter mAdapter;

    /**
     * Decides which contracts are requested, the toolbar title, and whether limits and the credit
     * button apply; onCreate finishes the activity when it stays null.
     */
    private ContractType mContractType;


    @Override
    protected ActivityContractListBinding getBinding() {
        return ActivityContractListBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();

        // An unauthenticated user is sent to login with this intent forwarded, and nothing else on
        // this screen is set up.
        if (isRequireToAuthenticateFirst()) {
            showLoginScreenAndForwardIntentOrExtras(intent);
            return;
        }

        // If deeplink passed we should prioritize it up the intent transfer
        if (isDeeplinkIntent(intent)) {
            // The deeplink's type query value goes through ContractType.getById, with 1 passed as
            // the default; requireNonNull throws if the deeplink intent has no data URI.
            mContractType = ContractType.getById(UriUtils.getIntFromQueryOrDefault(
                Objects.requireNonNull(intent.getData()),
                "type",
                1
            ));
        } else {
            mContractType = (ContractType) intent.getSerializableExtra("contract_type");
        }

        // We should know for which contract type we should render list of contracts
        if (mContractType == null) {
            finish();
            return;
        }

        setSupportActionBar(binding.toolbarBinding.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(mContractType.contractTitlePlural);
        }

        mAdapter = new ContractAdapter();
        mAdapter.setListener(this);
        binding.contractList.setAdapter(mAdapter);

        // Only credit lists get the button; once it is shown, a showcase hint points at it, with
        // 49 passed to AppUtils.showCase as given.
        if (ContractType.CREDIT.equals(mContractType)) {
            binding.fab.show(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onShown(FloatingActionButton fab) {
                    super.onShown(fab);

                    AppUtils.showCase(
                        ContractListActivity.this,
                        TapTarget.forView(
                                fab,
                                ContractListActivity.this.getString(R.string.credit_online_request_form),
                                ContractListActivity.this.getString(R.string.credit_online_request_form_showcase_text)
                            )
                            .outerCircleColor(R.color.primary_green)
                            .outerCircleAlpha(0.96f)
                            .cancelable(true)
                            .tintTarget(false)
                            .drawShadow(true),
                        49
                    );
                }
            });

            binding.fab.setOnClickListener((c) -> {
                startActivity(new Intent(this, CreditOpenActivity.class));
            });
        }

        loadData();
    }


    /**
     * A blocking call meant for the background thread in loadData; an IOException or an
     * unsuccessful or empty response returns an empty list instead of an error.
     */
    private List<Contract> getContracts() {
        try {
            Response<ContractList> response = mService.getService().getContractList(mContractType.id).execute();

            if (response.isSuccessful() && response.body() != null) {
                return response.body().getData();
            }
        } catch (IOException ignored) {}

        return new ArrayList<>();
    }


    private List<ContractOnlineLimitInfo> getLimits() {
        // Deposit lists skip the limits request entirely and use an empty list.
        if (ContractType.DEPOSIT.equals(mContractType)) return new ArrayList<>();

        try {
            Response<List<ContractOnlineLimitInfo>> response = mService.getService().getOnlineLimits().execute();

            if (response.isSuccessful() && response.body() != null) {
                return response.body();
            }
        } catch (IOException ignored) {}

        return new ArrayList<>();
    }


    private void loadData() {
        binding.loader.showLoad(R.string.operation_loading_data);

        // Both requests use execute, which blocks, so they run on a plain thread and reach the
        // views only through runOnUiThread. Example: zero contracts with two limits still fills
        // the adapter, while zero of both shows the empty message.
        new Thread(() -> {
            List<Contract> contracts = getContracts();
            List<ContractOnlineLimitInfo> limits = getLimits();

            if (!contracts.isEmpty() || !limits.isEmpty()) {
                runOnUiThread(() -> {
                    binding.loader.showComplete();
                    mAdapter.setContracts(contracts);
                    mAdapter.setLimits(limits);
                });
            } else {
                runOnUiThread(this::onAdapterIsEmpty);
            }
        }).start();
    }


    @Override
    public void onContractClick(Contract contract, int pos) {
        Intent intent = new Intent(ContractListActivity.this, ContractDetailsActivity.class);
        // parseLong throws NumberFormatException when the contract id is not a decimal number.
        intent.putExtra("contract_id", Long.parseLong(contract.id));
        intent.putExtra("contract_type", mContractType);
        startActivity(intent);
    }


    @Override
    public void onAdapterIsEmpty() {
        binding.loader.showEmpty(R.string.contract_list_empty);
    }


    @Override
    protected boolean isDeeplinkHandledOnCreateByMyself() {
        return true;
    }


    @Override
    protected boolean isHandleDeeplink() {
        return true;
    }
}
