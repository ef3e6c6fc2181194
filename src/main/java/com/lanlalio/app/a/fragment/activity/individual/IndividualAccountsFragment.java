/*
 * Shows the user's individual accounts in a RecyclerView inside a pull-to-refresh layout and opens
 * an actions sheet when one is tapped. The view model is shared with the host activity, and the
 * fragment only starts fetches and renders the states it observes. onViewCreated sets up the
 * views, starts a fetch and then observes the state. Each state is turned into exactly one loader
 * display: a spinner, an error with retry, a no-data message, an empty list with retry, or the
 * list itself.
 */
package com.lanlalio.app.a.fragment.activity.individual;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.adapter.IndividualAccountAdapter;
import com.lanlalio.app.a.api.model.accounts.response.IndividualAccount;
import com.lanlalio.app.a.databinding.FragmentIndividualAccountsBinding;
import com.lanlalio.app.a.fragment.activity.BaseFragment;
import com.lanlalio.app.a.shared.actions.account.individual.IndividualAccountActions;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.User;

/**
 * A fragment representing a list of individual accounts.
 */
public class IndividualAccountsFragment extends BaseFragment<FragmentIndividualAccountsBinding> implements IndividualAccountAdapter.OnIndividualAccountClickListener {
    private static final String TAG = "IndividualAccountsFragment";

    /**
     * Scoped to the host activity in onCreate, so the fetched state outlives this fragment's view.
     */
    private IndividualAccountViewModel mViewModel;
    private IndividualAccountAdapter mAdapter;

    @Override
    protected FragmentIndividualAccountsBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentIndividualAccountsBinding.inflate(inflater, container, false);
    }

    public static IndividualAccountsFragment newInstance() {
        return new IndividualAccountsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(activity).get(IndividualAccountViewModel.class);
    }

    /**
     * Passes the activity so that error texts can be resolved, and the API service from the base
     * fragment.
     */
    private void getAccounts() {
        mViewModel.fetchAccounts(activity, getService());
    }

    private void setupSwipeRefreshLayout() {
        binding.swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.cardview_background);
        binding.swipeRefresh.setColorSchemeResources(R.color.primary_green_dark, R.color.primary_orange);
        // A swipe starts a new fetch; the refresh spinner is stopped again in every non-fetching
        // branch of onStateChanged.
        binding.swipeRefresh.setOnRefreshListener(this::getAccounts);
    }

    private void setupRecyclerView() {
        mAdapter = new IndividualAccountAdapter();
        mAdapter.setListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(mAdapter);
    }

    /**
     * The branches are checked in order: fetching, then error, then null data, then empty list,
     * then data. An error is tested before data because a failed response also has null data.
     */
    private void onStateChanged(AccountListUIState accountListUIState) {
        if (accountListUIState.isFetching()) {
            // During a swipe refresh the refresh spinner is already visible, so the full-screen
            // loader is shown only for other fetches.
            if (!binding.swipeRefresh.isRefreshing()) {
                binding.loader.showLoad(R.string.component_accounts_loading);
            }
        } else if (!TextUtils.isEmpty(accountListUIState.getErrorMessage())) {
            binding.swipeRefresh.setRefreshing(false);
            binding.loader.showEmpty(accountListUIState.getErrorMessage(), v -> getAccounts());
        } else if (accountListUIState.getData() == null) {
            binding.swipeRefresh.setRefreshing(false);
            binding.loader.showEmpty(R.string.individual_error_not_a_individual);
        } else if (accountListUIState.getData().isEmpty()) {
            binding.swipeRefresh.setRefreshing(false);
            binding.loader.showEmpty(R.string.component_accounts_empty, v -> getAccounts());
        } else {
            binding.swipeRefresh.setRefreshing(false);
            binding.loader.showComplete();
            // The adapter's contents are replaced with the whole list on each successful state.
            mAdapter.replaceAll(accountListUIState.getData());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupSwipeRefreshLayout();
        setupRecyclerView();
        drawWatermark();

        // начать загрузку
        getAccounts();

        // Uses the view lifecycle, so updates stop when the view is destroyed even though the view
        // model lives on.
        mViewModel.getUIState().observe(getViewLifecycleOwner(), this::onStateChanged);
    }

    public void drawWatermark() {
        // The watermark is drawn only when there is an active user in demo mode.
        User user = UserHolder.getActive();
        if (user != null)
            if (user.isDemo())
                activity.drawWatermark(binding.demoWatermark);
    }

    @Override
    public void onClick(IndividualAccount individualAccount) {
        // Opens the account actions for the tapped account, using this view's root and the nav
        // host so the actions can navigate.
        IndividualAccountActions.instance(activity, individualAccount)
            .withRootView(binding.getRoot())
            .withNavController(R.id.nav_host_fragment)
            .show();
    }
}
