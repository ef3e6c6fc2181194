/*
 * A ListLoader that fetches the user's current accounts and shows them in a vertical list with
 * inset dividers. Each constructor calls configure after the base class has inflated the layout.
 * loadData moves the panel into loading or update state, requests the accounts and stores the
 * result in UserHolder. It then ends in complete state for a non-empty list or error state
 * otherwise. An optional listener is told when each request finishes, with error true only for a
 * failed request or a bad response.
 */
package com.lanlalio.app.a.element.ui.loader.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.adapter.AccountAdapter;
import com.lanlalio.app.a.api.model.accounts.response.CurrentAccount;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListLoaderAccount extends ListLoader
{
    /**
     * Called after each finished request; error is false even when the account list comes back
     * empty.
     */
    public interface OnAccountLoadCompleteListener
    {
        void onAccountLoadComplete(boolean error);
    }

    private OnAccountLoadCompleteListener mListener;

    public ListLoaderAccount(Context context)
    {
        super(context);
        configure();
    }

    public ListLoaderAccount(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        configure();
    }

    public ListLoaderAccount(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        configure();
    }

    /**
     * Runs after the base constructor, so binding is already inflated.
     */
    private void configure()
    {
        binding.list.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.list.setLayoutManager(layoutManager);

        //android:listDivider
        int[] attrsArray = new int[]{ android.R.attr.listDivider };
        // Reads the theme's list divider drawable and insets it from the left by
        // account_list_padding_left, so dividers start after that padding.
        TypedArray a = binding.list.getContext().obtainStyledAttributes(attrsArray);
        Drawable divider = a.getDrawable(0);
        int paddingLeft = getResources().getDimensionPixelSize(R.dimen.account_list_padding_left);
        InsetDrawable inset = new InsetDrawable(divider, paddingLeft, 0, 0, 0);
        a.recycle();

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), layoutManager.getOrientation())
        {
            @Override public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state)
            {
                // No space is reserved below the last adapter position. For example, with 3
                // accounts, positions 0 and 1 get the normal divider offset and position 2 gets
                // none.
                int position = parent.getChildAdapterPosition(view);
                if (parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1)
                {
                    outRect.setEmpty();
                }
                else
                {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            }
        };
        itemDecoration.setDrawable(inset);
        binding.list.addItemDecoration(itemDecoration);
    }

    public void setOnAccountLoadCompleteListener(OnAccountLoadCompleteListener mListener)
    {
        this.mListener = mListener;
    }

    @Override public void loadData()
    {
        // A request already in flight makes this a no-op, so repeated calls do not stack requests.
        if (mIsLoading) return;

        // With no adapter yet, the full loading screen and loading text are shown; otherwise the
        // existing list stays on screen while the small progress indicator runs.
        if (mAdapter == null)
        {
            stateLoading();
            binding.loaderMessage.setText(R.string.component_accounts_loading);
        }
        else
        {
            stateUpdate();
        }

        mService.getService().getCurrentAccounts(true).enqueue(new Callback<List<CurrentAccount>>()
        {
            @Override public void onResponse(@NonNull Call<List<CurrentAccount>> call, @NonNull Response<List<CurrentAccount>> response)
            {
                // A null body and a non-2xx status both count as an error.
                if (response.body() == null || !response.isSuccessful())
                {
                    stateError();
                    setMessage(R.string.component_accounts_error);

                    if (mListener != null) mListener.onAccountLoadComplete(true);
                    return;
                }

                List<CurrentAccount> accounts = response.body();
                // Accounts are stored before the empty check, so an empty list is stored too.
                UserHolder.userSetAccounts(accounts);

                if (!accounts.isEmpty())
                {
                    // A new adapter replaces any earlier one on every non-empty result.
                    mAdapter = new AccountAdapter(accounts);

                    stateComplete();
                    binding.list.setAdapter(mAdapter);
                }
                else
                {
                    // An empty result uses the error layout with the empty message, yet the
                    // listener below still receives false.
                    stateError();
                    setMessage(R.string.component_accounts_empty);
                }

                if (mListener != null) mListener.onAccountLoadComplete(false);
            }

            @Override public void onFailure(@NonNull Call<List<CurrentAccount>> call, @NonNull Throwable t)
            {
                // Transport failures show the same message and report the same error flag as a bad
                // response.
                stateError();
                setMessage(R.string.component_accounts_error);

                if (mListener != null) mListener.onAccountLoadComplete(true);
            }
        });
    }
}
