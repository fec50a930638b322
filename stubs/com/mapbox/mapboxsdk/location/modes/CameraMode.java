// Stand-in for com.mapbox.mapboxsdk.location.modes.CameraMode of the MapLibre Android SDK 9.6.0 (the values used).
package com.mapbox.mapboxsdk.location.modes;

public final class CameraMode {
    public static final int NONE = 8;

    private CameraMode() {
    }
}
