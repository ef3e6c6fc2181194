/*
 * Binds a SharedItem into a two-line row with a title, an optional subtitle taken from the
 * description, and an optional icon or avatar. Each bind resets the row, fills the text views
 * through TextViewUtils.setTextOrHide, shows the image that matches the mode, and attaches the
 * click listener.
 */
package com.lanlalio.app.a.adapter.shared.item;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.lanlalio.app.a.databinding.ItemSharedListTwoLineImagedBinding;
import com.lanlalio.app.a.util.TextViewUtils;

public class SharedTwoLineImagedViewHolder extends SharedImagedViewHolder<ItemSharedListTwoLineImagedBinding> {


    public SharedTwoLineImagedViewHolder(ItemSharedListTwoLineImagedBinding binding) {
        super(binding);
    }

    @Override
    protected void prepareForReuse() {
        super.prepareForReuse();
        // The subtitle and both image views start hidden, so fields the item lacks stay hidden
        // after the reset.
        binding.subtitle.setVisibility(View.GONE);
        binding.icon.setVisibility(View.GONE);
        binding.avatar.setVisibility(View.GONE);
    }

    @Override
    protected void bindIcon(Drawable icon, SharedItem.IconMode iconMode) {
        // With no icon, neither image view is shown; when an icon was set through the builder, the
        // mode is never null.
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
        TextViewUtils.setTextOrHide(binding.subtitle, sharedItem.getDescription());
        bindIcon(sharedItem.getIcon(), sharedItem.getIconMode());
        bindOnClickListener(sharedItem.getOnClickListener());
    }

}
