// Stand-in for com.mapbox.mapboxsdk.offline.OfflineRegionDefinition of the MapLibre Android SDK 9.6.0: the area and
// zoom range of an offline region.
package com.mapbox.mapboxsdk.offline;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public interface OfflineRegionDefinition {
    LatLngBounds getBounds();

    double getMinZoom();

    double getMaxZoom();

}
