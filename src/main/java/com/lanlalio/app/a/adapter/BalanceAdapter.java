/*
 * Lists balances by currency, each row showing a flag, the currency name and the display amount.
 * replaceAll copies the given amounts into the adapter's own list and redraws every row; a null
 * argument empties the list.
 */
package com.lanlalio.app.a.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.api.model.Amount;
import com.lanlalio.app.a.databinding.ItemBalanceBinding;
import com.lanlalio.app.a.util.Currency;
import com.lanlalio.app.a.util.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

public class BalanceAdapter extends RecyclerView.Adapter<BalanceAdapter.BalanceHolder> {

    /**
     * Owned by the adapter and never null; its contents change only through setAccounts.
     */
    private List<Amount> mList;

    public BalanceAdapter() {
        mList = new ArrayList<>();
    }

    public void replaceAll(List<Amount> results) {
        setAccounts(results);
        // No per-item diff is made, so every visible row is rebound.
        notifyDataSetChanged();
    }

    private void setAccounts(List<Amount> results) {

        // Null is treated as an empty list, so the adapter is cleared and getItemCount becomes 0.
        final List<Amount> list = results == null ? new ArrayList<>() : results;

        // Contents are copied, so later changes to the caller's list do not reach the adapter.
        mList.clear();
        mList.addAll(list);
    }

    @Override
    public BalanceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BalanceHolder(
                ItemBalanceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        );
    }

    @Override
    public void onBindViewHolder(BalanceHolder holder, int position) {
        holder.put(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class BalanceHolder extends RecyclerView.ViewHolder {

        private final ItemBalanceBinding binding;

        public BalanceHolder(ItemBalanceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void put(Amount amount) {
            Context context = itemView.getContext();
            // The Currency looked up from amount.currency supplies both the id used for the flag
            // and the name shown beside it.
            Currency currency = Currency.getInstance(amount.currency);

            binding.currencyFlag.setImageDrawable(
                    DrawableUtils.getCurrencyDrawable(
                            context,
                            currency.id
                    )
            );
            binding.currencyName.setText(currency.name);
            binding.balance.setText(amount.getDisplayAmount());
        }
    }
}
