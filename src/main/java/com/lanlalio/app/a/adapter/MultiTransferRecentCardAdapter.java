/*
 * Shows recently used multi-transfer cards, one row per card, and passes taps and long taps to a
 * registered listener. The adapter keeps its own copy of the cards. replaceAll refills that copy
 * wholesale, removeItemAt drops one row, and each bind reads from it. Click handlers are attached
 * at bind time: they report the card captured then, together with the row's layout position at the
 * moment of the click.
 */
package com.lanlalio.app.a.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.databinding.ItemMtRecentCardBinding;
import com.lanlalio.app.a.util.realm.models.user.MultiTransferRecentCard;

import java.util.ArrayList;
import java.util.List;

public class MultiTransferRecentCardAdapter
        extends RecyclerView.Adapter<MultiTransferRecentCardAdapter.RecentCardViewHolder> {
    private OnRecentCardClickListener mListener;
    /**
     * Owned by the adapter, with callers' lists copied in. Later changes to a caller's list are
     * not seen until the next replaceAll.
     */
    private final List<MultiTransferRecentCard> mList = new ArrayList<>();

    public void setOnRecentCardClickListener(OnRecentCardClickListener listener) {
        mListener = listener;
    }

    public void replaceAll(List<MultiTransferRecentCard> results) {
        List<MultiTransferRecentCard> list = results;
        // A null result counts as an empty list, so every row is cleared.
        if (list == null) {
            list = new ArrayList<>();
        }
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void removeItemAt(int position) {
        // Positions out of range, including negative ones, are ignored without any notification.
        if (position < 0 || position >= mList.size()) {
            return;
        }
        mList.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows from the removed position onward, so their click handlers capture the
        // cards that now sit at those positions.
        notifyItemRangeChanged(position, getItemCount());
    }

    @NonNull
    @Override
    public RecentCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecentCardViewHolder(ItemMtRecentCardBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecentCardViewHolder holder, int position) {
        MultiTransferRecentCard card = mList.get(position);
        holder.update(card);
        holder.binding.mtCard.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onRecentCardClick(card, holder.getLayoutPosition());
            }
        });
        holder.binding.mtCard.setOnLongClickListener(view -> {
            if (mListener != null) {
                mListener.onRecentCardLongClick(card, holder.getLayoutPosition());
            }
            // Returning true consumes the long press even when no listener is set, so no ordinary
            // click follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class RecentCardViewHolder extends RecyclerView.ViewHolder {
        private final ItemMtRecentCardBinding binding;

        public RecentCardViewHolder(ItemMtRecentCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void update(MultiTransferRecentCard recentCard) {
            // Without a bank the logo is removed from the layout entirely instead of leaving empty
            // space.
            if (recentCard.getBank() != null) {
                binding.mtBankImage.setImageResource(recentCard.getBank().image);
                binding.mtBankImage.setVisibility(View.VISIBLE);
            } else {
                binding.mtBankImage.setVisibility(View.GONE);
            }
            binding.mtCardHolderName.setText(recentCard.realmGet$shortname());
            // The stored number is shown after an asterisk; for example, "4821" becomes "* 4821".
            binding.mtCardNumber.setText(String.format("* %s", recentCard.realmGet$number()));
        }
    }

    public interface OnRecentCardClickListener {
        void onRecentCardClick(MultiTransferRecentCard recentCard, int position);

        void onRecentCardLongClick(MultiTransferRecentCard recentCard, int position);
    }
}
