/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), written for this build:
 * the real SDK needs Google Play services and never calls onMapReady here. This is not a map
 * renderer: it keeps the camera, markers and listeners and draws markers on a plain view.
 */
package com.google.android.gms.maps;

import androidx.annotation.NonNull;

/** Receives the map once its view exists (on the main thread). */
public interface OnMapReadyCallback {
    void onMapReady(@NonNull GoogleMap googleMap);
}
