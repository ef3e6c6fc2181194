/*
 * Shows a list of individual accounts, each row showing a number, name, balance and a warning
 * icon. replaceAll copies the given accounts, with null treated as empty, and redraws all rows.
 * Each holder keeps the account and listener from its latest bind. Its one click handler,
 * installed when the holder is created, reports that account to the listener.
 */
package com.lanlalio.app.a.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.TooltipCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.api.model.accounts.response.IndividualAccount;
import com.lanlalio.app.a.databinding.ItemAccountIndividualBinding;

import java.util.ArrayList;
import java.util.List;

public class IndividualAccountAdapter
        extends RecyclerView.Adapter<IndividualAccountAdapter.IndividualHolder> {

    private List<IndividualAccount> mList = new ArrayList<>();

    private OnIndividualAccountClickListener listener;

    public void setListener(OnIndividualAccountClickListener listener) {
        this.listener = listener;
    }

    public void replaceAll(List<IndividualAccount> results) {
        setAccounts(results);
        notifyDataSetChanged();
    }

    private void setAccounts(List<IndividualAccount> results) {
        // A null argument becomes an empty list, so replaceAll(null) empties the list instead of
        // failing.
        if (results == null) results = new ArrayList<>();
        mList.clear();
        mList.addAll(results);
    }

    @NonNull
    @Override
    public IndividualHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IndividualHolder(ItemAccountIndividualBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IndividualHolder holder, int position) {
        // The account and the listener are both refreshed on every bind, so a recycled holder
        // reports its current account to the adapter's current listener.
        holder.put(mList.get(position));
        holder.setListener(listener);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class IndividualHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ItemAccountIndividualBinding binding;
        private IndividualAccount account;
        private OnIndividualAccountClickListener listener;

        public IndividualHolder(@NonNull ItemAccountIndividualBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The row click handler is registered once here; onClick reads the fields that put and
            // setListener store during each bind.
            itemView.setOnClickListener(this);
        }

        void put(IndividualAccount result) {
            this.account = result;
            // The warning icon is shown only when isK2 is true. It is set to GONE otherwise, so a
            // recycled row does not keep an icon from an earlier account.
            binding.warning.setVisibility(result.isK2() ? View.VISIBLE : View.GONE);
            binding.number.setText(result.getNumberFormatted());
            binding.name.setText(result.getName());
            binding.balance.setText(result.getDisplayAmount());
            TooltipCompat.setTooltipText(binding.warning, "Наличие картотеки");
        }

        void setListener(OnIndividualAccountClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // A click before any listener is set is ignored.
            if (listener != null) {
                listener.onClick(account);
            }
        }
    }

    public interface OnIndividualAccountClickListener {
        void onClick(IndividualAccount result);
    }
}
