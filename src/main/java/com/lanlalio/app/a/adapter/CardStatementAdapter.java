/*
 * Lists card statement lines, each with a readable date and a formatted amount. Positive amounts
 * are colored green, and zero or negative amounts use the primary text color. The statements must
 * be given through setStatements before the RecyclerView asks for items, since getItemCount reads
 * the list directly.
 */
package com.lanlalio.app.a.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.OdbDate;
import com.lanlalio.app.a.api.model.cards.modern.response.CardStatement;
import com.lanlalio.app.a.databinding.ItemCardStatementBinding;
import com.lanlalio.app.a.util.AmountUtils;

import java.math.BigDecimal;
import java.util.List;

public class CardStatementAdapter extends RecyclerView.Adapter<CardStatementAdapter.CardStatementHolder> {

    /**
     * Held by reference; setStatements does not notify, so the caller refreshes the adapter after
     * setting it.
     */
    private List<CardStatement> statements;

    public void setStatements(List<CardStatement> statements) {
        this.statements = statements;
    }

    @NonNull
    @Override
    public CardStatementHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardStatementHolder(
                ItemCardStatementBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull CardStatementHolder holder, int position) {
        holder.put(statements.get(position));
    }

    @Override
    public int getItemCount() {
        return statements.size();
    }

    static class CardStatementHolder extends RecyclerView.ViewHolder {

        private final ItemCardStatementBinding binding;

        public CardStatementHolder(ItemCardStatementBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void put(CardStatement cardStatement) {
            binding.date.setText(new OdbDate(cardStatement.date).readable());
            binding.amount.setText(AmountUtils.getDisplayAmount(cardStatement.amount, cardStatement.currency));

            // compareTo ignores scale, so 0.00 counts as zero: 12.50 is green, while 0.00 and -3
            // use the primary color.
            if (BigDecimal.ZERO.compareTo(cardStatement.amount) < 0) {
                binding.amount.setTextColor(itemView.getContext()
                        .getResources()
                        .getColor(R.color.primary_green));
            } else {
                // Setting the color in both branches resets a recycled row that was green before.
                binding.amount.setTextColor(itemView.getContext()
                        .getResources()
                        .getColor(R.color.text_color_primary));
            }
        }
    }

}
