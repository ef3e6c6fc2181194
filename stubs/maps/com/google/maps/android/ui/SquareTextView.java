/*
 * Stand-in for android-maps-utils (com.google.maps.android), written for this build: it works
 * over the stand-in GoogleMap of this build (the real library needs the real map). Simple grid
 * clustering by zoom, rendered as markers through the same renderer hooks.
 */
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** A TextView that is as wide as it is high (the larger side), its text centred. */
public class SquareTextView extends TextView {

    private int offsetTop;
    private int offsetLeft;

    public SquareTextView(Context context) {
        this(context, null);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int side = Math.max(width, height);
        offsetLeft = (side - width) / 2;
        offsetTop = (side - height) / 2;
        setMeasuredDimension(side, side);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The text was laid out for the unsquared size: shift it to the middle of the square.
        canvas.save();
        canvas.translate(offsetLeft, offsetTop);
        super.draw(canvas);
        canvas.restore();
    }
}
