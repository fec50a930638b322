// Stand-in for com.mapbox.mapboxsdk.maps.Projection of the MapLibre Android SDK 9.6.0: converts between geographic
// positions and view pixels in Web Mercator (512 px tiles at the display density), from the camera's target, zoom
// and bearing and the map view's size; tilt is not drawn and not taken into account.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.geometry.VisibleRegion;

public class Projection {
    static final double TILE_SIZE = 512;
    static final double MAX_LATITUDE = 85.051128779806604;

    private final MapboxMap mapboxMap;

    Projection(MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
    }

    public PointF toScreenLocation(LatLng location) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        double size = worldSize(camera.zoom, mapboxMap.pixelRatio());
        double[] point = project(location, size), center = project(camera.target, size);
        double dx = point[0] - center[0], dy = point[1] - center[1];
        double b = Math.toRadians(camera.bearing), cos = Math.cos(b), sin = Math.sin(b);
        return new PointF((float) (mapboxMap.getWidth() / 2 + dx * cos + dy * sin),
                (float) (mapboxMap.getHeight() / 2 - dx * sin + dy * cos));
    }

    public LatLng fromScreenLocation(PointF point) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        double size = worldSize(camera.zoom, mapboxMap.pixelRatio());
        double[] center = project(camera.target, size);
        double sx = point.x - mapboxMap.getWidth() / 2, sy = point.y - mapboxMap.getHeight() / 2;
        double b = Math.toRadians(camera.bearing), cos = Math.cos(b), sin = Math.sin(b);
        return unproject(center[0] + sx * cos - sy * sin, center[1] + sx * sin + sy * cos, size);
    }

    public VisibleRegion getVisibleRegion() {
        float w = mapboxMap.getWidth(), h = mapboxMap.getHeight();
        LatLng farLeft = fromScreenLocation(new PointF(0, 0));
        LatLng farRight = fromScreenLocation(new PointF(w, 0));
        LatLng nearLeft = fromScreenLocation(new PointF(0, h));
        LatLng nearRight = fromScreenLocation(new PointF(w, h));
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(farLeft).include(farRight).include(nearLeft).include(nearRight)
                .build();
        return new VisibleRegion(farLeft, farRight, nearLeft, nearRight, bounds);
    }

    static double worldSize(double zoom, double pixelRatio) {
        return TILE_SIZE * Math.pow(2, zoom) * pixelRatio;
    }

    static double clampLatitude(double latitude) {
        return Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
    }

    static double[] project(LatLng latLng, double worldSize) {
        double lat = Math.toRadians(clampLatitude(latLng.getLatitude()));
        double x = (latLng.getLongitude() + 180) / 360 * worldSize;
        double y = (0.5 - Math.log(Math.tan(Math.PI / 4 + lat / 2)) / (2 * Math.PI)) * worldSize;
        return new double[]{x, y};
    }

    static LatLng unproject(double x, double y, double worldSize) {
        double lon = x / worldSize * 360 - 180;
        lon = ((lon + 180) % 360 + 360) % 360 - 180;
        double n = Math.PI - 2 * Math.PI * y / worldSize;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(clampLatitude(lat), lon);
    }
}
