/*
 * Lists the user's saved fines with pull-to-refresh, and routes taps to the article screen, the
 * fine's details or the payment form. The view model performs the fetch; this fragment starts it
 * when the view is created, on a swipe and on the error view's retry. It then renders each
 * FinesListUIState it observes. observeUIState checks in order for fetching, then an error
 * message, then data.
 */
package com.lanlalio.app.a.fragment.activity.fines;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.PaymentFormActivity;
import com.lanlalio.app.a.adapter.FinesListAdapter;
import com.lanlalio.app.a.api.model.fines.response.KOAPArticle;
import com.lanlalio.app.a.api.model.fines.response.MVDResponse;
import com.lanlalio.app.a.databinding.FragmentFinesListBinding;
import com.lanlalio.app.a.fragment.activity.BaseFragment;

public class FinesListFragment extends BaseFragment<FragmentFinesListBinding> implements FinesListAdapter.OnFineClickListener {

    private FinesListViewModel mViewModel;
    private FinesListAdapter mAdapter;
    private NavController mNavController;

    @Override
    protected FragmentFinesListBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentFinesListBinding.inflate(inflater, parent, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Looked up once in onCreate and reused by every click handler.
        mNavController = NavHostFragment.findNavController(this);

        // Scoped to this fragment, so the view model and its state outlive view recreation but not
        // the fragment itself.
        mViewModel = new ViewModelProvider(this).get(FinesListViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupSwipeRefreshLayout();
        setupRecyclerView();

        // A fetch starts on every view creation, before the observer is attached to the view
        // lifecycle.
        fetchSavedFines();

        mViewModel
                .getUIState()
                .observe(
                        getViewLifecycleOwner(),
                        this::observeUIState
                );
    }

    private void fetchSavedFines() {
        // The service is handed to the view model, which makes the request and publishes the
        // result through getUIState.
        mViewModel.fetchFines(getService());
    }

    private void setupSwipeRefreshLayout() {
        binding.swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.cardview_background);
        binding.swipeRefresh.setColorSchemeResources(R.color.primary_green_dark, R.color.primary_orange);
        // A swipe reuses the same fetch as the initial load and the retry action.
        binding.swipeRefresh.setOnRefreshListener(this::fetchSavedFines);
    }

    private void setupRecyclerView() {
        mAdapter = new FinesListAdapter();
        mAdapter.setListener(this);
        binding.finesList.setAdapter(mAdapter);
    }

    private void observeUIState(FinesListUIState finesListUIState) {
        if (finesListUIState.isFetching()) {
            // During a swipe the refresh indicator already shows progress, so the full-screen
            // loader appears only for other fetches.
            if (!binding.swipeRefresh.isRefreshing()) {
                binding.loader.showLoad(R.string.mvd_fines_search);
            }
        } else if (!TextUtils.isEmpty(finesListUIState.getErrorMessage())) {
            binding.swipeRefresh.setRefreshing(false);
            binding.loader.showEmpty(finesListUIState.getErrorMessage(), (v) -> fetchSavedFines());
        } else {
            binding.swipeRefresh.setRefreshing(false);
            binding.loader.showComplete();

            // A null or empty list shows the no-fines indicator, yet the data, even null, is still
            // passed to the adapter.
            if (finesListUIState.getData() == null || finesListUIState.getData().isEmpty()) {
                binding.emptyFinesIndicator.showEmpty(R.string.mvd_no_fines, R.drawable.spacer_no_fines);
            } else {
                binding.emptyFinesIndicator.dismiss();
            }

            mAdapter.replaceAll(finesListUIState.getData());
        }
    }

    @Override
    public void onShowKOAPClicked(KOAPArticle article, int pos) {
        mNavController
                .navigate(
                        FinesListFragmentDirections
                                .actionKoapArticleFine(article)
                );
    }

    @Override
    public void onShowFineDetailClicked(MVDResponse fine, int pos) {
        mNavController
                .navigate(
                        FinesListFragmentDirections
                                .actionDetailFine(fine)
                );
    }

    @Override
    public void onPayFineClicked(MVDResponse fine, int pos) {
        // No payment form can be started without a live activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // The payment form receives the screen title, the fine's payment tag, its uin as a
        // prefilled value and its branch id, each under its own string key.
        Intent intent = new Intent(activity, PaymentFormActivity.class);
        intent.putExtra("payment_name", activity.getString(R.string.mvd_fines_title));
        intent.putExtra("payment_search_tag", fine.getPaymentTag());
        intent.putExtra("predefined_in_value", fine.uin);
        intent.putExtra("payment_branch", fine.branchId);
        startActivity(intent);
    }
}
