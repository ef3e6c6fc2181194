/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), written for this build:
 * the real SDK needs Google Play services and never calls onMapReady here. This is not a map
 * renderer: it keeps the camera, markers and listeners and draws markers on a plain view.
 */
package com.google.android.gms.maps;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.CameraPosition;

/** A camera change, from {@link CameraUpdateFactory}; applied by GoogleMap.moveCamera / animateCamera. */
public final class CameraUpdate {

    /** Computes the new position from the current one and the map view's size in px. */
    interface Change {
        @NonNull
        CameraPosition apply(@NonNull CameraPosition current, int widthPx, int heightPx, float density);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
