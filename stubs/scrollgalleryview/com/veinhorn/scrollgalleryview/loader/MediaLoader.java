/*
 * Stand-in for ScrollGalleryView (com.veinhorn.scrollgalleryview), written for this build: the
 * library is not served here. A swipeable gallery (androidx ViewPager) of photos with a thumbnail
 * strip; the photos are loaded by the app through MediaLoader.
 */
package com.veinhorn.scrollgalleryview.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one gallery item into image views; implemented by the app. Both methods are called on the
 * main thread and may load asynchronously, calling the callback (on any thread) once the image is
 * shown. The gallery shows a progress indicator over the photo until then.
 */
public interface MediaLoader {

    /** Loads the full-size image into imageView. */
    void loadMedia(Context context, ImageView imageView, SuccessCallback callback);

    /** Loads the thumbnail into thumbnailView. */
    void loadThumbnail(Context context, ImageView thumbnailView, SuccessCallback callback);

    /** Tells the gallery that an image has been shown. */
    interface SuccessCallback {
        void onSuccess();
    }
}
