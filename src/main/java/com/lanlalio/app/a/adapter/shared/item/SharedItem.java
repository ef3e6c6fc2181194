/*
 * An immutable row model for the shared list holders: title, optional description, optional icon
 * with its display mode, and optional click listener. Callers fill a Builder, whose setters write
 * into a scratch SharedItem, and build() copies those fields into a new instance that is returned.
 * SharedAdapter uses isEmpty to drop untitled items.
 */
package com.lanlalio.app.a.adapter.shared.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.lanlalio.app.a.util.DrawableUtils;

public class SharedItem {

    private String title;
    private String description;
    private Drawable icon;
    private IconMode iconMode;
    private View.OnClickListener onClickListener;

    /**
     * Only newBuilder and Builder.build create instances, so fields are set only through the
     * builder.
     */
    private SharedItem() {
    }

    /**
     * Builder is an inner class: the new SharedItem serves as its scratch store and is never
     * returned itself.
     */
    public static SharedItem.Builder newBuilder() {
        return new SharedItem().new Builder();
    }

    public String getTitle() {
        return this.title;
    }

    public String getDescription() {
        return description;
    }

    public Drawable getIcon() {
        return icon;
    }

    public IconMode getIconMode() {
        return iconMode;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * True when the title is null or "", which is the test SharedAdapter uses to drop items.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(title);
    }

    public enum IconMode {
        ICON,
        AVATAR
    }

    public class Builder {

        private Builder() {
        }

        public Builder setTitle(Context context, int res) {
            return setTitle(context.getString(res));
        }

        public Builder setTitle(String title) {
            SharedItem.this.title = title;
            return this;
        }

        public Builder setDescription(Context context, int res) {
            return setDescription(context.getString(res));
        }

        public Builder setDescription(String description) {
            SharedItem.this.description = description;
            return this;
        }

        public Builder setIcon(Context context, int res, IconMode iconMode) {
            return setIcon(DrawableUtils.getDrawable(context, res), iconMode);
        }

        /**
         * A null drawable leaves both the icon and the mode unchanged, so an item built without an
         * icon keeps a null mode.
         */
        public Builder setIcon(Drawable drawable, IconMode iconMode) {
            if (drawable == null) return this;
            SharedItem.this.icon = drawable;
            setIconMode(iconMode);
            return this;
        }

        /**
         * A null mode becomes ICON, so any item with an icon also has a mode.
         */
        private void setIconMode(IconMode iconMode) {
            if (iconMode == null) {
                iconMode = IconMode.ICON;
            }
            SharedItem.this.iconMode = iconMode;
        }

        public Builder setOnClickListener(View.OnClickListener listener) {
            SharedItem.this.onClickListener = listener;
            return this;
        }

        /**
         * Copies the scratch fields into a fresh item, so setters called later on the same builder
         * do not change items already built.
         */
        public SharedItem build() {
            SharedItem holderModel = new SharedItem();
            holderModel.title = SharedItem.this.title;
            holderModel.description = SharedItem.this.description;
            holderModel.icon = SharedItem.this.icon;
            holderModel.iconMode = SharedItem.this.iconMode;
            holderModel.onClickListener = SharedItem.this.onClickListener;
            return holderModel;
        }
    }

}
