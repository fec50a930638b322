// Stand-in for com.mapbox.mapboxsdk.location.engine.LocationEngineRequest of the MapLibre Android SDK 9.6.0: how often
// a LocationEngine is asked for locations.
package com.mapbox.mapboxsdk.location.engine;

public final class LocationEngineRequest {
    private final long interval;

    private LocationEngineRequest(long interval) {
        this.interval = interval;
    }

    public static final class Builder {
        private final long interval;

        public Builder(long interval) {
            this.interval = interval;
        }

        public LocationEngineRequest build() {
            return new LocationEngineRequest(interval);
        }
    }
}
