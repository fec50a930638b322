// Stand-in for com.mapbox.mapboxsdk.maps.UiSettings of the MapLibre Android SDK 9.6.0: the map's UI and gesture
// settings (kept; the stand-in map draws no compass, logo or attribution).
package com.mapbox.mapboxsdk.maps;

import android.view.Gravity;

public final class UiSettings {
    private boolean compassEnabled = true;
    private boolean rotateGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;
    private boolean logoEnabled = true;
    private boolean attributionEnabled = true;
    private AttributionDialogManager attributionDialogManager;
    private int attributionGravity = Gravity.BOTTOM | Gravity.START;
    private int attributionTintColor = -1;
    private final int[] attributionMargins = new int[4];

    UiSettings() {
    }

    public boolean isCompassEnabled() { return compassEnabled; }

    public void setCompassEnabled(boolean enabled) { compassEnabled = enabled; }

    public boolean isRotateGesturesEnabled() { return rotateGesturesEnabled; }

    public void setRotateGesturesEnabled(boolean enabled) { rotateGesturesEnabled = enabled; }

    public boolean isTiltGesturesEnabled() { return tiltGesturesEnabled; }

    public void setTiltGesturesEnabled(boolean enabled) { tiltGesturesEnabled = enabled; }

    public boolean isLogoEnabled() { return logoEnabled; }

    public void setLogoEnabled(boolean enabled) { logoEnabled = enabled; }

    public boolean isAttributionEnabled() { return attributionEnabled; }

    public void setAttributionEnabled(boolean enabled) { attributionEnabled = enabled; }

    public AttributionDialogManager getAttributionDialogManager() { return attributionDialogManager; }

    public void setAttributionDialogManager(AttributionDialogManager manager) { attributionDialogManager = manager; }

    public int getAttributionGravity() { return attributionGravity; }

    public void setAttributionGravity(int gravity) { attributionGravity = gravity; }

    public void setAttributionTintColor(int tintColor) { attributionTintColor = tintColor; }

    public void setAttributionMargins(int left, int top, int right, int bottom) {
        attributionMargins[0] = left;
        attributionMargins[1] = top;
        attributionMargins[2] = right;
        attributionMargins[3] = bottom;
    }
}
