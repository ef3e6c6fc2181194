/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), written for this build:
 * the real SDK needs Google Play services and never calls onMapReady here. This is not a map
 * renderer: it keeps the camera, markers and listeners and draws markers on a plain view.
 */
package com.google.android.gms.maps;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** Makes camera changes. */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    @NonNull
    public static CameraUpdate newCameraPosition(@NonNull CameraPosition cameraPosition) {
        if (cameraPosition == null) {
            throw new NullPointerException("cameraPosition must not be null");
        }
        return new CameraUpdate((current, w, h, density) -> cameraPosition);
    }

    /** Keeps the target, sets the zoom. */
    @NonNull
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((current, w, h, density) -> new CameraPosition(current.target, zoom));
    }

    /**
     * Centres the bounds and takes the largest zoom at which they fit in the view less the
     * padding (px) on each side.
     *
     * @throws IllegalStateException (when applied) if the map view has not been laid out yet
     */
    @NonNull
    public static CameraUpdate newLatLngBounds(@NonNull LatLngBounds bounds, int padding) {
        if (bounds == null) {
            throw new NullPointerException("bounds must not be null");
        }
        return new CameraUpdate((current, w, h, density) -> {
            if (w <= 0 || h <= 0) {
                throw new IllegalStateException(
                        "Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0. "
                                + "Most likely, layout has not yet occurred for the map view.");
            }
            double west = GoogleMap.worldX(bounds.southwest.longitude, 0);
            double east = GoogleMap.worldX(bounds.northeast.longitude, 0);
            double north = GoogleMap.worldY(bounds.northeast.latitude, 0);
            double south = GoogleMap.worldY(bounds.southwest.latitude, 0);
            double spanX = Math.abs(east - west);
            double spanY = Math.abs(south - north);
            double availX = Math.max(1, w - 2 * padding) / density;
            double availY = Math.max(1, h - 2 * padding) / density;
            double zoomX = spanX > 0 ? log2(availX / spanX) : Double.POSITIVE_INFINITY;
            double zoomY = spanY > 0 ? log2(availY / spanY) : Double.POSITIVE_INFINITY;
            float zoom = (float) Math.min(zoomX, zoomY);
            LatLng center = new LatLng(
                    GoogleMap.latitudeOf((north + south) / 2, 0),
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            return new CameraPosition(center, zoom);
        });
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
