/*
 * Stand-in for android-maps-utils (com.google.maps.android), written for this build: it works
 * over the stand-in GoogleMap of this build (the real library needs the real map). Simple grid
 * clustering by zoom, rendered as markers through the same renderer hooks.
 */
package com.google.maps.android.clustering.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Shows clusters as markers: a cluster that {@link #shouldRenderAsCluster} gets one marker
 * (labelled with its bucketed size), the items of the others get one marker each. Markers are
 * kept across clusterings: an item keeps its marker while it is shown alone, a cluster keeps its
 * marker while it has the same items; the hooks let subclasses style new and kept markers.
 */
public class DefaultClusterRenderer<T extends ClusterItem> {

    private static final int[] BUCKETS = {10, 20, 50, 100, 200, 500, 1000};
    private static final int MIN_CLUSTER_SIZE = 4;

    private final GoogleMap map;
    private final float density;
    private final Map<T, Marker> itemMarkers = new HashMap<>();
    private final Map<Set<T>, Marker> clusterMarkers = new HashMap<>();
    private final Map<Marker, T> markerToItem = new HashMap<>();
    private final Map<Marker, Cluster<T>> markerToCluster = new HashMap<>();

    public DefaultClusterRenderer(@NonNull Context context, @NonNull GoogleMap map,
                                  @NonNull ClusterManager<T> clusterManager) {
        this.map = map;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /** Updates the markers to show these clusters (called by the ClusterManager). */
    public void onClustersChanged(@NonNull Set<? extends Cluster<T>> clusters) {
        Map<T, Marker> oldItems = new HashMap<>(itemMarkers);
        Map<Set<T>, Marker> oldClusters = new HashMap<>(clusterMarkers);
        itemMarkers.clear();
        clusterMarkers.clear();
        markerToItem.clear();
        markerToCluster.clear();

        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                Set<T> key = new HashSet<>(cluster.getItems());
                Marker marker = oldClusters.remove(key);
                if (marker != null) {
                    if (!marker.getPosition().equals(cluster.getPosition())) {
                        marker.setPosition(cluster.getPosition());
                    }
                    onClusterUpdated(cluster, marker);
                } else {
                    MarkerOptions options = new MarkerOptions().position(cluster.getPosition());
                    onBeforeClusterRendered(cluster, options);
                    marker = map.addMarker(options);
                }
                clusterMarkers.put(key, marker);
                markerToCluster.put(marker, cluster);
            } else {
                for (T item : cluster.getItems()) {
                    Marker marker = oldItems.remove(item);
                    if (marker != null) {
                        if (!marker.getPosition().equals(item.getPosition())) {
                            marker.setPosition(item.getPosition());
                        }
                        onClusterItemUpdated(item, marker);
                    } else {
                        MarkerOptions options = new MarkerOptions()
                                .position(item.getPosition())
                                .title(item.getTitle())
                                .snippet(item.getSnippet());
                        if (item.getZIndex() != null) {
                            options.zIndex(item.getZIndex());
                        }
                        onBeforeClusterItemRendered(item, options);
                        marker = map.addMarker(options);
                    }
                    itemMarkers.put(item, marker);
                    markerToItem.put(marker, item);
                }
            }
        }

        for (Marker marker : oldItems.values()) {
            marker.remove();
        }
        for (Marker marker : oldClusters.values()) {
            marker.remove();
        }
    }

    /** Removes every marker of this renderer. */
    public void onRemove() {
        for (Marker marker : itemMarkers.values()) {
            marker.remove();
        }
        for (Marker marker : clusterMarkers.values()) {
            marker.remove();
        }
        itemMarkers.clear();
        clusterMarkers.clear();
        markerToItem.clear();
        markerToCluster.clear();
    }

    /** The item shown alone by this marker, or null. */
    @Nullable
    public T getClusterItem(@NonNull Marker marker) {
        return markerToItem.get(marker);
    }

    /** The cluster shown by this marker, or null. */
    @Nullable
    public Cluster<T> getCluster(@NonNull Marker marker) {
        return markerToCluster.get(marker);
    }

    /** The marker of an item shown alone, or null. */
    @Nullable
    public Marker getMarker(@NonNull T item) {
        return itemMarkers.get(item);
    }

    // ---- hooks ----

    /** Whether the cluster gets one marker (true: at least 4 items) or one per item. */
    protected boolean shouldRenderAsCluster(@NonNull Cluster<T> cluster) {
        return cluster.getSize() >= MIN_CLUSTER_SIZE;
    }

    /** Styles a new item marker before it is added (default: the map's pin). */
    protected void onBeforeClusterItemRendered(@NonNull T item, @NonNull MarkerOptions markerOptions) {
    }

    /** Called when an item keeps its marker through a clustering. */
    protected void onClusterItemUpdated(@NonNull T item, @NonNull Marker marker) {
    }

    /** Styles a new cluster marker before it is added (default: a round badge with the text). */
    protected void onBeforeClusterRendered(@NonNull Cluster<T> cluster, @NonNull MarkerOptions markerOptions) {
        markerOptions.icon(defaultClusterIcon(getBucket(cluster)));
    }

    /** Called when a cluster keeps its marker through a clustering (default: icon redrawn). */
    protected void onClusterUpdated(@NonNull Cluster<T> cluster, @NonNull Marker marker) {
        marker.setIcon(defaultClusterIcon(getBucket(cluster)));
    }

    /**
     * The size shown for the cluster: the size itself below 10, else the largest of 10, 20, 50,
     * 100, 200, 500, 1000 not above it.
     */
    protected int getBucket(@NonNull Cluster<T> cluster) {
        int size = cluster.getSize();
        if (size < BUCKETS[0]) {
            return size;
        }
        for (int i = 0; i < BUCKETS.length - 1; i++) {
            if (size < BUCKETS[i + 1]) {
                return BUCKETS[i];
            }
        }
        return BUCKETS[BUCKETS.length - 1];
    }

    /** The label for a bucket: "7" below 10, else "10+", "20+", ... */
    @NonNull
    protected String getClusterText(int bucket) {
        if (bucket < BUCKETS[0]) {
            return String.valueOf(bucket);
        }
        return bucket + "+";
    }

    private BitmapDescriptor defaultClusterIcon(int bucket) {
        int size = Math.max(1, Math.round(40 * density));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.argb(128, 255, 255, 255));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        float hue = Math.max(0f, 220f - 220f * Math.min(1f, bucket / 300f));
        paint.setColor(Color.HSVToColor(new float[]{hue, 0.85f, 0.7f}));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - 3 * density, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        String text = getClusterText(bucket);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        canvas.drawText(text, size / 2f, size / 2f - bounds.exactCenterY(), paint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
