/*
 * Describes one part of a route, tagged by a RoutePartType. It records the part's end point both
 * as given and as placed on the route, the remaining time and distance to that end, the part's own
 * duration and length, and two progress flags. Every field is final and set once by the
 * constructor, and each getter returns its field unchanged. An instance is therefore a snapshot,
 * and reflecting newer progress takes a new instance.
 */
package org.tallemex.librouting;

public final class RoutePartInfo {
    /*package*/ final int timeToEnd;
    /*package*/ final int distanceToEnd;
    /*package*/ final double endIndex;
    /*package*/ final GeoPoint endPoint;
    /*package*/ final GeoPoint endPointOnRoute;
    /*package*/ final RoutePartType type;
    /*package*/ final int duration;
    /*package*/ final int length;
    /*package*/ final boolean nearEnd;
    /*package*/ final boolean completed;

    public RoutePartInfo(int timeToEnd, int distanceToEnd, double endIndex, GeoPoint endPoint, GeoPoint endPointOnRoute, RoutePartType type, int duration, int length, boolean nearEnd, boolean completed) {
        this.timeToEnd = timeToEnd;
        this.distanceToEnd = distanceToEnd;
        this.endIndex = endIndex;
        this.endPoint = endPoint;
        this.endPointOnRoute = endPointOnRoute;
        this.type = type;
        this.duration = duration;
        this.length = length;
        this.nearEnd = nearEnd;
        this.completed = completed;
    }

    public int getTimeToEnd() {
        return timeToEnd;
    }

    public int getDistanceToEnd() {
        return distanceToEnd;
    }

    public double getEndIndex() {
        return endIndex;
    }

    public GeoPoint getEndPoint() {
        return endPoint;
    }

    public GeoPoint getEndPointOnRoute() {
        return endPointOnRoute;
    }

    public RoutePartType getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public int getLength() {
        return length;
    }

    public boolean getNearEnd() {
        return nearEnd;
    }

    public boolean getCompleted() {
        return completed;
    }

    @Override
    public String toString() {
        return "RoutePartInfo{" +
                "timeToEnd=" + timeToEnd +
                "," + "distanceToEnd=" + distanceToEnd +
                "," + "endIndex=" + endIndex +
                "," + "endPoint=" + endPoint +
                "," + "endPointOnRoute=" + endPointOnRoute +
                "," + "type=" + type +
                "," + "duration=" + duration +
                "," + "length=" + length +
                "," + "nearEnd=" + nearEnd +
                "," + "completed=" + completed +
                "}";
    }
}
