package com.lanlalio.app.a.element.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The image header of the operation details, a FrameLayout inside the collapsing toolbar.
 */
public class CoordinatedFrameLayout extends FrameLayout {

    public CoordinatedFrameLayout(Context context) {
        super(context);
    }

    public CoordinatedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatedFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
