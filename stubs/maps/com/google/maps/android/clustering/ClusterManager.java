/*
 * Stand-in for android-maps-utils (com.google.maps.android), written for this build: it works
 * over the stand-in GoogleMap of this build (the real library needs the real map). Simple grid
 * clustering by zoom, rendered as markers through the same renderer hooks.
 */
package com.google.maps.android.clustering;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Groups items that are near each other on screen: at zoom z (taken as floor(z)) the world is cut
 * into cells of {@value #GRID_SIZE_DP} dp and the items of each cell form one cluster. Clustering
 * runs on {@link #cluster()} and when the camera stops at another whole zoom level (register the
 * manager as the map's camera-idle listener); the renderer then updates the markers. Taps on the
 * rendered markers reach the click listeners (the manager is the map's marker-click listener).
 * Use on the main thread.
 */
public class ClusterManager<T extends ClusterItem>
        implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {

    /** Cell size in dp. */
    public static final int GRID_SIZE_DP = 100;

    /** Called when a cluster's marker is tapped; return true to consume the tap. */
    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    /** Called when a single item's marker is tapped; return true to consume the tap. */
    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private final GoogleMap map;
    private final Set<T> items = new LinkedHashSet<>();
    private DefaultClusterRenderer<T> renderer;
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterItemClickListener<T> clusterItemClickListener;
    private int clusteredZoom = Integer.MIN_VALUE;
    private boolean dirty = true;

    public ClusterManager(@NonNull Context context, @NonNull GoogleMap map) {
        this.map = map;
        this.renderer = new DefaultClusterRenderer<>(context, map, this);
        map.setOnMarkerClickListener(this);
    }

    /** Replaces the renderer; the old one's markers are removed. */
    public void setRenderer(@NonNull DefaultClusterRenderer<T> renderer) {
        if (this.renderer != null) {
            this.renderer.onRemove();
        }
        this.renderer = renderer;
        dirty = true;
    }

    @NonNull
    public DefaultClusterRenderer<T> getRenderer() {
        return renderer;
    }

    public void setOnClusterClickListener(@Nullable OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(@Nullable OnClusterItemClickListener<T> listener) {
        clusterItemClickListener = listener;
    }

    /** Removes every item (the map changes on the next clustering). */
    public void clearItems() {
        items.clear();
        dirty = true;
    }

    /** Adds the items (the map changes on the next clustering); returns whether any was new. */
    public boolean addItems(@NonNull Collection<T> newItems) {
        boolean changed = items.addAll(newItems);
        dirty |= changed;
        return changed;
    }

    public boolean addItem(@NonNull T item) {
        boolean changed = items.add(item);
        dirty |= changed;
        return changed;
    }

    public boolean removeItem(@NonNull T item) {
        boolean changed = items.remove(item);
        dirty |= changed;
        return changed;
    }

    @NonNull
    public Collection<T> getItems() {
        return new ArrayList<>(items);
    }

    /** Clusters the items for the current zoom and updates the markers now. */
    public void cluster() {
        int zoom = (int) Math.floor(map.getCameraPosition().zoom);
        renderer.onClustersChanged(computeClusters(zoom));
        clusteredZoom = zoom;
        dirty = false;
    }

    /** Re-clusters when the whole zoom level changed or items changed since the last clustering. */
    @Override
    public void onCameraIdle() {
        int zoom = (int) Math.floor(map.getCameraPosition().zoom);
        if (dirty || zoom != clusteredZoom) {
            cluster();
        }
    }

    /** Routes a marker tap to the cluster or item listener. */
    @Override
    public boolean onMarkerClick(@NonNull Marker marker) {
        Cluster<T> cluster = renderer.getCluster(marker);
        if (cluster != null) {
            return clusterClickListener != null && clusterClickListener.onClusterClick(cluster);
        }
        T item = renderer.getClusterItem(marker);
        if (item != null) {
            return clusterItemClickListener != null && clusterItemClickListener.onClusterItemClick(item);
        }
        return false;
    }

    private Set<Cluster<T>> computeClusters(int zoom) {
        double worldSize = 256.0 * Math.pow(2.0, zoom);
        Map<Long, List<T>> cells = new LinkedHashMap<>();
        for (T item : items) {
            double x = (item.getPosition().longitude + 180.0) / 360.0 * worldSize;
            double lat = Math.max(-85.05112878, Math.min(85.05112878, item.getPosition().latitude));
            double sin = Math.sin(Math.toRadians(lat));
            double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
            long cx = (long) Math.floor(x / GRID_SIZE_DP);
            long cy = (long) Math.floor(y / GRID_SIZE_DP);
            long key = (cx << 32) ^ (cy & 0xFFFFFFFFL);
            cells.computeIfAbsent(key, k -> new ArrayList<>()).add(item);
        }
        Set<Cluster<T>> clusters = new LinkedHashSet<>();
        for (List<T> cell : cells.values()) {
            clusters.add(new StaticCluster<>(cell));
        }
        return clusters;
    }
}
