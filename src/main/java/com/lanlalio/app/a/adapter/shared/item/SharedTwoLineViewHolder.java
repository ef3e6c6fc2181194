/*
 * Binds a shared item into a two-line row: the title and subtitle each go through
 * TextViewUtils.setTextOrHide, and the item's click listener is attached. Each bind first runs
 * prepareForReuse, which collapses the subtitle after the base reset.
 */
package com.lanlalio.app.a.adapter.shared.item;

import android.view.View;

import com.lanlalio.app.a.databinding.ItemSharedListTwoLineBinding;
import com.lanlalio.app.a.util.TextViewUtils;

public class SharedTwoLineViewHolder extends SharedViewHolder<ItemSharedListTwoLineBinding> {

    @Override
    protected void prepareForReuse() {
        super.prepareForReuse();
        // The subtitle starts collapsed on every reuse, so any text it shows comes from the item
        // currently being bound.
        binding.subtitle.setVisibility(View.GONE);
    }

    public SharedTwoLineViewHolder(ItemSharedListTwoLineBinding binding) {
        super(binding);
    }

    @Override
    public void bind(SharedItem item) {
        prepareForReuse();

        TextViewUtils.setTextOrHide(binding.title, item.getTitle());
        TextViewUtils.setTextOrHide(binding.subtitle, item.getDescription());
        bindOnClickListener(item.getOnClickListener());
    }

}
