/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), written for this build:
 * the real SDK needs Google Play services and never calls onMapReady here. This is not a map
 * renderer: it keeps the camera, markers and listeners and draws markers on a plain view.
 */
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A marker on the map, from GoogleMap.addMarker. Changes are drawn at once; remove() takes it off. */
public final class Marker {

    /** The map that owns the marker (the stand-in's GoogleMap). */
    public interface Host {
        void onMarkerChanged(@NonNull Marker marker);

        void onMarkerRemoved(@NonNull Marker marker);
    }

    private final Host host;
    private final String id;
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private String snippet;
    private float zIndex;
    private boolean visible = true;
    private Object tag;
    private boolean removed;

    /** For the map stand-in: a marker made from the options. */
    public Marker(@NonNull Host host, @NonNull String id, @NonNull MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.host = host;
        this.id = id;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.zIndex = options.getZIndex();
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public LatLng getPosition() {
        return position;
    }

    public void setPosition(@NonNull LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
        changed();
    }

    public void setIcon(@Nullable BitmapDescriptor icon) {
        this.icon = icon;
        changed();
    }

    /** The image, null for the default pin (stand-in addition, used to draw the marker). */
    @Nullable
    public BitmapDescriptor getIcon() {
        return icon;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
        changed();
    }

    @Nullable
    public String getSnippet() {
        return snippet;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        changed();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        changed();
    }

    @Nullable
    public Object getTag() {
        return tag;
    }

    public void setTag(@Nullable Object tag) {
        this.tag = tag;
    }

    /** Takes the marker off the map. */
    public void remove() {
        if (!removed) {
            removed = true;
            host.onMarkerRemoved(this);
        }
    }

    private void changed() {
        if (!removed) {
            host.onMarkerChanged(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Marker && id.equals(((Marker) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "Marker{" + id + " at " + position + "}";
    }
}
