/*
 * Shows a flat list of EmojiHolder entries in a RecyclerView, picking a category header layout or
 * an emoji cell layout from each entry's type. The view type reported for a position is that
 * entry's type field, and onBindViewHolder casts the holder by the same type, so each entry's type
 * must match its content. Tapping an emoji cell passes its text to the listener given to the
 * constructor; headers take no clicks.
 */
package com.lanlalio.app.a.adapter.emoji;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.databinding.ItemEmojiBinding;
import com.lanlalio.app.a.databinding.ItemEmojiCategoryBinding;

import java.util.List;

public class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final EmojiItemClickListener itemListener;
    private final List<EmojiHolder> emojiHolders;

    public EmojiAdapter(List<EmojiHolder> emojiList, EmojiItemClickListener itemListener) {
        this.emojiHolders = emojiList;
        this.itemListener = itemListener;
    }

    @Override
    public int getItemViewType(int position) {
        return emojiHolders.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        // Any type other than TYPE_HEADER gets an emoji cell.
        if (viewType == EmojiHolder.TYPE_HEADER) {
            ItemEmojiCategoryBinding binding = ItemEmojiCategoryBinding.inflate(inflater, parent, false);
            holder = new HeaderHolder(binding);
        } else {
            ItemEmojiBinding binding = ItemEmojiBinding.inflate(inflater, parent, false);
            holder = new ItemHolder(binding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A type outside the two cases matches neither branch and leaves the view unchanged.
        switch (getItemViewType(position)) {
            case EmojiHolder.TYPE_ELEMENT:
                ((ItemHolder) holder).binding.itemEmoji.setText(emojiHolders.get(position).emoji.string);
                break;
            case EmojiHolder.TYPE_HEADER:
                ((HeaderHolder) holder).binding.itemEmojiCategoryName.setText(emojiHolders.get(position).category);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return emojiHolders.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ItemEmojiBinding binding;

        ItemHolder(ItemEmojiBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Only the emoji text view takes clicks, not the whole row.
            binding.itemEmoji.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The entry is looked up at click time so the text passed on matches what the cell
            // currently shows.
            itemListener.emojiClicked(view, emojiHolders.get(getBindingAdapterPosition()).emoji.string);
        }
    }

    /**
     * Static because, unlike ItemHolder, it needs neither the adapter's list nor its listener.
     */
    static class HeaderHolder extends RecyclerView.ViewHolder {

        private final ItemEmojiCategoryBinding binding;

        HeaderHolder(ItemEmojiCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


}
