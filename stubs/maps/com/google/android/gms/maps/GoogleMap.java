/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), written for this build:
 * the real SDK needs Google Play services and never calls onMapReady here. This is not a map
 * renderer: it keeps the camera, markers and listeners and draws markers on a plain view.
 */
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map behind a {@link MapView}: camera (Web-Mercator, 256 dp world at zoom 0), markers, map
 * type, style and listeners. Camera changes apply at once, animated or not; the camera-idle
 * listener is then called once on the main looper. Use it on the main thread.
 */
public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_HYBRID = 4;

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;
    private static final double MAX_LATITUDE = 85.05112878;

    /** Called with the point the user tapped (not on a marker). */
    public interface OnMapClickListener {
        void onMapClick(@NonNull LatLng point);
    }

    /** Called when the camera has stopped moving. */
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    /** Called when a marker is tapped; return true to consume (else the camera centres on it). */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(@NonNull Marker marker);
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings;
    private final List<Marker> markers = new ArrayList<>();
    private final Marker.Host markerHost = new Marker.Host() {
        @Override
        public void onMarkerChanged(@NonNull Marker marker) {
            view.invalidate();
        }

        @Override
        public void onMarkerRemoved(@NonNull Marker marker) {
            markers.remove(marker);
            view.invalidate();
        }
    };
    private final Runnable idleRunnable = this::dispatchCameraIdle;

    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
    private int mapType = MAP_TYPE_NORMAL;
    private MapStyleOptions mapStyle;
    private boolean myLocationEnabled;
    private int nextMarkerId;
    private OnCameraIdleListener cameraIdleListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;

    GoogleMap(MapView view) {
        this.view = view;
        this.uiSettings = new UiSettings(view::invalidate);
    }

    // ---- camera ----

    @NonNull
    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(@NonNull CameraUpdate update) {
        applyCamera(update);
    }

    /** Applied at once, like moveCamera (no animation is drawn). */
    public void animateCamera(@NonNull CameraUpdate update) {
        applyCamera(update);
    }

    private void applyCamera(CameraUpdate update) {
        if (update == null) {
            throw new NullPointerException("CameraUpdate must not be null");
        }
        CameraPosition next = update.change.apply(camera, view.getWidth(), view.getHeight(),
                view.getResources().getDisplayMetrics().density);
        setCamera(next);
        scheduleCameraIdle();
    }

    /** Sets the camera (zoom clamped, latitude kept inside the Mercator range) and redraws. */
    void setCamera(CameraPosition position) {
        float zoom = Float.isNaN(position.zoom) ? MIN_ZOOM : Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, position.target.latitude));
        camera = new CameraPosition(new LatLng(lat, position.target.longitude), zoom);
        view.invalidate();
    }

    void scheduleCameraIdle() {
        handler.removeCallbacks(idleRunnable);
        handler.post(idleRunnable);
    }

    void cancelCallbacks() {
        handler.removeCallbacks(idleRunnable);
    }

    private void dispatchCameraIdle() {
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }

    public void setOnCameraIdleListener(@Nullable OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    // ---- markers ----

    @NonNull
    public Marker addMarker(@NonNull MarkerOptions options) {
        Marker marker = new Marker(markerHost, "m" + (nextMarkerId++), options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /** The markers on the map, in the order added (stand-in addition). */
    @NonNull
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    public void setOnMarkerClickListener(@Nullable OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(@Nullable OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** A tap on the marker: its listener, else the camera centres on it. */
    void performMarkerClick(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
            return;
        }
        setCamera(new CameraPosition(marker.getPosition(), camera.zoom));
        scheduleCameraIdle();
    }

    void performMapClick(LatLng point) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    // ---- appearance ----

    public void setMapType(int type) {
        mapType = type;
        view.invalidate();
    }

    public int getMapType() {
        return mapType;
    }

    /**
     * Sets (null: clears) the style. Returns false when the style is not a JSON array, in which
     * case the style is unchanged.
     */
    public boolean setMapStyle(@Nullable MapStyleOptions style) {
        if (style != null) {
            try {
                new JSONArray(style.getJson());
            } catch (JSONException e) {
                return false;
            }
        }
        mapStyle = style;
        view.invalidate();
        return true;
    }

    @Nullable
    MapStyleOptions getMapStyle() {
        return mapStyle;
    }

    @NonNull
    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Turns the my-location layer on or off (no location is drawn by the stand-in).
     *
     * @throws SecurityException when turning it on without ACCESS_FINE_LOCATION or
     *                           ACCESS_COARSE_LOCATION
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled) {
            Context context = view.getContext();
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
            }
        }
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    // ---- Web-Mercator helpers (world coordinates in dp, 256 * 2^zoom wide) ----

    static double worldSize(double zoom) {
        return 256.0 * Math.pow(2.0, zoom);
    }

    static double worldX(double longitude, double zoom) {
        return (longitude + 180.0) / 360.0 * worldSize(zoom);
    }

    static double worldY(double latitude, double zoom) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize(zoom);
    }

    static double longitudeOf(double worldX, double zoom) {
        return worldX / worldSize(zoom) * 360.0 - 180.0;
    }

    static double latitudeOf(double worldY, double zoom) {
        double n = Math.PI - 2.0 * Math.PI * worldY / worldSize(zoom);
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    /** Screen px of the point for the current camera and a view of w x h px. */
    float[] toScreen(LatLng point, int w, int h, float density) {
        double zoom = camera.zoom;
        double size = worldSize(zoom);
        double dx = worldX(point.longitude, zoom) - worldX(camera.target.longitude, zoom);
        // Shortest way round the world.
        if (dx > size / 2) dx -= size;
        if (dx < -size / 2) dx += size;
        double dy = worldY(point.latitude, zoom) - worldY(camera.target.latitude, zoom);
        return new float[]{(float) (w / 2.0 + dx * density), (float) (h / 2.0 + dy * density)};
    }

    /** The point at screen px (x, y). */
    LatLng fromScreen(float x, float y, int w, int h, float density) {
        double zoom = camera.zoom;
        double wx = worldX(camera.target.longitude, zoom) + (x - w / 2.0) / density;
        double wy = worldY(camera.target.latitude, zoom) + (y - h / 2.0) / density;
        double size = worldSize(zoom);
        wy = Math.max(0, Math.min(size, wy));
        return new LatLng(latitudeOf(wy, zoom), longitudeOf(wx, zoom));
    }

    List<Marker> markersInternal() {
        return markers;
    }
}
