/*
 * Bundles a route result into one object: raw bytes, the list of route points, totals for
 * distance, duration, climb and descent, the routing version, map timestamp and map version, a
 * profile name and a list of per-part summaries. The constructor stores each argument as given,
 * and each getter returns the stored value. The byte array and both lists are therefore the
 * caller's own instances. Changes made to them later show through every getter, even though the
 * fields themselves are final.
 */
package org.tallemex.librouting;

import java.util.ArrayList;

public final class OfflineRoutingResult {
    /*package*/ final byte[] binary;
    /*package*/ final ArrayList<PointWithTypeAndElevation> route;
    /*package*/ final double distanceInMeters;
    /*package*/ final int estimatedDurationInSeconds;
    /*package*/ final int totalClimbM;
    /*package*/ final int totalDescentM;
    /*package*/ final String routingVersion;
    /*package*/ final String mapTimestamp;
    /*package*/ final int mapVersion;
    /*package*/ final String profile;
    /*package*/ final ArrayList<RoutePartInfo> parts;

    /**
     * Performs no checks and takes no defensive copies, so null values and empty lists pass
     * through unchanged.
     */
    public OfflineRoutingResult(byte[] binary, ArrayList<PointWithTypeAndElevation> route, double distanceInMeters, int estimatedDurationInSeconds, int totalClimbM, int totalDescentM, String routingVersion, String mapTimestamp, int mapVersion, String profile, ArrayList<RoutePartInfo> parts) {
        this.binary = binary;
        this.route = route;
        this.distanceInMeters = distanceInMeters;
        this.estimatedDurationInSeconds = estimatedDurationInSeconds;
        this.totalClimbM = totalClimbM;
        this.totalDescentM = totalDescentM;
        this.routingVersion = routingVersion;
        this.mapTimestamp = mapTimestamp;
        this.mapVersion = mapVersion;
        this.profile = profile;
        this.parts = parts;
    }

    public byte[] getBinary() {
        return binary;
    }

    public ArrayList<PointWithTypeAndElevation> getRoute() {
        return route;
    }

    public double getDistanceInMeters() {
        return distanceInMeters;
    }

    public int getEstimatedDurationInSeconds() {
        return estimatedDurationInSeconds;
    }

    public int getTotalClimbM() {
        return totalClimbM;
    }

    public int getTotalDescentM() {
        return totalDescentM;
    }

    public String getRoutingVersion() {
        return routingVersion;
    }

    public String getMapTimestamp() {
        return mapTimestamp;
    }

    public int getMapVersion() {
        return mapVersion;
    }

    public String getProfile() {
        return profile;
    }

    public ArrayList<RoutePartInfo> getParts() {
        return parts;
    }

    @Override
    public String toString() {
        // The byte array is concatenated as an array reference, so the text shows its type and
        // identity hash, not its bytes. Both lists print through ArrayList.toString, one entry per
        // element.
        return "OfflineRoutingResult{" +
                "binary=" + binary +
                "," + "route=" + route +
                "," + "distanceInMeters=" + distanceInMeters +
                "," + "estimatedDurationInSeconds=" + estimatedDurationInSeconds +
                "," + "totalClimbM=" + totalClimbM +
                "," + "totalDescentM=" + totalDescentM +
                "," + "routingVersion=" + routingVersion +
                "," + "mapTimestamp=" + mapTimestamp +
                "," + "mapVersion=" + mapVersion +
                "," + "profile=" + profile +
                "," + "parts=" + parts +
                "}";
    }
}
