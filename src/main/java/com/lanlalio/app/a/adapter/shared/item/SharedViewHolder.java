/*
 * Abstract base for shared-list view holders over a view binding, where each subclass fills its
 * own row from a SharedItem in bind.
 */
package com.lanlalio.app.a.adapter.shared.item;

import androidx.viewbinding.ViewBinding;

public abstract class SharedViewHolder<T extends ViewBinding> extends BaseViewHolder<T> {

    public SharedViewHolder(T binding) {
        super(binding);
    }

    public abstract void bind(SharedItem item);

}
