package com.lanlalio.app.a.element.ui.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lanlalio.app.a.api.ServerUrl;
import com.lanlalio.app.a.api.model.fines.response.FinePhoto;
import com.lanlalio.app.a.util.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.veinhorn.scrollgalleryview.loader.MediaLoader;

/**
 * Loads one fine photo into the gallery through Universal Image Loader: the original into the
 * page, the thumbnail into the strip. The original comes from the same address that
 * FinePhotosFragment shares, so sharing finds it in the disk cache.
 */
public class MediaLoaderImpl implements MediaLoader {

    private static final String PHOTO_HOST = "https://online.bank.example/";

    private final FinePhoto mPhoto;

    public MediaLoaderImpl(FinePhoto photo) {
        this.mPhoto = photo;
    }

    @Override
    public void loadMedia(Context context, ImageView imageView, SuccessCallback callback) {
        display(context, mPhoto.orig, imageView, callback);
    }

    @Override
    public void loadThumbnail(Context context, ImageView thumbnailView, SuccessCallback callback) {
        display(context, mPhoto.thumb, thumbnailView, callback);
    }

    private void display(Context context, String path, ImageView view, SuccessCallback callback) {
        ImageLoader.getInstance().displayImage(
                ServerUrl.of(PHOTO_HOST) + path,
                view,
                AppUtils.getCacheImageOptions(),
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
    }
}
