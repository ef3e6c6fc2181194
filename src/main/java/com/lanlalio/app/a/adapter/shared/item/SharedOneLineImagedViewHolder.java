/*
 * Binds a SharedItem into a one-line row with an optional leading image. Each bind resets the row,
 * passes the title to TextViewUtils.setTextOrHide, shows the icon in one of two image views
 * according to the mode, and attaches the click listener.
 */
package com.lanlalio.app.a.adapter.shared.item;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.lanlalio.app.a.databinding.ItemSharedListOneLineImagedBinding;
import com.lanlalio.app.a.util.TextViewUtils;

public class SharedOneLineImagedViewHolder extends SharedImagedViewHolder<ItemSharedListOneLineImagedBinding> {

    public SharedOneLineImagedViewHolder(ItemSharedListOneLineImagedBinding binding) {
        super(binding);
    }

    @Override
    protected void prepareForReuse() {
        super.prepareForReuse();
        // Both image views start hidden, so an item without an icon shows neither.
        binding.icon.setVisibility(View.GONE);
        binding.avatar.setVisibility(View.GONE);
    }

    @Override
    protected void bindIcon(Drawable icon, SharedItem.IconMode iconMode) {
        // With no icon, both views stay hidden from the reset; an item with an icon always has a
        // mode, because the builder sets one.
        if (icon == null) return;
        switch (iconMode) {
            case ICON:
                binding.icon.setImageDrawable(icon);
                binding.icon.setVisibility(View.VISIBLE);
                break;
            case AVATAR:
                binding.avatar.setImageDrawable(icon);
                binding.avatar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void bind(SharedItem sharedItem) {
        prepareForReuse();
        TextViewUtils.setTextOrHide(binding.title, sharedItem.getTitle());
        bindIcon(sharedItem.getIcon(), sharedItem.getIconMode());
        bindOnClickListener(sharedItem.getOnClickListener());
    }

}
