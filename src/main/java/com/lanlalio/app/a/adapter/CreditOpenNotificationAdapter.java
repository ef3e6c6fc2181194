/*
 * Shows the rows of a credit notification as title and value pairs in a RecyclerView. replaceAll
 * swaps in the whole row list and refreshes. getItemViewType marks rows whose type equals
 * CreditNotificationRowType.html, and onCreateViewHolder gives those a holder that renders the
 * value as HTML, while other rows show it as plain text. Both holders implement the same abstract
 * update method, so onBindViewHolder needs no type check.
 */
package com.lanlalio.app.a.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.api.model.contracts.credits.online.response.notification.CreditNotificationRow;
import com.lanlalio.app.a.api.model.contracts.credits.online.response.notification.CreditNotificationRowType;
import com.lanlalio.app.a.databinding.ItemCreditNotificationBinding;
import com.lanlalio.app.a.databinding.ItemCreditNotificationHtmlBinding;

import java.util.ArrayList;
import java.util.List;

public class CreditOpenNotificationAdapter extends RecyclerView.Adapter<CreditOpenNotificationAdapter.CreditRowViewHolder> {

    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_HTML = 1;

    private final List<CreditNotificationRow> rows;

    public CreditOpenNotificationAdapter() {
        this.rows = new ArrayList<>();
    }

    /**
     * A null list becomes empty, which clears the display.
     */
    public void replaceAll(List<CreditNotificationRow> rows) {
        if (rows == null)
            rows = new ArrayList<>();
        this.rows.clear();
        this.rows.addAll(rows);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CreditRowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_HTML ?
                new HTMLCreditViewHolder(ItemCreditNotificationHtmlBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)) :
                new DefaultCreditViewHolder(ItemCreditNotificationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CreditRowViewHolder holder, int position) {
        holder.update(rows.get(position));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        CreditNotificationRow row = rows.get(position);
        // Calling equals on the constant means a row with a null type falls to the default layout.
        return CreditNotificationRowType.html.equals(row.type) ? TYPE_HTML : TYPE_DEFAULT;
    }

    /**
     * Common base, so the adapter can bind every row through update without knowing its layout.
     */
    static abstract class CreditRowViewHolder extends RecyclerView.ViewHolder {

        public CreditRowViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        abstract void update(CreditNotificationRow row);
    }

    private static class DefaultCreditViewHolder extends CreditRowViewHolder {

        private final ItemCreditNotificationBinding binding;

        public DefaultCreditViewHolder(ItemCreditNotificationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        void update(CreditNotificationRow row) {
            binding.title.setText(row.title);
            binding.value.setText(row.getDisplayValue());
        }
    }

    private static class HTMLCreditViewHolder extends CreditRowViewHolder {

        private final ItemCreditNotificationHtmlBinding binding;

        public HTMLCreditViewHolder(ItemCreditNotificationHtmlBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        void update(CreditNotificationRow row) {
            binding.title.setText(row.title);
            // Html.fromHtml turns markup in the value into styled text for the TextView.
            binding.value.setText(Html.fromHtml(row.getDisplayValue()));
        }
    }
}
