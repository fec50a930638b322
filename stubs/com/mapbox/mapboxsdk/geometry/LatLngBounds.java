// Stand-in for com.mapbox.mapboxsdk.geometry.LatLngBounds of the MapLibre Android SDK 9.6.0: a north/east/south/west box.
package com.mapbox.mapboxsdk.geometry;

import java.util.ArrayList;
import java.util.List;

public class LatLngBounds {
    private final double latNorth;
    private final double lonEast;
    private final double latSouth;
    private final double lonWest;

    LatLngBounds(double north, double east, double south, double west) {
        this.latNorth = north;
        this.lonEast = east;
        this.latSouth = south;
        this.lonWest = west;
    }

    public static LatLngBounds from(double latNorth, double lonEast, double latSouth, double lonWest) {
        if (latNorth < latSouth) {
            throw new IllegalArgumentException("latNorth cannot be less than latSouth");
        }
        return new LatLngBounds(latNorth, lonEast, latSouth, lonWest);
    }

    public double getLatNorth() { return latNorth; }

    public double getLatSouth() { return latSouth; }

    public double getLonEast() { return lonEast; }

    public double getLonWest() { return lonWest; }

    public LatLng getCenter() { return new LatLng((latNorth + latSouth) / 2, (lonEast + lonWest) / 2); }

    public LatLng getNorthEast() { return new LatLng(latNorth, lonEast); }

    public LatLng getSouthWest() { return new LatLng(latSouth, lonWest); }

    public LatLng getNorthWest() { return new LatLng(latNorth, lonWest); }

    public LatLng getSouthEast() { return new LatLng(latSouth, lonEast); }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LatLngBounds)) return false;
        LatLngBounds b = (LatLngBounds) o;
        return latNorth == b.latNorth && latSouth == b.latSouth && lonEast == b.lonEast && lonWest == b.lonWest;
    }

    @Override
    public int hashCode() {
        return (int) ((latNorth + 90) + ((latSouth + 90) * 1000) + ((lonEast + 180) * 1000000) + ((lonWest + 180) * 1000000000));
    }

    @Override
    public String toString() {
        return "N:" + latNorth + "; E:" + lonEast + "; S:" + latSouth + "; W:" + lonWest;
    }

    public static final class Builder {
        private final List<LatLng> points = new ArrayList<>();

        public Builder include(LatLng latLng) {
            points.add(latLng);
            return this;
        }

        public Builder includes(List<LatLng> latLngs) {
            points.addAll(latLngs);
            return this;
        }

        public LatLngBounds build() {
            if (points.size() < 2) {
                throw new IllegalStateException("Cannot create a LatLngBounds from " + points.size() + " items");
            }
            double north = -90, south = 90, east = -180, west = 180;
            for (LatLng p : points) {
                north = Math.max(north, p.getLatitude());
                south = Math.min(south, p.getLatitude());
                east = Math.max(east, p.getLongitude());
                west = Math.min(west, p.getLongitude());
            }
            return new LatLngBounds(north, east, south, west);
        }
    }
}
