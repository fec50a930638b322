// Stand-in for com.mapbox.mapboxsdk.maps.OnMapReadyCallback of the MapLibre Android SDK 9.6.0.
package com.mapbox.mapboxsdk.maps;

public interface OnMapReadyCallback {
    void onMapReady(MapboxMap mapboxMap);
}
