/*
 * Base for holders that wrap a view binding and share click setup on the binding's root view.
 * Subclasses call prepareForReuse at the start of each bind to clear clickability, background and
 * the click listener. They then call bindOnClickListener or bindOnLongClickListener, which set the
 * listener and, by default, the theme's selectable-item background.
 */
package com.lanlalio.app.a.adapter.shared.item;

import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public abstract class BaseViewHolder<T extends ViewBinding> extends RecyclerView.ViewHolder {

    protected T binding;

    public BaseViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Returns the root to a non-clickable, unstyled state; a later bind with a null listener
     * leaves the root in this state.
     */
    protected void prepareForReuse() {
        binding.getRoot().setClickable(false);
        binding.getRoot().setFocusable(false);
        binding.getRoot().setBackgroundResource(0);
        binding.getRoot().setOnClickListener(null);
    }

    /**
     * Resolves the theme's selectableItemBackground attribute to a resource id and sets it as the
     * root background, so the row gives touch feedback.
     */
    private void applyClickableStyle() {
        binding.getRoot().setClickable(true);
        binding.getRoot().setFocusable(true);
        TypedValue outValue = new TypedValue();
        binding.getRoot().getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        binding.getRoot().setBackgroundResource(outValue.resourceId);
    }

    protected void bindOnClickListener(View.OnClickListener listener) {
        bindOnClickListener(listener, true);
    }

    /**
     * A null listener changes nothing. When showClickable is false, the listener is set without
     * the clickable style.
     */
    protected void bindOnClickListener(View.OnClickListener listener, boolean showClickable) {
        if (listener != null) {
            if (showClickable) applyClickableStyle();
            binding.getRoot().setOnClickListener(listener);
        }
    }

    protected void bindOnLongClickListener(View.OnLongClickListener listener) {
        bindOnLongClickListener(listener, true);
    }

    protected void bindOnLongClickListener(View.OnLongClickListener listener, boolean showClickable) {
        if (listener != null) {
            if (showClickable) applyClickableStyle();
            binding.getRoot().setOnLongClickListener(listener);
        }
    }

}
