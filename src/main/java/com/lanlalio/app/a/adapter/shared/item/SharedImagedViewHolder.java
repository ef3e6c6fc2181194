package com.lanlalio.app.a.adapter.shared.item;

import android.graphics.drawable.Drawable;

import androidx.viewbinding.ViewBinding;

/**
 * Base shared holder that facilitates logic common to all shared view holders that show an image
 * @param <T> the view binding type
 */
public abstract class SharedImagedViewHolder<T extends ViewBinding> extends SharedViewHolder<T> {


    public SharedImagedViewHolder(T binding) {
        super(binding);
    }

    /**
     * Implementations show the view that matches iconMode, and do nothing when icon is null.
     */
    protected abstract void bindIcon(Drawable icon, SharedItem.IconMode iconMode);
}
