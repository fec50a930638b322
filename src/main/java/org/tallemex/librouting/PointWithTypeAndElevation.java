/*
 * Carries one route point: a GeoPoint, an integer endsType and a double elevation, stored as
 * passed and returned unchanged by the getters. It is the element type of the route list in
 * OfflineRoutingResult and of the route accessors on ServiceInterface.
 */
package org.tallemex.librouting;

public final class PointWithTypeAndElevation {
    /*package*/ final GeoPoint point;
    /*package*/ final int endsType;
    /*package*/ final double elevation;

    public PointWithTypeAndElevation(GeoPoint point, int endsType, double elevation) {
        this.point = point;
        this.endsType = endsType;
        this.elevation = elevation;
    }

    public GeoPoint getPoint() {
        return point;
    }

    public int getEndsType() {
        return endsType;
    }

    public double getElevation() {
        return elevation;
    }

    @Override
    public String toString() {
        return "PointWithTypeAndElevation{" +
                "point=" + point +
                "," + "endsType=" + endsType +
                "," + "elevation=" + elevation +
                "}";
    }
}
