/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), written for this build:
 * the real SDK needs Google Play services and never calls onMapReady here. This is not a map
 * renderer: it keeps the camera, markers and listeners and draws markers on a plain view.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/** Makes marker images. */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    @NonNull
    public static BitmapDescriptor fromBitmap(@NonNull Bitmap image) {
        if (image == null) {
            throw new NullPointerException("image must not be null");
        }
        return new BitmapDescriptor(image);
    }
}
