// Stand-in for com.mapbox.mapboxsdk.maps.MapView of the MapLibre Android SDK 9.6.0 (whose renderer is native): a
// FrameLayout that draws no map. It owns the MapboxMap, hands it out through getMapAsync (posted on the main looper
// until the map is ready, a turn of the looper after the view is made, then at once: a loaded style is still current),
// turns touches into map gestures with the gestures library (tap -> click listeners, long press, drag -> camera
// move, pinch -> zoom, twist -> rotate) and a performClick() into a click at the last touch point or the view center,
// and keeps the camera over onSaveInstanceState/onCreate.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.mapbox.android.gestures.AndroidGesturesManager;
import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.android.gestures.RotateGestureDetector;
import com.mapbox.android.gestures.StandardGestureDetector;
import com.mapbox.android.gestures.StandardScaleGestureDetector;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class MapView extends FrameLayout {
    private static final String STATE_CAMERA = "mapbox_cameraPosition";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MapboxMap mapboxMap = new MapboxMap(this);
    private AndroidGesturesManager gestures;
    private PointF clickPoint;
    private boolean destroyed;
    private boolean ready;

    public MapView(Context context) {
        super(context);
        initialize(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
            }
        });
        setWillNotDraw(true);
        setClickable(true);
        setLongClickable(true);
        gestures = new AndroidGesturesManager(context);
        gestures.setStandardGestureListener(new StandardGestureDetector.SimpleStandardOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                mapboxMap.onClick(new PointF(e.getX(), e.getY()));
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                mapboxMap.onLongClick(new PointF(e.getX(), e.getY()));
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                mapboxMap.onFling();
                return true;
            }
        });
        gestures.setMoveGestureListener(new MoveGestureDetector.OnMoveGestureListener() {
            @Override
            public boolean onMoveBegin(MoveGestureDetector detector) {
                mapboxMap.onMoveBegin(detector);
                return true;
            }

            @Override
            public boolean onMove(MoveGestureDetector detector, float distanceX, float distanceY) {
                mapboxMap.onMove(detector, -distanceX, -distanceY);
                return true;
            }

            @Override
            public void onMoveEnd(MoveGestureDetector detector, float velocityX, float velocityY) {
                mapboxMap.onMoveEnd(detector);
            }
        });
        gestures.setStandardScaleGestureListener(new StandardScaleGestureDetector.StandardOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(StandardScaleGestureDetector detector) {
                mapboxMap.onScaleBegin(detector);
                return true;
            }

            @Override
            public boolean onScale(StandardScaleGestureDetector detector) {
                mapboxMap.onScale(detector, Math.log(detector.getScaleFactor()) / Math.log(2));
                return true;
            }

            @Override
            public void onScaleEnd(StandardScaleGestureDetector detector, float velocityX, float velocityY) {
                mapboxMap.onScaleEnd(detector);
            }
        });
        gestures.setRotateGestureListener(new RotateGestureDetector.OnRotateGestureListener() {
            @Override
            public boolean onRotateBegin(RotateGestureDetector detector) {
                return mapboxMap.getUiSettings().isRotateGesturesEnabled() && mapboxMap.onRotateBegin(detector);
            }

            @Override
            public boolean onRotate(RotateGestureDetector detector, float rotationDegreesSinceLast, float rotationDegreesSinceFirst) {
                mapboxMap.onRotate(detector, rotationDegreesSinceLast);
                return true;
            }

            @Override
            public void onRotateEnd(RotateGestureDetector detector, float velocityX, float velocityY, float angularVelocity) {
                mapboxMap.onRotateEnd(detector);
            }
        });
    }

    /** Hands the map to the callback: at once on the main thread once it is ready, else posted (not once destroyed). */
    public void getMapAsync(final OnMapReadyCallback callback) {
        if (ready && !destroyed && Looper.myLooper() == Looper.getMainLooper()) {
            callback.onMapReady(mapboxMap);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) callback.onMapReady(mapboxMap);
            }
        });
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (destroyed || !isEnabled()) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            clickPoint = new PointF(event.getX(), event.getY());
        }
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** A click without a touch gesture goes to the map at the last touch point, or at the view center. */
    @Override
    public boolean performClick() {
        super.performClick();
        PointF point = clickPoint != null ? clickPoint : new PointF(getWidth() / 2f, getHeight() / 2f);
        clickPoint = null;
        if (!destroyed) mapboxMap.onClick(point);
        return true;
    }

    // Lifecycle

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_CAMERA)) {
            double[] c = savedInstanceState.getDoubleArray(STATE_CAMERA);
            if (c != null && c.length == 5) {
                mapboxMap.restoreCamera(new CameraPosition(new LatLng(c[0], c[1]), c[2], c[3], c[4]));
            }
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition c = mapboxMap.getCameraPosition();
        outState.putDoubleArray(STATE_CAMERA, new double[]{
                c.target.getLatitude(), c.target.getLongitude(), c.zoom, c.tilt, c.bearing});
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
        AttributionDialogManager attribution = mapboxMap.getUiSettings().getAttributionDialogManager();
        if (attribution != null) attribution.onStop();
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        if (destroyed) return;
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        mapboxMap.onDestroy();
    }
}
