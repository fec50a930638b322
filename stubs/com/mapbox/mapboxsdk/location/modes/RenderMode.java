// Stand-in for com.mapbox.mapboxsdk.location.modes.RenderMode of the MapLibre Android SDK 9.6.0 (the values used).
package com.mapbox.mapboxsdk.location.modes;

public final class RenderMode {
    public static final int GPS = 8;
    public static final int NORMAL = 18;

    private RenderMode() {
    }
}
