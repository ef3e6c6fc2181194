/*
 * A ListLoader that fetches the user's cards into a horizontal list and hides itself entirely when
 * there are none. loadData follows the same flow as the accounts loader. The difference is that
 * the adapter is built from CardHolder.all() after the response has been handed to
 * UserHolder.userSetCards, not from the response list itself.
 */
package com.lanlalio.app.a.element.ui.loader.list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.adapter.CardAdapter;
import com.lanlalio.app.a.adapter.decorator.EndSpaceDecoration;
import com.lanlalio.app.a.api.model.cards.modern.response.CardInfo;
import com.lanlalio.app.a.util.realm.holders.user.CardHolder;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListLoaderCards extends ListLoader
{
    public interface OnCardLoadCompleteListener
    {
        void onCardLoadComplete(boolean error);
    }

    private OnCardLoadCompleteListener mListener;

    public ListLoaderCards(Context context)
    {
        super(context);
        configure();
    }

    public ListLoaderCards(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        configure();
    }

    public ListLoaderCards(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        configure();
    }

    private void configure()
    {
        binding.list.setHasFixedSize(true);
        // Horizontal and not reversed, with an EndSpaceDecoration built from this view's
        // resources.
        binding.list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.list.addItemDecoration(new EndSpaceDecoration(this.getResources()));
    }

    public void setOnCardLoadCompleteListener(OnCardLoadCompleteListener mListener)
    {
        this.mListener = mListener;
    }

    @Override public void loadData()
    {
        // A request already in flight makes this a no-op.
        if (mIsLoading) return;

        if (mAdapter == null)
        {
            stateLoading();
            binding.loaderMessage.setText(R.string.component_cards_loading);
        }
        else
        {
            stateUpdate();
        }

        mService.getService().getCards().enqueue(new Callback<List<CardInfo>>()
        {
            @Override
            public void onResponse(@NonNull Call<List<CardInfo>> call, @NonNull Response<List<CardInfo>> response)
            {
                // A null body is the only response case treated as an error here.
                if (response.body() == null)
                {
                    stateError();
                    setMessage(R.string.component_cards_error);

                    if (mListener != null) mListener.onCardLoadComplete(true);
                    return;
                }

                List<CardInfo> accounts = response.body();
                // The cards are stored first; the adapter below reads them back through
                // CardHolder.all().
                UserHolder.userSetCards(accounts);

                if (!accounts.isEmpty())
                {
                    // Visibility is restored because an earlier empty result hid the whole view.
                    setVisibility(VISIBLE);

                    mAdapter = new CardAdapter(CardHolder.all());

                    stateComplete();
                    binding.list.setAdapter(mAdapter);
                }
                else
                {
                    // With no cards the whole view is hidden, so the empty message set below stays
                    // unseen until a later non-empty load shows the view again; the listener still
                    // receives false.
                    setVisibility(GONE);
                    stateError();
                    setMessage(R.string.component_cards_empty);
                }

                if (mListener != null) mListener.onCardLoadComplete(false);
            }

            @Override public void onFailure(@NonNull Call<List<CardInfo>> call, @NonNull Throwable t)
            {
                // Transport failures keep the view's own visibility as it was and show the error
                // message.
                stateError();
                setMessage(R.string.component_cards_error);

                if (mListener != null) mListener.onCardLoadComplete(true);
            }
        });
    }
}
