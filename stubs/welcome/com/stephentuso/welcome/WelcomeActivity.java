/*
 * Stand-in for the stephentuso welcome-screen library (com.stephentuso.welcome), written for this
 * build: the library is not served here. The screen is an androidx ViewPager of the configured
 * pages with a dot indicator; WelcomeHelper shows it once per install.
 */
package com.stephentuso.welcome;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * The welcome screen: subclasses give the pages in {@link #configuration()}. The pages are swiped
 * through; a dot indicator shows the current one. The screen finishes with RESULT_OK when the user
 * swipes past the last page (with swipeToDismiss), or RESULT_CANCELED on Back (when Back does not
 * step through pages, or on the first page). The background is the theme's colorPrimary.
 * Needs a manifest entry for the subclass, preferably with a theme without action bar.
 */
public abstract class WelcomeActivity extends ComponentActivity {

    private static final String STATE_PAGE = "com.stephentuso.welcome.page";

    private WelcomeConfiguration configuration;
    private ViewPager pager;
    private DotIndicator indicator;
    private View root;

    /** The pages and options of this screen. Called once from onCreate. */
    protected abstract WelcomeConfiguration configuration();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configuration = configuration();
        final List<WelcomePage> pages = configuration.getPages();
        final int pageCount = pages.size();
        final boolean swipeToDismiss = configuration.isSwipeToDismiss();

        FrameLayout layout = new FrameLayout(this);
        layout.setBackgroundColor(backgroundColor());
        root = layout;

        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagesAdapter(pages, swipeToDismiss));
        layout.addView(pager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        float density = getResources().getDisplayMetrics().density;
        indicator = new DotIndicator(this, pageCount);
        FrameLayout.LayoutParams ip = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        ip.bottomMargin = Math.round(24 * density);
        layout.addView(indicator, ip);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (swipeToDismiss && position == pageCount - 1) {
                    // Fade out while the empty page after the last one comes in.
                    root.setAlpha(1f - positionOffset);
                    indicator.setPosition(pageCount - 1, 0f);
                } else {
                    root.setAlpha(1f);
                    indicator.setPosition(Math.min(position, pageCount - 1), positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (swipeToDismiss && position >= pageCount) {
                    completeWelcomeScreen();
                }
            }
        });

        if (savedInstanceState != null) {
            int page = Math.min(savedInstanceState.getInt(STATE_PAGE, 0), pageCount - 1);
            pager.setCurrentItem(page, false);
            indicator.setPosition(page, 0f);
        }

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                int current = pager.getCurrentItem();
                if (configuration.isBackButtonNavigatesPages() && current > 0) {
                    pager.setCurrentItem(current - 1, true);
                } else {
                    cancelWelcomeScreen();
                }
            }
        });

        setContentView(layout);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (pager != null) {
            outState.putInt(STATE_PAGE, pager.getCurrentItem());
        }
    }

    /** The configuration returned by {@link #configuration()}. */
    protected WelcomeConfiguration getConfiguration() {
        return configuration;
    }

    /** The page shown now (0-based). */
    public int getCurrentPage() {
        return pager.getCurrentItem();
    }

    /** Finishes the screen as seen to the end. */
    protected void completeWelcomeScreen() {
        if (isFinishing()) {
            return;
        }
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    /** Finishes the screen as dismissed before the end. */
    protected void cancelWelcomeScreen() {
        if (isFinishing()) {
            return;
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    /** The theme's colorPrimary (the app's, else the framework's), else a dark grey. */
    private int backgroundColor() {
        int appAttr = getResources().getIdentifier("colorPrimary", "attr", getPackageName());
        int[] attrs = appAttr != 0
                ? new int[]{appAttr, android.R.attr.colorPrimary}
                : new int[]{android.R.attr.colorPrimary};
        TypedArray a = obtainStyledAttributes(attrs);
        try {
            for (int i = 0; i < attrs.length; i++) {
                if (a.hasValue(i)) {
                    return a.getColor(i, 0xFF37474F);
                }
            }
            return 0xFF37474F;
        } finally {
            a.recycle();
        }
    }

    /** One view per page, plus an empty last page when swiping past the end dismisses. */
    private final class PagesAdapter extends PagerAdapter {
        private final List<WelcomePage> pages;
        private final boolean extraPage;

        PagesAdapter(List<WelcomePage> pages, boolean extraPage) {
            this.pages = pages;
            this.extraPage = extraPage;
        }

        @Override
        public int getCount() {
            return pages.size() + (extraPage ? 1 : 0);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = position < pages.size()
                    ? pages.get(position).createView(WelcomeActivity.this, configuration)
                    : new View(WelcomeActivity.this);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /** A row of dots; the current page's dot is opaque and slides with the swipe. */
    private static final class DotIndicator extends View {
        private final int count;
        private final float radius;
        private final float spacing;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int position;
        private float offset;

        DotIndicator(Context context, int count) {
            super(context);
            this.count = count;
            float density = context.getResources().getDisplayMetrics().density;
            radius = 4 * density;
            spacing = 16 * density;
        }

        void setPosition(int position, float offset) {
            if (this.position != position || this.offset != offset) {
                this.position = position;
                this.offset = offset;
                invalidate();
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = Math.round(count * spacing);
            int height = Math.round(spacing);
            setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        }

        @Override
        protected void onDraw(@NonNull Canvas canvas) {
            super.onDraw(canvas);
            float cy = getHeight() / 2f;
            float start = (getWidth() - count * spacing) / 2f + spacing / 2f;
            paint.setColor(Color.argb(100, 255, 255, 255));
            for (int i = 0; i < count; i++) {
                canvas.drawCircle(start + i * spacing, cy, radius, paint);
            }
            paint.setColor(Color.WHITE);
            canvas.drawCircle(start + (position + offset) * spacing, cy, radius * 1.25f, paint);
        }
    }
}
