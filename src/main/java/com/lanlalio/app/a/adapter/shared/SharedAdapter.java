/*
 * Displays a list of SharedItem entries, all drawn in one layout style chosen at construction.
 * replaceAll filters and stores the items. onCreateViewHolder inflates the binding for the style
 * and wraps it in the matching SharedViewHolder subclass. onBindViewHolder passes each item to the
 * holder's bind, which resets the row and then fills in its title, optional subtitle, icon and
 * click listener.
 */
package com.lanlalio.app.a.adapter.shared;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.adapter.shared.item.SharedItem;
import com.lanlalio.app.a.adapter.shared.item.SharedOneLineImagedViewHolder;
import com.lanlalio.app.a.adapter.shared.item.SharedOneLineViewHolder;
import com.lanlalio.app.a.adapter.shared.item.SharedTwoLineImagedViewHolder;
import com.lanlalio.app.a.adapter.shared.item.SharedTwoLineViewHolder;
import com.lanlalio.app.a.adapter.shared.item.SharedViewHolder;
import com.lanlalio.app.a.databinding.ItemSharedListOneLineBinding;
import com.lanlalio.app.a.databinding.ItemSharedListOneLineImagedBinding;
import com.lanlalio.app.a.databinding.ItemSharedListTwoLineBinding;
import com.lanlalio.app.a.databinding.ItemSharedListTwoLineImagedBinding;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Adapter for {@link SharedItem} objects menu
 */
public class SharedAdapter extends RecyclerView.Adapter<SharedViewHolder<?>> {

    /**
     * Every row uses this style: viewType is ignored and each holder is built from it.
     */
    private final ItemStyle itemStyle;
    private final List<SharedItem> items = new ArrayList<>();

    /**
     * Always throws, so an adapter cannot be created without a style.
     */
    private SharedAdapter() {
        throw new RuntimeException("Stub!");
    }

    public SharedAdapter(SharedAdapter.ItemStyle itemStyle) {
        this.itemStyle = itemStyle;
    }

    /**
     * Null is treated as an empty list. Items whose title is null or empty are removed in place,
     * so they also disappear from the caller's list. The rest replace the contents and every row
     * is rebound.
     */
    public void replaceAll(List<SharedItem> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // Remove all items without a title
        CollectionUtils.filter(items, item -> !item.isEmpty());
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SharedViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SharedViewHolder<?> holder;
        switch (itemStyle) {
            case TWO_LINE_IMAGED:
                holder = new SharedTwoLineImagedViewHolder(ItemSharedListTwoLineImagedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                break;
            case TWO_LINE:
                holder = new SharedTwoLineViewHolder(ItemSharedListTwoLineBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                break;
            case ONE_LINE_IMAGED:
                holder = new SharedOneLineImagedViewHolder(ItemSharedListOneLineImagedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                break;
            case ONE_LINE:
            // Only a style not listed above reaches this branch, and it gets the one-line layout.
            default:
                holder = new SharedOneLineViewHolder(ItemSharedListOneLineBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SharedViewHolder holder, int position) {
        // Each bind starts with prepareForReuse, so a recycled holder keeps no click state or icon
        // from its previous item.
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public enum ItemStyle {
        ONE_LINE,
        ONE_LINE_IMAGED,
        TWO_LINE,
        TWO_LINE_IMAGED
    }
}
