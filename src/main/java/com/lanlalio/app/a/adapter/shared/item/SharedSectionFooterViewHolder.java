/*
 * Footer row for a list section: shows text from a string resource or a CharSequence, with an
 * optional divider. Each bind resets the root click state, passes the text to
 * TextViewUtils.setTextOrHide, and then decides whether the divider shows.
 */
package com.lanlalio.app.a.adapter.shared.item;

import android.view.View;

import androidx.annotation.StringRes;

import com.lanlalio.app.a.databinding.ItemSectionFooterBinding;
import com.lanlalio.app.a.util.TextViewUtils;

public class SharedSectionFooterViewHolder extends BaseViewHolder<ItemSectionFooterBinding> {

    public SharedSectionFooterViewHolder(ItemSectionFooterBinding binding) {
        super(binding);
    }

    public void bind(@StringRes int titleRes) {
        bind(titleRes, false);
    }

    public void bind(@StringRes int titleRes, boolean showDivider) {
        prepareForReuse();
        TextViewUtils.setTextOrHide(binding.title, titleRes);
        showDivider(showDivider);
    }

    public void bind(CharSequence text) {
        bind(text, false);
    }

    public void bind(CharSequence text, boolean showDivider) {
        prepareForReuse();
        TextViewUtils.setTextOrHide(binding.title, text);
        showDivider(showDivider);
    }

    /**
     * The divider shows only when the title ended up visible and one was requested. Example:
     * bind(text, true) with a visible title shows it; if the title is hidden, the divider stays
     * hidden even when true is passed.
     */
    private void showDivider(boolean show) {
        binding.divider.setVisibility(
                (binding.title.getVisibility() == View.VISIBLE) && show ? View.VISIBLE : View.GONE
        );
    }
}
