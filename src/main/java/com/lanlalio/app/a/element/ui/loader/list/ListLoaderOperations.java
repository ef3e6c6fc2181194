/*
 * Shows the latest operations for an account, a card, or neither, fetched from the service in
 * pages. loadData restarts paging, requests the first page and builds an OperationAdapter from it.
 * A click on the adapter's loader row calls onLoaderClick, which requests the next page from the
 * stored offset and appends it. The stored filters and offset are shared by both requests, so
 * loadData must have produced an adapter before a loader click can work.
 */
package com.lanlalio.app.a.element.ui.loader.list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.adapter.OperationAdapter;
import com.lanlalio.app.a.adapter.shared.item.loader.LoaderHolder;
import com.lanlalio.app.a.adapter.shared.item.loader.OnLoaderClickListener;
import com.lanlalio.app.a.api.model.cards.modern.response.CardInfo;
import com.lanlalio.app.a.api.model.operations.response.OperationExplained;
import com.lanlalio.app.a.util.AppUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListLoaderOperations extends ListLoader implements OnLoaderClickListener {
    /**
     * Filters from the last loadData call, so fetchMore asks for later pages with the same account
     * and card.
     */
    private Long accountId;
    private CardInfo cardInfo;
    /**
     * Number of operations already received, sent as the offset of the next page request.
     */
    private int offset = 0;

    public ListLoaderOperations(@NonNull Context context) {
        super(context);
    }

    public ListLoaderOperations(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ListLoaderOperations(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Page size read from app settings on each call; checkLoaderVisibility also uses it as its
     * threshold.
     */
    private int getOperationsLimit() {
        return AppUtils.getOperationsLimit(getContext());
    }

    @Override
    public void loadData() {
        loadData(null, null);
    }

    public void loadData(Long accountId) {
        loadData(accountId, null);
    }

    public void loadData(CardInfo cardInfo) {
        loadData(null, cardInfo);
    }

    /**
     * Does nothing while a load is in progress. Both filters may be null; the card supplies its
     * system and id as separate request values.
     */
    public void loadData(Long accountId, @Nullable CardInfo cardInfo) {
        if (mIsLoading) {
            return;
        }
        this.accountId = accountId;
        this.cardInfo = cardInfo;

        // The first load shows the full loading state with a message; a reload keeps the existing
        // list and uses the update state.
        if (mAdapter == null) {
            stateLoading();
            binding.loaderMessage.setText(R.string.component_last_operations_loading);
        } else {
            stateUpdate();
        }

        // Offset returns to 0, so this is always a full reload from the first page.
        offset = 0;
        mService.getService().getLastTransactions(
                accountId,
                cardInfo != null ? cardInfo.realmGet$system() : null,
                cardInfo != null ? cardInfo.realmGet$id() : null,
                getOperationsLimit(),
                offset
        ).enqueue(new Callback<List<OperationExplained>>() {

            @Override
            public void onResponse(@NonNull Call<List<OperationExplained>> call, @NonNull Response<List<OperationExplained>> response) {
                if (response.body() == null) {
                    stateError();
                    setMessage(R.string.component_last_operations_error);
                    return;
                }

                List<OperationExplained> operations = response.body();

                // An empty first page is shown as the error state with the empty message rather
                // than as an empty list.
                if (operations.isEmpty()) {
                    stateError();
                    setMessage(R.string.component_last_operations_empty);
                    return;
                }

                stateComplete();

                // The next request starts after this page, e.g. 20 items returned means offset 20.
                offset = operations.size();

                mAdapter = new OperationAdapter(operations, ListLoaderOperations.this);
                checkLoaderVisibility(response.body());
                binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
                binding.list.setAdapter(mAdapter);
            }

            @Override
            public void onFailure(@NonNull Call<List<OperationExplained>> call, @NonNull Throwable t) {
                stateError();
                setMessage(R.string.component_last_operations_error);
            }
        });
    }

    /**
     * Hides the loader row when a page is shorter than the limit: with a limit of 20, a page of 12
     * hides it, while a full page of 20 keeps it.
     */
    private void checkLoaderVisibility(@Nullable List<OperationExplained> operations) {
        if (operations == null) {
            return;
        }
        if (operations.isEmpty() || operations.size() < getOperationsLimit()) {
            ((OperationAdapter)mAdapter).hideLoader();
        }
    }

    @Override
    public void onLoaderClick(LoaderHolder loaderHolder) {
        fetchMore(loaderHolder);
    }

    private void fetchMore(final LoaderHolder loaderHolder) {
        loaderHolder.load();

        mService.getService().getLastTransactions(
                accountId,
                cardInfo != null ? cardInfo.realmGet$system() : null,
                cardInfo != null ? cardInfo.realmGet$id() : null,
                getOperationsLimit(),
                offset
        ).enqueue(new Callback<List<OperationExplained>>() {
            @Override
            public void onResponse(@NonNull Call<List<OperationExplained>> call, @NonNull Response<List<OperationExplained>> response) {
                // The loader row leaves its loading state whether the request succeeds or fails; a
                // failure appends nothing.
                loaderHolder.complete();

                if (response.body() != null) {
                    if (!response.body().isEmpty()) {
                        // Offset grows by the page size before the items are appended, e.g. 20
                        // plus 15 gives 35.
                        offset += response.body().size();
                        ((OperationAdapter)mAdapter).addOperations(response.body());
                    }
                    checkLoaderVisibility(response.body());
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<OperationExplained>> call, @NonNull Throwable t) {
                loaderHolder.complete();
            }
        });
    }
}
