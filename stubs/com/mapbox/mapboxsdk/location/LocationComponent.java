// Stand-in for com.mapbox.mapboxsdk.location.LocationComponent of the MapLibre Android SDK 9.6.0: the map's user
// location. Activated with a location engine; while enabled it takes the engine's locations (keeping the last one)
// and, in a tracking camera mode, moves the camera to them. The puck itself is not drawn.
package com.mapbox.mapboxsdk.location;

import android.location.Location;
import android.os.Looper;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.engine.LocationEngine;
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback;
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest;
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public final class LocationComponent {
    private static final long DEFAULT_INTERVAL_MILLIS = 1000;

    private final MapboxMap mapboxMap;
    private LocationComponentOptions options;
    private LocationEngine locationEngine;
    private boolean activated;
    private boolean enabled;
    private int cameraMode = CameraMode.NONE;
    private int renderMode = RenderMode.NORMAL;
    private Location lastLocation;

    private final LocationEngineCallback<LocationEngineResult> callback = new LocationEngineCallback<LocationEngineResult>() {
        @Override
        public void onSuccess(LocationEngineResult result) {
            Location location = result.getLastLocation();
            if (location == null || !enabled) return;
            lastLocation = location;
            if (cameraMode != CameraMode.NONE) {
                mapboxMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                        .target(new LatLng(location.getLatitude(), location.getLongitude())).build()));
            }
        }

        @Override
        public void onFailure(Exception exception) {
        }
    };

    public LocationComponent(MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
    }

    public void activateLocationComponent(LocationComponentActivationOptions activationOptions) {
        boolean wasEnabled = enabled;
        if (wasEnabled) setLocationComponentEnabled(false);
        options = activationOptions.locationComponentOptions();
        locationEngine = activationOptions.locationEngine();
        activated = true;
        if (wasEnabled) setLocationComponentEnabled(true);
    }

    public boolean isLocationComponentActivated() {
        return activated;
    }

    public boolean isLocationComponentEnabled() {
        return enabled;
    }

    public void setLocationComponentEnabled(boolean isEnabled) {
        checkActivationState();
        if (isEnabled == enabled) return;
        enabled = isEnabled;
        if (locationEngine == null) return;
        if (isEnabled) {
            locationEngine.requestLocationUpdates(new LocationEngineRequest.Builder(DEFAULT_INTERVAL_MILLIS).build(),
                    callback, Looper.getMainLooper());
            locationEngine.getLastLocation(callback);
        } else {
            locationEngine.removeLocationUpdates(callback);
        }
    }

    public void applyStyle(LocationComponentOptions options) {
        checkActivationState();
        this.options = options;
    }

    public void setCameraMode(int cameraMode) {
        checkActivationState();
        this.cameraMode = cameraMode;
    }

    public int getRenderMode() {
        checkActivationState();
        return renderMode;
    }

    public void setRenderMode(int renderMode) {
        checkActivationState();
        this.renderMode = renderMode;
    }

    /** Called when the map is destroyed: stops taking locations. */
    public void onDestroy() {
        if (enabled && locationEngine != null) locationEngine.removeLocationUpdates(callback);
        enabled = false;
    }

    private void checkActivationState() {
        if (!activated) {
            throw new IllegalStateException("The LocationComponent has to be activated with one of the "
                    + "LocationComponent#activateLocationComponent overloads before any other methods are invoked.");
        }
    }
}
