/*
 * Stand-in for android-maps-utils (com.google.maps.android), written for this build: it works
 * over the stand-in GoogleMap of this build (the real library needs the real map). Simple grid
 * clustering by zoom, rendered as markers through the same renderer hooks.
 */
package com.google.maps.android.clustering;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** A fixed group of items; equal when the items are equal. */
public class StaticCluster<T extends ClusterItem> implements Cluster<T> {

    private final Set<T> items;
    private final LatLng position;

    public StaticCluster(@NonNull Collection<T> items) {
        if (items.isEmpty()) {
            throw new IllegalArgumentException("A cluster needs at least one item");
        }
        this.items = Collections.unmodifiableSet(new LinkedHashSet<>(items));
        double lat = 0;
        double lng = 0;
        for (T item : this.items) {
            lat += item.getPosition().latitude;
            lng += item.getPosition().longitude;
        }
        this.position = new LatLng(lat / this.items.size(), lng / this.items.size());
    }

    @NonNull
    @Override
    public LatLng getPosition() {
        return position;
    }

    @NonNull
    @Override
    public Collection<T> getItems() {
        return items;
    }

    @Override
    public int getSize() {
        return items.size();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StaticCluster && items.equals(((StaticCluster<?>) o).items);
    }

    @Override
    public int hashCode() {
        return items.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "StaticCluster{" + items.size() + " items at " + position + "}";
    }
}
