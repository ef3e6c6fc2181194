/*
 * Two-column detail row: a label on one side and a secondary value on the other, given either as
 * text or as string resources. Each bind first resets the root's click state through the base
 * class.
 */
package com.lanlalio.app.a.adapter.shared.item;

import androidx.annotation.StringRes;

import com.lanlalio.app.a.databinding.ItemSharedListTwoColumnDetailBinding;

public class SharedTwoColumnDetailViewHolder extends BaseViewHolder<ItemSharedListTwoColumnDetailBinding> {

    public SharedTwoColumnDetailViewHolder(ItemSharedListTwoColumnDetailBinding binding) {
        super(binding);
    }

    public void bind(CharSequence text, CharSequence amount) {
        prepareForReuse();
        binding.text.setText(text);
        binding.secondaryText.setText(amount);
    }

    /**
     * Both arguments are string resource ids; the second is shown as the secondary text.
     */
    public void bind(@StringRes int text, @StringRes int amount) {
        prepareForReuse();
        binding.text.setText(text);
        binding.secondaryText.setText(amount);
    }

}
