// Stand-in for com.mapbox.mapboxsdk.offline.OfflineRegionError of the MapLibre Android SDK 9.6.0: a download error.
package com.mapbox.mapboxsdk.offline;

public class OfflineRegionError {
    private final String reason;
    private final String message;

    OfflineRegionError(String reason, String message) {
        this.reason = reason;
        this.message = message;
    }

    @Override
    public String toString() {
        return "OfflineRegionError{reason='" + reason + "', message='" + message + "'}";
    }
}
