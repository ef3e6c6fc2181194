/*
 * Stand-in for ScrollGalleryView (com.veinhorn.scrollgalleryview), written for this build: the
 * library is not served here. A swipeable gallery (androidx ViewPager) of photos with a thumbnail
 * strip; the photos are loaded by the app through MediaLoader.
 */
package com.veinhorn.scrollgalleryview.builder;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

/** Gallery options: thumbnail size (px) and whether photos can be zoomed. */
public class GallerySettings {

    private final FragmentManager fragmentManager;
    private final int thumbnailSize;
    private final boolean zoomEnabled;

    private GallerySettings(Builder b) {
        fragmentManager = b.fragmentManager;
        thumbnailSize = b.thumbnailSize;
        zoomEnabled = b.zoomEnabled;
    }

    /**
     * Starts the settings. The fragment manager is kept for compatibility only: this gallery's
     * pages are plain views, not fragments.
     */
    @NonNull
    public static Builder from(@NonNull FragmentManager fragmentManager) {
        return new Builder(fragmentManager);
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    /** Width and height of each thumbnail, in px. */
    public int getThumbnailSize() {
        return thumbnailSize;
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private int thumbnailSize = 100;
        private boolean zoomEnabled;

        private Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        /** Thumbnail size in px (default 100). */
        @NonNull
        public Builder thumbnailSize(int size) {
            if (size <= 0) {
                throw new IllegalArgumentException("Thumbnail size must be positive: " + size);
            }
            thumbnailSize = size;
            return this;
        }

        /** Pinch / double-tap zoom of the photos (default off). */
        @NonNull
        public Builder enableZoom(boolean enabled) {
            zoomEnabled = enabled;
            return this;
        }

        @NonNull
        public GallerySettings build() {
            return new GallerySettings(this);
        }
    }
}
