/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), written for this build:
 * the real SDK needs Google Play services and never calls onMapReady here. This is not a map
 * renderer: it keeps the camera, markers and listeners and draws markers on a plain view.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A view showing a {@link GoogleMap}: a plain background with the tile grid (no map imagery),
 * the markers (their bitmaps, bottom centre at the position; a pin when they have none) and the
 * zoom controls when enabled. Drag pans, pinch and double tap zoom, a tap hits a marker, a zoom
 * control or the map. The host forwards the lifecycle calls; {@link #getMapAsync} posts
 * onMapReady to the main looper.
 */
public class MapView extends FrameLayout {

    private static final String STATE_KEY = "com.google.android.gms.maps.MapView.state";

    private final GoogleMap map;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path pinPath = new Path();
    private final RectF zoomInRect = new RectF();
    private final RectF zoomOutRect = new RectF();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final float density;
    private boolean destroyed;
    private boolean gestureMoved;

    public MapView(@NonNull Context context) {
        this(context, null);
    }

    public MapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        setClickable(true);
        density = getResources().getDisplayMetrics().density;
        map = new GoogleMap(this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
                handleTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(@NonNull MotionEvent e) {
                zoomAround(1f, e.getX(), e.getY());
                map.scheduleCameraIdle();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
                panBy(distanceX, distanceY);
                gestureMoved = true;
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                float delta = (float) (Math.log(detector.getScaleFactor()) / Math.log(2));
                zoomAround(delta, detector.getFocusX(), detector.getFocusY());
                gestureMoved = true;
                return true;
            }
        });
    }

    // ---- lifecycle, forwarded by the host ----

    /** Restores the camera and map type saved by {@link #onSaveInstanceState(Bundle)}. */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        destroyed = false;
        Bundle state = savedInstanceState == null ? null : savedInstanceState.getBundle(STATE_KEY);
        if (state != null) {
            map.setCamera(new CameraPosition(
                    new LatLng(state.getDouble("lat"), state.getDouble("lng")), state.getFloat("zoom")));
            map.setMapType(state.getInt("type", GoogleMap.MAP_TYPE_NORMAL));
        }
    }

    /** Calls back with the map, on the main looper, after this call returns. */
    public void getMapAsync(@NonNull OnMapReadyCallback callback) {
        if (callback == null) {
            throw new NullPointerException("callback must not be null");
        }
        pending.add(callback);
        mainHandler.post(this::deliverMap);
    }

    private void deliverMap() {
        if (destroyed) {
            pending.clear();
            return;
        }
        List<OnMapReadyCallback> callbacks = new ArrayList<>(pending);
        pending.clear();
        for (OnMapReadyCallback callback : callbacks) {
            callback.onMapReady(map);
        }
    }

    /**
     * Empty here, as are onResume, onPause and onStop below. The Play services MapView needs these
     * calls to start, resume, pause and stop its renderer, but this stub ignores them. Only
     * onCreate, onDestroy and onSaveInstanceState change its state.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /** No more callbacks after this. */
    public void onDestroy() {
        destroyed = true;
        pending.clear();
        mainHandler.removeCallbacksAndMessages(null);
        map.cancelCallbacks();
    }

    /**
     * Does nothing in this stub, while the Play services MapView passes this call on to its
     * renderer so that it can free memory.
     */
    public void onLowMemory() {
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
        CameraPosition camera = map.getCameraPosition();
        Bundle state = new Bundle();
        state.putDouble("lat", camera.target.latitude);
        state.putDouble("lng", camera.target.longitude);
        state.putFloat("zoom", camera.zoom);
        state.putInt("type", map.getMapType());
        outState.putBundle(STATE_KEY, state);
    }

    // ---- gestures ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            gestureMoved = false;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && gestureMoved) {
            gestureMoved = false;
            map.scheduleCameraIdle();
        }
        return handled || super.onTouchEvent(event);
    }

    private void panBy(float dxPx, float dyPx) {
        LatLng target = map.fromScreen(getWidth() / 2f + dxPx, getHeight() / 2f + dyPx,
                getWidth(), getHeight(), density);
        map.setCamera(new CameraPosition(target, map.getCameraPosition().zoom));
    }

    /** Changes the zoom by delta keeping the point under (x, y) in place. */
    private void zoomAround(float delta, float x, float y) {
        LatLng focus = map.fromScreen(x, y, getWidth(), getHeight(), density);
        CameraPosition camera = map.getCameraPosition();
        float zoom = Math.max(GoogleMap.MIN_ZOOM, Math.min(GoogleMap.MAX_ZOOM, camera.zoom + delta));
        double scale = Math.pow(2, zoom);
        double fx = GoogleMap.worldX(focus.longitude, 0) * scale;
        double fy = GoogleMap.worldY(focus.latitude, 0) * scale;
        double cx = fx - (x - getWidth() / 2.0) / density;
        double cy = fy - (y - getHeight() / 2.0) / density;
        map.setCamera(new CameraPosition(
                new LatLng(GoogleMap.latitudeOf(cy, zoom), GoogleMap.longitudeOf(cx, zoom)), zoom));
    }

    private void handleTap(float x, float y) {
        if (map.getUiSettings().isZoomControlsEnabled()) {
            if (zoomInRect.contains(x, y) || zoomOutRect.contains(x, y)) {
                float delta = zoomInRect.contains(x, y) ? 1f : -1f;
                map.animateCamera(CameraUpdateFactory.zoomTo(map.getCameraPosition().zoom + delta));
                return;
            }
        }
        List<Marker> markers = sortedMarkers();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.isVisible() && markerBounds(marker).contains(x, y)) {
                map.performMarkerClick(marker);
                return;
            }
        }
        map.performMapClick(map.fromScreen(x, y, getWidth(), getHeight(), density));
    }

    // ---- drawing ----

    private List<Marker> sortedMarkers() {
        List<Marker> markers = new ArrayList<>(map.markersInternal());
        markers.sort(Comparator.comparingDouble(Marker::getZIndex));
        return markers;
    }

    /** Where the marker's image is drawn, in px. */
    private RectF markerBounds(Marker marker) {
        float[] p = map.toScreen(marker.getPosition(), getWidth(), getHeight(), density);
        float w;
        float h;
        if (marker.getIcon() != null) {
            Bitmap bitmap = marker.getIcon().getBitmap();
            w = bitmap.getWidth();
            h = bitmap.getHeight();
        } else {
            w = 24 * density;
            h = 36 * density;
        }
        return new RectF(p[0] - w / 2, p[1] - h, p[0] + w / 2, p[1]);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        boolean dark = map.getMapType() == GoogleMap.MAP_TYPE_HYBRID || map.getMapStyle() != null;
        canvas.drawColor(dark ? Color.rgb(0x24, 0x2F, 0x3E) : Color.rgb(0xF2, 0xEF, 0xE9));

        // Tile grid, so panning and zooming can be seen.
        CameraPosition camera = map.getCameraPosition();
        float tile = (float) (256 * density * Math.pow(2, camera.zoom - Math.floor(camera.zoom)));
        double cx = GoogleMap.worldX(camera.target.longitude, camera.zoom) * density;
        double cy = GoogleMap.worldY(camera.target.latitude, camera.zoom) * density;
        float offX = (float) (((w / 2.0 - cx) % tile + tile) % tile);
        float offY = (float) (((h / 2.0 - cy) % tile + tile) % tile);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(dark ? Color.rgb(0x3A, 0x47, 0x58) : Color.rgb(0xDD, 0xD8, 0xCE));
        for (float x = offX; x < w; x += tile) {
            canvas.drawLine(x, 0, x, h, paint);
        }
        for (float y = offY; y < h; y += tile) {
            canvas.drawLine(0, y, w, y, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : sortedMarkers()) {
            if (!marker.isVisible()) {
                continue;
            }
            RectF r = markerBounds(marker);
            if (r.right < 0 || r.left > w || r.bottom < 0 || r.top > h) {
                continue;
            }
            if (marker.getIcon() != null) {
                canvas.drawBitmap(marker.getIcon().getBitmap(), r.left, r.top, null);
            } else {
                drawPin(canvas, r);
            }
        }

        if (map.getUiSettings().isZoomControlsEnabled()) {
            drawZoomControls(canvas, w, h);
        }
    }

    private void drawPin(Canvas canvas, RectF r) {
        float radius = r.width() / 2;
        float cx = r.centerX();
        float cy = r.top + radius;
        pinPath.reset();
        pinPath.moveTo(cx - radius * 0.7f, cy + radius * 0.7f);
        pinPath.lineTo(cx, r.bottom);
        pinPath.lineTo(cx + radius * 0.7f, cy + radius * 0.7f);
        pinPath.close();
        paint.setColor(Color.rgb(0xEA, 0x43, 0x35));
        canvas.drawPath(pinPath, paint);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.rgb(0xA5, 0x0E, 0x0E));
        canvas.drawCircle(cx, cy, radius * 0.35f, paint);
    }

    private void drawZoomControls(Canvas canvas, int w, int h) {
        float size = 40 * density;
        float margin = 12 * density;
        zoomOutRect.set(w - margin - size, h - margin - size, w - margin, h - margin);
        zoomInRect.set(zoomOutRect.left, zoomOutRect.top - size, zoomOutRect.right, zoomOutRect.top);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(230, 255, 255, 255));
        canvas.drawRect(zoomInRect, paint);
        canvas.drawRect(zoomOutRect, paint);
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(2 * density);
        float arm = size / 4;
        canvas.drawLine(zoomInRect.centerX() - arm, zoomInRect.centerY(), zoomInRect.centerX() + arm, zoomInRect.centerY(), paint);
        canvas.drawLine(zoomInRect.centerX(), zoomInRect.centerY() - arm, zoomInRect.centerX(), zoomInRect.centerY() + arm, paint);
        canvas.drawLine(zoomOutRect.centerX() - arm, zoomOutRect.centerY(), zoomOutRect.centerX() + arm, zoomOutRect.centerY(), paint);
    }
}
