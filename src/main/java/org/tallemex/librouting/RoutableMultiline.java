/*
 * Couples an ordered list of GeoPoints with an integer streetType. The list reference is stored as
 * given, so getPoints returns the caller's own list, and later edits to that list stay visible
 * here.
 */
package org.tallemex.librouting;

import java.util.ArrayList;

public final class RoutableMultiline {
    /*package*/ final ArrayList<GeoPoint> points;
    /*package*/ final int streetType;

    public RoutableMultiline(ArrayList<GeoPoint> points, int streetType) {
        this.points = points;
        this.streetType = streetType;
    }

    public ArrayList<GeoPoint> getPoints() {
        return points;
    }

    public int getStreetType() {
        return streetType;
    }

    @Override
    public String toString() {
        return "RoutableMultiline{" +
                "points=" + points +
                "," + "streetType=" + streetType +
                "}";
    }
}
