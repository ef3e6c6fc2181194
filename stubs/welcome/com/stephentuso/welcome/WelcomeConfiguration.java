/*
 * Stand-in for the stephentuso welcome-screen library (com.stephentuso.welcome), written for this
 * build: the library is not served here. The screen is an androidx ViewPager of the configured
 * pages with a dot indicator; WelcomeHelper shows it once per install.
 */
package com.stephentuso.welcome;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What the welcome screen shows and how it behaves; built with {@link Builder}. */
public class WelcomeConfiguration {

    /** What is shown under the pages. */
    public enum BottomLayout {
        /** Only the dots showing the current page. */
        INDICATOR_ONLY
    }

    private final List<WelcomePage> pages;
    private final boolean swipeToDismiss;
    private final boolean backButtonNavigatesPages;
    private final BottomLayout bottomLayout;
    private final Typeface titleTypeface;
    private final Typeface headerTypeface;

    private WelcomeConfiguration(Builder b) {
        pages = Collections.unmodifiableList(new ArrayList<>(b.pages));
        swipeToDismiss = b.swipeToDismiss;
        backButtonNavigatesPages = b.backButtonNavigatesPages;
        bottomLayout = b.bottomLayout;
        titleTypeface = loadTypeface(b.context, b.titleTypefacePath, Typeface.DEFAULT_BOLD);
        headerTypeface = loadTypeface(b.context, b.headerTypefacePath, Typeface.DEFAULT_BOLD);
    }

    @NonNull
    public List<WelcomePage> getPages() {
        return pages;
    }

    /** Whether swiping past the last page closes the screen (as completed). */
    public boolean isSwipeToDismiss() {
        return swipeToDismiss;
    }

    /** Whether Back goes to the previous page (else Back closes the screen). */
    public boolean isBackButtonNavigatesPages() {
        return backButtonNavigatesPages;
    }

    @NonNull
    public BottomLayout getBottomLayout() {
        return bottomLayout;
    }

    @NonNull
    public Typeface getTitleTypeface() {
        return titleTypeface;
    }

    @NonNull
    public Typeface getHeaderTypeface() {
        return headerTypeface;
    }

    /** The typeface from this assets path; the fallback when there is no path or no such font. */
    private static Typeface loadTypeface(Context context, @Nullable String assetPath, Typeface fallback) {
        if (assetPath == null || assetPath.isEmpty()) {
            return fallback;
        }
        try {
            return Typeface.createFromAsset(context.getAssets(), assetPath);
        } catch (RuntimeException e) {
            Log.w("WelcomeConfiguration", "Font asset not loaded: " + assetPath, e);
            return fallback;
        }
    }

    public static class Builder {
        private final Context context;
        private final List<WelcomePage> pages = new ArrayList<>();
        private boolean swipeToDismiss;
        private boolean backButtonNavigatesPages = true;
        private BottomLayout bottomLayout = BottomLayout.INDICATOR_ONLY;
        private String titleTypefacePath;
        private String headerTypefacePath;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder swipeToDismiss(boolean swipeToDismiss) {
            this.swipeToDismiss = swipeToDismiss;
            return this;
        }

        public Builder backButtonNavigatesPages(boolean backButtonNavigatesPages) {
            this.backButtonNavigatesPages = backButtonNavigatesPages;
            return this;
        }

        /** Assets path of the typeface of TitlePage titles. */
        public Builder defaultTitleTypefacePath(String path) {
            this.titleTypefacePath = path;
            return this;
        }

        /** Assets path of the typeface of BasicPage headers. */
        public Builder defaultHeaderTypefacePath(String path) {
            this.headerTypefacePath = path;
            return this;
        }

        public Builder bottomLayout(@NonNull BottomLayout bottomLayout) {
            this.bottomLayout = bottomLayout;
            return this;
        }

        /** Adds a page after those added before. */
        public Builder page(@NonNull WelcomePage page) {
            pages.add(page);
            return this;
        }

        @NonNull
        public WelcomeConfiguration build() {
            if (pages.isEmpty()) {
                throw new IllegalStateException("A welcome screen needs at least one page");
            }
            return new WelcomeConfiguration(this);
        }
    }
}
