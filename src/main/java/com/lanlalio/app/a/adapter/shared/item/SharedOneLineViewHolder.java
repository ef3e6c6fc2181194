/*
 * Binds a SharedItem into a one-line row that shows only its title. The row is reset first, then
 * the item's click listener, if any, makes it clickable.
 */
package com.lanlalio.app.a.adapter.shared.item;

import com.lanlalio.app.a.databinding.ItemSharedListOneLineBinding;
import com.lanlalio.app.a.util.TextViewUtils;

public class SharedOneLineViewHolder extends SharedViewHolder<ItemSharedListOneLineBinding> {

    public SharedOneLineViewHolder(ItemSharedListOneLineBinding binding) {
        super(binding);
    }

    @Override
    public void bind(SharedItem sharedItem) {
        prepareForReuse();
        TextViewUtils.setTextOrHide(binding.title, sharedItem.getTitle());
        bindOnClickListener(sharedItem.getOnClickListener());
    }

}
