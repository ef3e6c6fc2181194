/*
 * Lists the cards found by a multi-transfer search and reports the tapped (client, card) pair to a
 * listener. Each client's cards are flattened into one row per pair. replaceAll builds the flat
 * pair list and setMatches copies it into the adapter's own list. Binding then hands each pair to
 * a view holder, which keeps it for its click handler.
 */
package com.lanlalio.app.a.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.api.model.multitransfer.response.MultiTransferCard;
import com.lanlalio.app.a.api.model.multitransfer.response.MultiTransferClient;
import com.lanlalio.app.a.databinding.ItemMtCardSearchBinding;

import java.util.ArrayList;
import java.util.List;

public class MultiTransferSearchCardAdapter extends RecyclerView.Adapter<MultiTransferSearchCardAdapter.ViewHolder> {
    private OnMultiTransferCardClickedListener mListener;
    private List<Pair<MultiTransferClient, MultiTransferCard>> mMatches = new ArrayList<>();

    /**
     * For example, a client with two cards followed by a client whose cards are null gives two
     * rows, both for the first client. A null clients list gives no rows.
     */
    public void replaceAll(List<MultiTransferClient> clients) {
        List<Pair<MultiTransferClient, MultiTransferCard>> list = new ArrayList<>();
        if (clients != null) {
            for (MultiTransferClient client : clients) {
                if (client.cards == null) {
                    continue;
                }
                for (MultiTransferCard card : client.cards) {
                    list.add(new Pair<>(client, card));
                }
            }
        }
        setMatches(list);
        notifyDataSetChanged();
    }

    /**
     * Copies into the existing list instead of keeping the argument, so the adapter's list
     * instance never changes.
     */
    private void setMatches(List<Pair<MultiTransferClient, MultiTransferCard>> matches) {
        mMatches.clear();
        mMatches.addAll(matches);
    }

    public void setOnMultiTransferCardClickedListener(OnMultiTransferCardClickedListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        return new ViewHolder(ItemMtCardSearchBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup,
                false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.update(mMatches.get(i));
    }

    @Override
    public int getItemCount() {
        return mMatches.size();
    }

    public interface OnMultiTransferCardClickedListener {
        void onCardSelected(MultiTransferClient client, MultiTransferCard card);
    }

    /**
     * Not static, so the click handler can reach the adapter's current listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ItemMtCardSearchBinding binding;
        /**
         * Set on each bind. Until the first bind both are null, and the click check guards against
         * that.
         */
        private MultiTransferClient client;
        private MultiTransferCard card;

        ViewHolder(ItemMtCardSearchBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.itemView.setOnClickListener(this);
        }

        void update(Pair<MultiTransferClient, MultiTransferCard> info) {
            client = info.first;
            card = info.second;

            if (client.bank != null) {
                binding.mtBank.setImageResource(client.bank.image);
                binding.mtBank.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the logo's space in the layout, unlike GONE.
                binding.mtBank.setVisibility(View.INVISIBLE);
            }
            binding.mtCardHolderName.setText(client.shortname);
            // Same asterisk prefix as the recent-card list; for example, "4821" shows as "* 4821".
            binding.mtCardNumber.setText(String.format("* %s", card.number));
        }

        @Override
        public void onClick(View v) {
            if (client != null && card != null && mListener != null) {
                mListener.onCardSelected(client, card);
            }
        }
    }
}
