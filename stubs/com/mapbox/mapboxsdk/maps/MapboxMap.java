// Stand-in for com.mapbox.mapboxsdk.maps.MapboxMap of the MapLibre Android SDK 9.6.0 (whose renderer is native): the
// map's state without drawing: the camera (camera updates apply at once, then the camera move and idle listeners
// are called), the style (set and loaded on the main looper), the listeners (clicks and drags on the MapView reach
// them), UI settings, projection, location component and feature queries on the GeoJSON sources of the style.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.android.gestures.RotateGestureDetector;
import com.mapbox.android.gestures.StandardScaleGestureDetector;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MapboxMap {
    private static final String TAG = "Mbgl-MapboxMap";
    public static final double MIN_ZOOM = 0;
    public static final double MAX_ZOOM = 25.5;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private LocationComponent locationComponent;
    private CameraPosition cameraPosition = CameraPosition.DEFAULT;
    private Style style;
    private final List<Style.OnStyleLoaded> awaitingStyleGetters = new ArrayList<>();

    private final List<OnMapClickListener> mapClickListeners = new CopyOnWriteArrayList<>();
    private final List<OnMapLongClickListener> mapLongClickListeners = new CopyOnWriteArrayList<>();
    private final List<OnMoveListener> moveListeners = new CopyOnWriteArrayList<>();
    private final List<OnRotateListener> rotateListeners = new CopyOnWriteArrayList<>();
    private final List<OnScaleListener> scaleListeners = new CopyOnWriteArrayList<>();
    private final List<OnFlingListener> flingListeners = new CopyOnWriteArrayList<>();
    private final List<OnCameraMoveListener> cameraMoveListeners = new CopyOnWriteArrayList<>();
    private final List<OnCameraIdleListener> cameraIdleListeners = new CopyOnWriteArrayList<>();

    MapboxMap(MapView mapView) {
        this.mapView = mapView;
    }

    float pixelRatio() {
        return mapView.getResources().getDisplayMetrics().density;
    }

    public float getWidth() {
        return mapView.getWidth();
    }

    public float getHeight() {
        return mapView.getHeight();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public LocationComponent getLocationComponent() {
        if (locationComponent == null) locationComponent = new LocationComponent(this);
        return locationComponent;
    }

    // Style

    /** The style, once fully loaded, else null. */
    public Style getStyle() {
        return style != null && style.isFullyLoaded() ? style : null;
    }

    /** Calls back with the style now if it is loaded, else once the style being loaded is. */
    public void getStyle(Style.OnStyleLoaded onStyleLoaded) {
        if (style != null && style.isFullyLoaded()) onStyleLoaded.onStyleLoaded(style);
        else awaitingStyleGetters.add(onStyleLoaded);
    }

    /**
     * Replaces the style: the old one stops being usable at once, the new one is loaded (its JSON, or the JSON read
     * from a file://, asset:// or local http URI; any other URI gives a style with no layers of its own) and the
     * callback is called on the main looper once it is loaded.
     */
    public void setStyle(final Style.Builder builder, final Style.OnStyleLoaded callback) {
        if (style != null) style.clear();
        final Style newStyle = new Style(builder);
        style = newStyle;
        if (builder.json != null || builder.uri == null || !isLoadable(builder.uri)) {
            if (builder.json == null && builder.uri != null) {
                Log.w(TAG, "Style " + builder.uri + " cannot be fetched here; using it without its own layers");
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    finishLoading(newStyle, builder.json, callback);
                }
            });
        } else {
            Thread loader = new Thread(new Runnable() {
                @Override
                public void run() {
                    String json = null;
                    try {
                        json = read(builder.uri);
                    } catch (IOException | RuntimeException e) {
                        Log.w(TAG, "Could not load style " + builder.uri + ": " + e);
                    }
                    final String loaded = json;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            finishLoading(newStyle, loaded, callback);
                        }
                    });
                }
            }, "style-loader");
            loader.setDaemon(true);
            loader.start();
        }
    }

    private void finishLoading(Style newStyle, String json, Style.OnStyleLoaded callback) {
        if (newStyle != style || mapView.isDestroyed()) return;
        newStyle.onDidFinishLoadingStyle(json);
        if (callback != null) callback.onStyleLoaded(newStyle);
        List<Style.OnStyleLoaded> getters = new ArrayList<>(awaitingStyleGetters);
        awaitingStyleGetters.clear();
        for (Style.OnStyleLoaded getter : getters) getter.onStyleLoaded(newStyle);
    }

    private static boolean isLoadable(String uri) {
        if (uri.startsWith("file://") || uri.startsWith("asset://")) return true;
        try {
            String host = new URL(uri).getHost();
            return uri.startsWith("http") && ("127.0.0.1".equals(host) || "localhost".equals(host));
        } catch (IOException e) {
            return false;
        }
    }

    private String read(String uri) throws IOException {
        InputStream in;
        if (uri.startsWith("asset://")) {
            in = mapView.getContext().getAssets().open(uri.substring("asset://".length()));
        } else if (uri.startsWith("file://")) {
            in = new FileInputStream(new File(uri.substring("file://".length())));
        } else {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != 200) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            in = connection.getInputStream();
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return new String(out.toByteArray(), Charset.forName("UTF-8"));
        } finally {
            in.close();
        }
    }

    // Camera

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(CameraPosition cameraPosition) {
        moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    public void moveCamera(CameraUpdate update) {
        applyCamera(update);
    }

    public void easeCamera(CameraUpdate update) {
        applyCamera(update);
    }

    public void animateCamera(CameraUpdate update) {
        applyCamera(update);
    }

    private void applyCamera(CameraUpdate update) {
        CameraPosition wanted = update.getCameraPosition(this);
        if (wanted == null) return;
        CameraPosition now = cameraPosition;
        double zoom = wanted.zoom < 0 ? now.zoom : Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, wanted.zoom));
        LatLng target = wanted.target == null ? now.target
                : new LatLng(Projection.clampLatitude(wanted.target.getLatitude()), wanted.target.getLongitude());
        cameraPosition = new CameraPosition(target, zoom,
                wanted.tilt < 0 ? now.tilt : wanted.tilt,
                wanted.bearing < 0 ? now.bearing : wanted.bearing);
        for (OnCameraMoveListener listener : cameraMoveListeners) listener.onCameraMove();
        for (OnCameraIdleListener listener : cameraIdleListeners) listener.onCameraIdle();
    }

    /** The camera that shows the bounds inside the view minus the padding (left, top, right, bottom; pixels). */
    public CameraPosition getCameraForLatLngBounds(LatLngBounds bounds, int[] padding, double bearing, double tilt) {
        double ratio = pixelRatio();
        double[] ne = Projection.project(bounds.getNorthEast(), Projection.worldSize(0, ratio));
        double[] sw = Projection.project(bounds.getSouthWest(), Projection.worldSize(0, ratio));
        double width = Math.max(Math.abs(ne[0] - sw[0]), 1e-9), height = Math.max(Math.abs(sw[1] - ne[1]), 1e-9);
        double freeWidth = getWidth() - padding[0] - padding[2], freeHeight = getHeight() - padding[1] - padding[3];
        double zoom = freeWidth > 0 && freeHeight > 0
                ? Math.log(Math.min(freeWidth / width, freeHeight / height)) / Math.log(2)
                : cameraPosition.zoom;
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        double size = Projection.worldSize(zoom, ratio);
        double[] a = Projection.project(bounds.getNorthEast(), size), b = Projection.project(bounds.getSouthWest(), size);
        // the padding moves the middle of the bounds off the view center
        double sx = (padding[0] - padding[2]) / 2.0, sy = (padding[1] - padding[3]) / 2.0;
        double r = Math.toRadians(bearing), cos = Math.cos(r), sin = Math.sin(r);
        double cx = (a[0] + b[0]) / 2 - (sx * cos - sy * sin), cy = (a[1] + b[1]) / 2 - (sx * sin + sy * cos);
        return new CameraPosition(Projection.unproject(cx, cy, size), zoom, tilt, bearing);
    }

    // Features

    /** The features of the named layers' GeoJSON sources (all layers when none is named) at the screen point. */
    public List<Feature> queryRenderedFeatures(PointF coordinates, String... layerIds) {
        Style current = getStyle();
        if (current == null) return new ArrayList<>();
        return FeatureQuery.query(this, current, coordinates, layerIds);
    }

    // Listeners

    public void addOnMapClickListener(OnMapClickListener listener) { mapClickListeners.add(listener); }

    public void removeOnMapClickListener(OnMapClickListener listener) { mapClickListeners.remove(listener); }

    public void addOnMapLongClickListener(OnMapLongClickListener listener) { mapLongClickListeners.add(listener); }

    public void removeOnMapLongClickListener(OnMapLongClickListener listener) { mapLongClickListeners.remove(listener); }

    public void addOnMoveListener(OnMoveListener listener) { moveListeners.add(listener); }

    public void removeOnMoveListener(OnMoveListener listener) { moveListeners.remove(listener); }

    public void addOnRotateListener(OnRotateListener listener) { rotateListeners.add(listener); }

    public void removeOnRotateListener(OnRotateListener listener) { rotateListeners.remove(listener); }

    public void addOnScaleListener(OnScaleListener listener) { scaleListeners.add(listener); }

    public void removeOnScaleListener(OnScaleListener listener) { scaleListeners.remove(listener); }

    public void addOnFlingListener(OnFlingListener listener) { flingListeners.add(listener); }

    public void removeOnFlingListener(OnFlingListener listener) { flingListeners.remove(listener); }

    public void addOnCameraMoveListener(OnCameraMoveListener listener) { cameraMoveListeners.add(listener); }

    public void removeOnCameraMoveListener(OnCameraMoveListener listener) { cameraMoveListeners.remove(listener); }

    public void addOnCameraIdleListener(OnCameraIdleListener listener) { cameraIdleListeners.add(listener); }

    public void removeOnCameraIdleListener(OnCameraIdleListener listener) { cameraIdleListeners.remove(listener); }

    // Called by the MapView

    void onClick(PointF point) {
        LatLng latLng = projection.fromScreenLocation(point);
        for (OnMapClickListener listener : mapClickListeners) {
            if (listener.onMapClick(latLng)) return;
        }
    }

    void onLongClick(PointF point) {
        LatLng latLng = projection.fromScreenLocation(point);
        for (OnMapLongClickListener listener : mapLongClickListeners) {
            if (listener.onMapLongClick(latLng)) return;
        }
    }

    void onMoveBegin(MoveGestureDetector detector) {
        for (OnMoveListener listener : moveListeners) listener.onMoveBegin(detector);
    }

    /** Drags the map by the finger's movement (pixels): the point under the finger stays under it. */
    void onMove(MoveGestureDetector detector, float dx, float dy) {
        final LatLng target = projection.fromScreenLocation(new PointF(getWidth() / 2 - dx, getHeight() / 2 - dy));
        for (OnMoveListener listener : moveListeners) listener.onMove(detector);
        cameraPosition = new CameraPosition(target, cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing);
        for (OnCameraMoveListener listener : cameraMoveListeners) listener.onCameraMove();
    }

    void onMoveEnd(MoveGestureDetector detector) {
        for (OnMoveListener listener : moveListeners) listener.onMoveEnd(detector);
        for (OnCameraIdleListener listener : cameraIdleListeners) listener.onCameraIdle();
    }

    void onFling() {
        for (OnFlingListener listener : flingListeners) listener.onFling();
    }

    void onScaleBegin(StandardScaleGestureDetector detector) {
        for (OnScaleListener listener : scaleListeners) listener.onScaleBegin(detector);
    }

    void onScale(StandardScaleGestureDetector detector, double zoomBy) {
        for (OnScaleListener listener : scaleListeners) listener.onScale(detector);
        double zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, cameraPosition.zoom + zoomBy));
        cameraPosition = new CameraPosition(cameraPosition.target, zoom, cameraPosition.tilt, cameraPosition.bearing);
        for (OnCameraMoveListener listener : cameraMoveListeners) listener.onCameraMove();
    }

    void onScaleEnd(StandardScaleGestureDetector detector) {
        for (OnScaleListener listener : scaleListeners) listener.onScaleEnd(detector);
        for (OnCameraIdleListener listener : cameraIdleListeners) listener.onCameraIdle();
    }

    boolean onRotateBegin(RotateGestureDetector detector) {
        for (OnRotateListener listener : rotateListeners) listener.onRotateBegin(detector);
        return true;
    }

    void onRotate(RotateGestureDetector detector, double degrees) {
        for (OnRotateListener listener : rotateListeners) listener.onRotate(detector);
        double bearing = ((cameraPosition.bearing + degrees) % 360 + 360) % 360;
        cameraPosition = new CameraPosition(cameraPosition.target, cameraPosition.zoom, cameraPosition.tilt, bearing);
        for (OnCameraMoveListener listener : cameraMoveListeners) listener.onCameraMove();
    }

    void onRotateEnd(RotateGestureDetector detector) {
        for (OnRotateListener listener : rotateListeners) listener.onRotateEnd(detector);
        for (OnCameraIdleListener listener : cameraIdleListeners) listener.onCameraIdle();
    }

    void restoreCamera(CameraPosition position) {
        cameraPosition = position;
    }

    void onDestroy() {
        if (style != null) style.clear();
        awaitingStyleGetters.clear();
        mapClickListeners.clear();
        mapLongClickListeners.clear();
        moveListeners.clear();
        rotateListeners.clear();
        scaleListeners.clear();
        flingListeners.clear();
        cameraMoveListeners.clear();
        cameraIdleListeners.clear();
        if (locationComponent != null) locationComponent.onDestroy();
    }

    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        boolean onMapLongClick(LatLng point);
    }

    public interface OnMoveListener {
        void onMoveBegin(MoveGestureDetector detector);

        void onMove(MoveGestureDetector detector);

        void onMoveEnd(MoveGestureDetector detector);
    }

    public interface OnRotateListener {
        void onRotateBegin(RotateGestureDetector detector);

        void onRotate(RotateGestureDetector detector);

        void onRotateEnd(RotateGestureDetector detector);
    }

    public interface OnScaleListener {
        void onScaleBegin(StandardScaleGestureDetector detector);

        void onScale(StandardScaleGestureDetector detector);

        void onScaleEnd(StandardScaleGestureDetector detector);
    }

    public interface OnFlingListener {
        void onFling();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }
}
