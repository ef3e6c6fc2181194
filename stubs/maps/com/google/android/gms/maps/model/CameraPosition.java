/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), written for this build:
 * the real SDK needs Google Play services and never calls onMapReady here. This is not a map
 * renderer: it keeps the camera, markers and listeners and draws markers on a plain view.
 */
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

/** Where the camera looks: the target at the centre of the view and the zoom level. */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(@NonNull LatLng target, float zoom) {
        if (target == null) {
            throw new NullPointerException("camera target must not be null");
        }
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CameraPosition)) return false;
        CameraPosition other = (CameraPosition) o;
        return target.equals(other.target) && Float.floatToIntBits(zoom) == Float.floatToIntBits(other.zoom);
    }

    @Override
    public int hashCode() {
        return 31 * target.hashCode() + Float.floatToIntBits(zoom);
    }

    @NonNull
    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + "}";
    }

    public static final class Builder {
        private LatLng target;
        private float zoom;

        public Builder() {
        }

        @NonNull
        public Builder target(@NonNull LatLng target) {
            this.target = target;
            return this;
        }

        @NonNull
        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        @NonNull
        public CameraPosition build() {
            return new CameraPosition(target, zoom);
        }
    }
}
