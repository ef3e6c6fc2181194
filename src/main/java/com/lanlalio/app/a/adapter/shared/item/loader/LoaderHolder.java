/*
 * A load-more list row that toggles between two states: load hides the action button and shows the
 * progress bar, and complete does the reverse. A click on the action is passed, together with this
 * holder, to an optional OnLoaderClickListener, so the caller can start loading and later call
 * complete on that same holder.
 */
package com.lanlalio.app.a.adapter.shared.item.loader;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.databinding.ItemLoadMoreHolderBinding;

public class LoaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final ItemLoadMoreHolderBinding binding;
    private OnLoaderClickListener listener;

    public LoaderHolder(ItemLoadMoreHolderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;

        binding.action.setOnClickListener(this);
    }

    public void setListener(OnLoaderClickListener listener) {
        this.listener = listener;
    }

    public void load() {
        binding.action.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    public void complete() {
        binding.action.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks on the action do nothing.
        if (listener != null) {
            listener.onLoaderClick(this);
        }
    }

}
