/*
 * Stand-in for android-maps-utils (com.google.maps.android), written for this build: it works
 * over the stand-in GoogleMap of this build (the real library needs the real map). Simple grid
 * clustering by zoom, rendered as markers through the same renderer hooks.
 */
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.widget.TextViewCompat;

/**
 * Draws marker icons from a view: a background and a content view, with a text view for the
 * label. The text view is the content view's child with the app's id "amu_text"
 * (R.id.amu_text, looked up by name), or the content view itself if it is a TextView.
 */
public class IconGenerator {

    private final Context context;
    private final FrameLayout container;
    private View contentView;
    private TextView textView;

    public IconGenerator(@NonNull Context context) {
        this.context = context;
        container = new FrameLayout(context);
        TextView defaultText = new TextView(context);
        int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
        defaultText.setPadding(pad, pad / 2, pad, pad / 2);
        setContentView(defaultText);
    }

    /** The view drawn into the icon (replaces the default text view). */
    public void setContentView(@NonNull View contentView) {
        container.removeAllViews();
        this.contentView = contentView;
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        container.addView(contentView, lp != null
                ? new FrameLayout.LayoutParams(lp)
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView = findTextView(contentView);
    }

    /** Text style of the label. */
    public void setTextAppearance(@StyleRes int resId) {
        if (textView != null) {
            TextViewCompat.setTextAppearance(textView, resId);
        }
    }

    /** Background drawn behind the content (null: none). */
    public void setBackground(@Nullable Drawable background) {
        container.setBackground(background);
    }

    /** Sets the label (if there is a text view) and draws the icon. */
    @NonNull
    public Bitmap makeIcon(@Nullable CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
        return makeIcon();
    }

    /** Draws the icon as it is: a bitmap of the measured size of background and content. */
    @NonNull
    public Bitmap makeIcon() {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(unspecified, unspecified);
        int width = Math.max(1, container.getMeasuredWidth());
        int height = Math.max(1, container.getMeasuredHeight());
        container.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        container.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Nullable
    private TextView findTextView(View view) {
        int id = context.getResources().getIdentifier("amu_text", "id", context.getPackageName());
        if (id != 0) {
            View found = view.findViewById(id);
            if (found instanceof TextView) {
                return (TextView) found;
            }
        }
        return view instanceof TextView ? (TextView) view : null;
    }
}
