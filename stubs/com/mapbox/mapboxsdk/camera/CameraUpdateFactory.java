// Stand-in for com.mapbox.mapboxsdk.camera.CameraUpdateFactory of the MapLibre Android SDK 9.6.0: builds camera
// updates; bounds and padding are resolved through the map's projection on its view size.
package com.mapbox.mapboxsdk.camera;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Projection;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
        return new CameraUpdate() {
            @Override
            public CameraPosition getCameraPosition(MapboxMap mapboxMap) {
                return cameraPosition;
            }
        };
    }

    public static CameraUpdate bearingTo(final double bearing) {
        return new CameraUpdate() {
            @Override
            public CameraPosition getCameraPosition(MapboxMap mapboxMap) {
                return new CameraPosition.Builder(mapboxMap.getCameraPosition()).bearing(bearing).build();
            }
        };
    }

    public static CameraUpdate zoomTo(final double zoom) {
        return new CameraUpdate() {
            @Override
            public CameraPosition getCameraPosition(MapboxMap mapboxMap) {
                return new CameraPosition.Builder(mapboxMap.getCameraPosition()).zoom(zoom).build();
            }
        };
    }

    /** Moves the camera so that the point shows in the middle of the view part left free by the padding (pixels). */
    public static CameraUpdate newLatLngPadding(final LatLng latLng, final double left, final double top,
                                                final double right, final double bottom) {
        return new CameraUpdate() {
            @Override
            public CameraPosition getCameraPosition(MapboxMap mapboxMap) {
                Projection projection = mapboxMap.getProjection();
                PointF now = projection.toScreenLocation(latLng);
                double wantedX = (mapboxMap.getWidth() + left - right) / 2;
                double wantedY = (mapboxMap.getHeight() + top - bottom) / 2;
                LatLng target = projection.fromScreenLocation(new PointF(
                        (float) (mapboxMap.getWidth() / 2 + now.x - wantedX),
                        (float) (mapboxMap.getHeight() / 2 + now.y - wantedY)));
                return new CameraPosition.Builder(mapboxMap.getCameraPosition()).target(target).build();
            }
        };
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        return newLatLngBounds(bounds, -1, -1, paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, double bearing, double tilt, int padding) {
        return newLatLngBounds(bounds, bearing, tilt, padding, padding, padding, padding);
    }

    /** A negative bearing or tilt keeps the current one. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final double bearing, final double tilt,
                                               final int paddingLeft, final int paddingTop,
                                               final int paddingRight, final int paddingBottom) {
        return new CameraUpdate() {
            @Override
            public CameraPosition getCameraPosition(MapboxMap mapboxMap) {
                CameraPosition current = mapboxMap.getCameraPosition();
                return mapboxMap.getCameraForLatLngBounds(bounds,
                        new int[]{paddingLeft, paddingTop, paddingRight, paddingBottom},
                        bearing < 0 ? current.bearing : bearing,
                        tilt < 0 ? current.tilt : tilt);
            }
        };
    }
}
