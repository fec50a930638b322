// Stand-in for com.mapbox.mapboxsdk.location.engine.LocationEngineResult of the MapLibre Android SDK 9.6.0: the
// locations a LocationEngine reports.
package com.mapbox.mapboxsdk.location.engine;

import android.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationEngineResult {
    private final List<Location> locations;

    private LocationEngineResult(List<Location> locations) {
        this.locations = Collections.unmodifiableList(locations);
    }

    public static LocationEngineResult create(Location location) {
        List<Location> locations = new ArrayList<>();
        if (location != null) locations.add(location);
        return new LocationEngineResult(locations);
    }

    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }

}
