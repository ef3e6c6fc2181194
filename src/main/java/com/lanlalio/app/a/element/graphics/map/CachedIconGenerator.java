package com.lanlalio.app.a.element.graphics.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.maps.android.ui.IconGenerator;

import java.util.HashMap;
import java.util.Map;

/**
 * IconGenerator that draws each label once: clusters with the same label share one bitmap.
 * Changing the look (content view, text appearance, background) forgets the drawn icons.
 */
public class CachedIconGenerator extends IconGenerator {

    private final Map<String, Bitmap> mIcons = new HashMap<>();

    public CachedIconGenerator(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setContentView(@NonNull View contentView) {
        super.setContentView(contentView);
        // Called by the super constructor, before mIcons is assigned.
        if (mIcons != null) {
            mIcons.clear();
        }
    }

    @Override
    public void setTextAppearance(int resId) {
        super.setTextAppearance(resId);
        mIcons.clear();
    }

    @Override
    public void setBackground(@Nullable Drawable background) {
        super.setBackground(background);
        // Called by the super constructor, before mIcons is assigned.
        if (mIcons != null) {
            mIcons.clear();
        }
    }

    @NonNull
    @Override
    public Bitmap makeIcon(@Nullable CharSequence text) {
        String key = String.valueOf(text);
        Bitmap icon = mIcons.get(key);
        if (icon == null) {
            icon = super.makeIcon(text);
            mIcons.put(key, icon);
        }
        return icon;
    }
}
