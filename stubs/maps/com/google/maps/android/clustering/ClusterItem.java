/*
 * Stand-in for android-maps-utils (com.google.maps.android), written for this build: it works
 * over the stand-in GoogleMap of this build (the real library needs the real map). Simple grid
 * clustering by zoom, rendered as markers through the same renderer hooks.
 */
package com.google.maps.android.clustering;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

/** Something placed on the map that may be grouped with its neighbours. */
public interface ClusterItem {

    @NonNull
    LatLng getPosition();

    /** Title of the item's marker, or null. */
    @Nullable
    String getTitle();

    /** Snippet of the item's marker, or null. */
    @Nullable
    String getSnippet();

    /** Drawing order of the item's marker, or null for the default. */
    @Nullable
    Float getZIndex();
}
