/*
 * Stand-in for android-maps-utils (com.google.maps.android), written for this build: it works
 * over the stand-in GoogleMap of this build (the real library needs the real map). Simple grid
 * clustering by zoom, rendered as markers through the same renderer hooks.
 */
package com.google.maps.android.clustering;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

/** A group of items shown together. */
public interface Cluster<T extends ClusterItem> {

    /** Where the group is shown: the mean of its items' positions. */
    @NonNull
    LatLng getPosition();

    @NonNull
    Collection<T> getItems();

    int getSize();
}
