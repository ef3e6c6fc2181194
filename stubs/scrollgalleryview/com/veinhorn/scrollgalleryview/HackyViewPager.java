/*
 * Stand-in for ScrollGalleryView (com.veinhorn.scrollgalleryview), written for this build: the
 * library is not served here. A swipeable gallery (androidx ViewPager) of photos with a thumbnail
 * strip; the photos are loaded by the app through MediaLoader.
 */
package com.veinhorn.scrollgalleryview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The gallery's pager. Pinch-zooming a page can hand the pager pointer events it no longer tracks,
 * which makes ViewPager throw IllegalArgumentException ("pointerIndex out of range"); such events
 * are dropped here instead.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
