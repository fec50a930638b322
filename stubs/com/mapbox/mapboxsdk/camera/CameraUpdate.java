// Stand-in for com.mapbox.mapboxsdk.camera.CameraUpdate of the MapLibre Android SDK 9.6.0: a change of the camera,
// resolved against a map into the camera position it leads to.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public interface CameraUpdate {
    CameraPosition getCameraPosition(MapboxMap mapboxMap);
}
