/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), written for this build:
 * the real SDK needs Google Play services and never calls onMapReady here. This is not a map
 * renderer: it keeps the camera, markers and listeners and draws markers on a plain view.
 */
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** What a new marker looks like; passed to GoogleMap.addMarker. */
public final class MarkerOptions {

    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private String snippet;
    private float zIndex;

    public MarkerOptions() {
    }

    @NonNull
    public MarkerOptions position(@NonNull LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
        return this;
    }

    /** The image (null: the default pin). Its bottom centre is at the position. */
    @NonNull
    public MarkerOptions icon(@Nullable BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    @NonNull
    public MarkerOptions title(@Nullable String title) {
        this.title = title;
        return this;
    }

    @NonNull
    public MarkerOptions snippet(@Nullable String snippet) {
        this.snippet = snippet;
        return this;
    }

    /** Drawing order: higher above lower. */
    @NonNull
    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    @Nullable
    public BitmapDescriptor getIcon() {
        return icon;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getSnippet() {
        return snippet;
    }

    public float getZIndex() {
        return zIndex;
    }
}
