// Stand-in for com.mapbox.mapboxsdk.offline.OfflineTilePyramidRegionDefinition of the MapLibre Android SDK 9.6.0: an
// offline region given by a style, bounds and a zoom range.
package com.mapbox.mapboxsdk.offline;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public class OfflineTilePyramidRegionDefinition implements OfflineRegionDefinition {
    private final String styleURL;
    private final LatLngBounds bounds;
    private final double minZoom;
    private final double maxZoom;
    private final float pixelRatio;

    public OfflineTilePyramidRegionDefinition(String styleURL, LatLngBounds bounds, double minZoom, double maxZoom,
                                              float pixelRatio) {
        this.styleURL = styleURL;
        this.bounds = bounds;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.pixelRatio = pixelRatio;
    }

    @Override
    public LatLngBounds getBounds() { return bounds; }

    @Override
    public double getMinZoom() { return minZoom; }

    @Override
    public double getMaxZoom() { return maxZoom; }

}
