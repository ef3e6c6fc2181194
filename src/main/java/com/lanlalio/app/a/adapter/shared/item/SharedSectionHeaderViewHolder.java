/*
 * Header row for a list section: sets a title from a string resource or a CharSequence and
 * optionally shows a divider. The single-argument bind overloads hide the divider.
 */
package com.lanlalio.app.a.adapter.shared.item;

import android.view.View;

import androidx.annotation.StringRes;

import com.lanlalio.app.a.databinding.ItemSectionHeaderBinding;

public class SharedSectionHeaderViewHolder extends BaseViewHolder<ItemSectionHeaderBinding> {

    public SharedSectionHeaderViewHolder(ItemSectionHeaderBinding binding) {
        super(binding);
    }

    @Override
    protected void prepareForReuse() {
        super.prepareForReuse();
        binding.title.setText(null);
        binding.divider.setVisibility(View.VISIBLE);
    }

    public void bind(@StringRes int titleRes) {
        bind(titleRes, false);
    }

    public void bind(@StringRes int titleRes, boolean showDivider) {
        prepareForReuse();
        binding.title.setText(titleRes);
        showDivider(showDivider);
    }

    public void bind(CharSequence text) {
        bind(text, false);
    }

    public void bind(CharSequence text, boolean showDivider) {
        prepareForReuse();
        binding.title.setText(text);
        showDivider(showDivider);
    }

    /**
     * Unlike the footer, the divider here depends only on the flag, because the title is never
     * hidden.
     */
    private void showDivider(boolean show) {
        binding.divider.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
