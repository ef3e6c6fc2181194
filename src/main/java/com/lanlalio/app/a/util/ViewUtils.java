/*
 * Helpers for building LinearLayout parameters, walking and enabling view trees depth-first in
 * child order, sizing a ListView to its items, and showing or styling views. The layout constants
 * are single shared static instances, so any change made to one is seen by every view that uses
 * it.
 */
package com.lanlalio.app.a.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ViewUtils {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Visibility {}

    public static LinearLayout.LayoutParams LAYOUT_TABLE =
            new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);

    public static LinearLayout.LayoutParams LAYOUT_MATCH_PARENT =
            new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

    /**
     * Zero width with weight 1 makes the width come only from leftover space in a horizontal
     * LinearLayout, so equal-weight siblings get equal widths.
     */
    public static LinearLayout.LayoutParams LAYOUT_AVAILABLE_WIDTH =
            new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

    public static LinearLayout.LayoutParams LAYOUT_WRAP_CONTENT =
            new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

    /**
     * Zero width and no weight, so in a horizontal LinearLayout the width stays zero unless the
     * weight is changed.
     */
    public static LinearLayout.LayoutParams LAYOUT_TEXT_INPUT_WRAP =
            new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT);

    ViewUtils() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Each margin value is passed through DimensionUtils.dp with the given resources before being
     * set, and a new params object is returned on each call.
     */
    public static LinearLayout.LayoutParams setMarginsToMatchParent(int left, int top, int right, int bottom, Resources resources) {
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(
                DimensionUtils.dp(left, resources),
                DimensionUtils.dp(top, resources),
                DimensionUtils.dp(right, resources),
                DimensionUtils.dp(bottom, resources));
        return params;
    }

    public static LinearLayout.LayoutParams setMarginsToWrapContent(int left, int top, int right, int bottom, Resources resources) {
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(
                DimensionUtils.dp(left, resources),
                DimensionUtils.dp(top, resources),
                DimensionUtils.dp(right, resources),
                DimensionUtils.dp(bottom, resources));
        return params;
    }

    public static boolean isRTL(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static List<View> getAllChildren(View v) {
        return getAllChildren(v, false);
    }

    /**
     * A non-group view always returns a list holding only itself, while a group is listed only
     * when seedParent is true. Example: a FrameLayout holding a TextView and a LinearLayout with
     * one Button gives [TextView, Button], or [FrameLayout, TextView, LinearLayout, Button] with
     * seedParent; an empty group without seedParent gives an empty list.
     */
    public static List<View> getAllChildren(View v, boolean seedParent) {
        if (!(v instanceof ViewGroup)) {
            List<View> viewArrayList = new ArrayList<>();
            viewArrayList.add(v);
            return viewArrayList;
        }

        List<View> result = new ArrayList<>();
        if (seedParent) result.add(v);

        ViewGroup vg = (ViewGroup) v;
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            result.addAll(getAllChildren(child, seedParent));
        }
        return result;
    }

    /**
     * Sums every item's measured height, the dividers and the vertical padding, then fixes that as
     * the list height; without an adapter it returns false and changes nothing.
     */
    public static boolean setListViewHeightBasedOnItems(ListView listView) {
        final ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            final int numberOfItems = listAdapter.getCount();
            int totalItemsHeight = 0;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                View item = listAdapter.getView(itemPos, null, listView);
                // Width is capped at 500 dp in pixels, e.g. 1000 px at density 2, and height is
                // unconstrained so each row reports its natural height.
                float px = 500 * (listView.getResources().getDisplayMetrics().density);
                item.measure(View.MeasureSpec.makeMeasureSpec((int) px, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                totalItemsHeight += item.getMeasuredHeight();
            }
            // One divider per gap: 3 items of 100 px with 2 px dividers and 8 px padding give 300
            // + 4 + 8 = 312 px; zero items add no divider height.
            final int totalDividersHeight = listView.getDividerHeight() * Math.max(0, numberOfItems - 1);
            final int totalPadding = listView.getPaddingTop() + listView.getPaddingBottom();
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalItemsHeight + totalDividersHeight + totalPadding;
            listView.setLayoutParams(params);
            listView.requestLayout();
            return true;
        }
        return false;
    }

    /**
     * Recurses into nested groups but leaves vg itself unchanged; image views are dimmed to 30%
     * opacity when disabled and restored to full opacity when enabled.
     */
    public static void enableControls(boolean enable, ViewGroup vg) {
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            child.setEnabled(enable);
            if (child instanceof AppCompatImageView) {
                child.setAlpha(enable ? 1f : .3f);
            }
            if (child instanceof ViewGroup) {
                enableControls(enable, (ViewGroup) child);
            }
        }
    }

    /**
     * Only the direct parent changes; nothing happens when v has no parent or its parent is not a
     * ViewGroup.
     */
    public static void setParentVisible(View v, @Visibility int visibility){
        final ViewParent parent = v.getParent();
        if (parent instanceof ViewGroup){
            ((ViewGroup) parent).setVisibility(visibility);
        }
    }

    /**
     * Resolves the theme's selectableItemBackground attribute, following references, and uses its
     * resource id as the background; a null view or context is ignored.
     */
    public static void setClickableBackground(View v) {
        if (v == null || v.getContext() == null) {
            return;
        }
        TypedValue outValue = new TypedValue();
        v.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        v.setBackgroundResource(outValue.resourceId);
    }
}
