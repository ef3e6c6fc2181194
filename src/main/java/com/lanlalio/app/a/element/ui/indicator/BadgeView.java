/*
 * Styles a text view as a badge entirely in code: an oval in one fixed colour, white centred text,
 * side padding and a minimum width. Short counts therefore draw as a circle, and longer ones
 * stretch into an oval.
 */
package com.lanlalio.app.a.element.ui.indicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small round counter or mark, such as the number of payments in the basket.
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        // The constructors chain to the three-argument one, so the styling runs exactly once
        // whichever one is used.
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(ColorStateList.valueOf(Color.rgb(0xD3, 0x2F, 0x2F)));
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // Sizes are given in dp and converted to pixels. At density 2.0 the padding is 8 px and
        // the minimum width 40 px, and Math.round keeps whole pixels.
        int padding = Math.round(4 * getResources().getDisplayMetrics().density);
        // There is no vertical padding, so the height comes from the text alone.
        setPadding(padding, 0, padding, 0);
        setMinWidth(Math.round(20 * getResources().getDisplayMetrics().density));
    }
}
