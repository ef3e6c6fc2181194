/*
 * Stand-in for ScrollGalleryView (com.veinhorn.scrollgalleryview), written for this build: the
 * library is not served here. A swipeable gallery (androidx ViewPager) of photos with a thumbnail
 * strip; the photos are loaded by the app through MediaLoader.
 */
package com.veinhorn.scrollgalleryview.builder;

import androidx.annotation.NonNull;

import com.veinhorn.scrollgalleryview.MediaInfo;
import com.veinhorn.scrollgalleryview.ScrollGalleryView;

import java.util.ArrayList;
import java.util.List;

/** Collects the settings and items of a ScrollGalleryView; build() applies them to it. */
public class GalleryBuilder {

    private final ScrollGalleryView galleryView;
    private GallerySettings settings;
    private final List<MediaInfo> media = new ArrayList<>();

    public GalleryBuilder(@NonNull ScrollGalleryView galleryView) {
        this.galleryView = galleryView;
    }

    @NonNull
    public GalleryBuilder settings(@NonNull GallerySettings settings) {
        this.settings = settings;
        return this;
    }

    /** Adds the items after those added before, in list order. */
    @NonNull
    public GalleryBuilder add(@NonNull List<MediaInfo> infos) {
        media.addAll(infos);
        return this;
    }

    /** Applies the settings (if given) and adds the items to the view; returns the view. */
    @NonNull
    public ScrollGalleryView build() {
        if (settings != null) {
            galleryView.setThumbnailSize(settings.getThumbnailSize());
            galleryView.setZoom(settings.isZoomEnabled());
            galleryView.setFragmentManager(settings.getFragmentManager());
        }
        galleryView.addMedia(media);
        return galleryView;
    }
}
