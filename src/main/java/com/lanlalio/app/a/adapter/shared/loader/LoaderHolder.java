/*
 * Holds a load-more row whose action button trades places with a progress bar. load hides the
 * button and shows the progress bar, and complete does the reverse. A tap on the button is passed
 * to the listener given to setListener, together with this holder, and is ignored while no
 * listener is set.
 */
package com.lanlalio.app.a.adapter.shared.loader;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.databinding.ItemLoadMoreHolderBinding;

public class LoaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private OnLoaderClickListener listener;
    private final ItemLoadMoreHolderBinding binding;

    public LoaderHolder(@NonNull ItemLoadMoreHolderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.binding.action.setOnClickListener(this);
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
    public void onClick(View view) {
        if (listener != null) listener.onLoaderClick(this);
    }
}
