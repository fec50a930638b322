// Stand-in for com.mapbox.mapboxsdk.location.LocationComponentActivationOptions of the MapLibre Android SDK 9.6.0:
// what the LocationComponent is activated with (style, location engine, options).
package com.mapbox.mapboxsdk.location;

import android.content.Context;

import com.mapbox.mapboxsdk.location.engine.LocationEngine;
import com.mapbox.mapboxsdk.maps.Style;

public final class LocationComponentActivationOptions {
    private final Context context;
    private final Style style;
    private final LocationEngine locationEngine;
    private final LocationComponentOptions locationComponentOptions;
    private final boolean useDefaultLocationEngine;

    private LocationComponentActivationOptions(Builder b) {
        context = b.context;
        style = b.style;
        locationEngine = b.locationEngine;
        locationComponentOptions = b.locationComponentOptions;
        useDefaultLocationEngine = b.useDefaultLocationEngine;
    }

    public static Builder builder(Context context, Style fullyLoadedMapStyle) {
        return new Builder(context, fullyLoadedMapStyle);
    }

    public LocationEngine locationEngine() { return locationEngine; }

    public LocationComponentOptions locationComponentOptions() { return locationComponentOptions; }

    public static final class Builder {
        private final Context context;
        private final Style style;
        private LocationEngine locationEngine;
        private LocationComponentOptions locationComponentOptions;
        private boolean useDefaultLocationEngine = true;

        public Builder(Context context, Style style) {
            this.context = context;
            this.style = style;
        }

        public Builder locationEngine(LocationEngine locationEngine) {
            this.locationEngine = locationEngine;
            return this;
        }

        public Builder useDefaultLocationEngine(boolean useDefaultLocationEngine) {
            this.useDefaultLocationEngine = useDefaultLocationEngine;
            return this;
        }

        public Builder locationComponentOptions(LocationComponentOptions options) {
            this.locationComponentOptions = options;
            return this;
        }

        public LocationComponentActivationOptions build() {
            if (style == null || !style.isFullyLoaded()) {
                throw new IllegalArgumentException("Style in LocationComponentActivationOptions has to be fully loaded.");
            }
            return new LocationComponentActivationOptions(this);
        }
    }
}
