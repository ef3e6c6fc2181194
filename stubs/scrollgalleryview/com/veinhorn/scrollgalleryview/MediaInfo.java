/*
 * Stand-in for ScrollGalleryView (com.veinhorn.scrollgalleryview), written for this build: the
 * library is not served here. A swipeable gallery (androidx ViewPager) of photos with a thumbnail
 * strip; the photos are loaded by the app through MediaLoader.
 */
package com.veinhorn.scrollgalleryview;

import androidx.annotation.NonNull;

import com.veinhorn.scrollgalleryview.loader.MediaLoader;

/** One item of the gallery: the loader of its image. */
public class MediaInfo {

    private final MediaLoader loader;

    private MediaInfo(MediaLoader loader) {
        this.loader = loader;
    }

    /** An item whose image (and thumbnail) the loader provides. */
    @NonNull
    public static MediaInfo mediaLoader(@NonNull MediaLoader loader) {
        if (loader == null) {
            throw new NullPointerException("loader == null");
        }
        return new MediaInfo(loader);
    }

    @NonNull
    public MediaLoader getLoader() {
        return loader;
    }
}
