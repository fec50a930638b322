package org.tallemex.librouting;

public final class GeoPoint {
    /*package*/ final int lat;
    /*package*/ final int lon;

    public GeoPoint(int lat, int lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public int getLat() {
        return lat;
    }

    public int getLon() {
        return lon;
    }

    @Override
    public String toString() {
        return "GeoPoint{" +
                "lat=" + lat +
                "," + "lon=" + lon +
                "}";
    }
}
