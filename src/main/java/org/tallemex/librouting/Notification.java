package org.tallemex.librouting;

import java.util.ArrayList;

public final class Notification {
    /*package*/ final NotificationDistanceType distanceType;
    /*package*/ final int distance;
    /*package*/ final NotificationRelation relation;
    /*package*/ final NotificationType type;
    /*package*/ final ArrayList<TurnDescription> turns;
    /*package*/ final POIInRange poi;
    /*package*/ final Direction direction;
    /*package*/ final double rangeStart;
    /*package*/ final double rangeEnd;
    /*package*/ final String streetName;
    /*package*/ final String destinationName;

    public Notification(NotificationDistanceType distanceType, int distance, NotificationRelation relation, NotificationType type, ArrayList<TurnDescription> turns, POIInRange poi, Direction direction, double rangeStart, double rangeEnd, String streetName, String destinationName) {
        this.distanceType = distanceType;
        this.distance = distance;
        this.relation = relation;
        this.type = type;
        this.turns = turns;
        this.poi = poi;
        this.direction = direction;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.streetName = streetName;
        this.destinationName = destinationName;
    }

    public NotificationDistanceType getDistanceType() {
        return distanceType;
    }

    public int getDistance() {
        return distance;
    }

    public NotificationRelation getRelation() {
        return relation;
    }

    public NotificationType getType() {
        return type;
    }

    public ArrayList<TurnDescription> getTurns() {
        return turns;
    }

    public POIInRange getPoi() {
        return poi;
    }

    public Direction getDirection() {
        return direction;
    }

    public double getRangeStart() {
        return rangeStart;
    }

    public double getRangeEnd() {
        return rangeEnd;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getDestinationName() {
        return destinationName;
    }

    @Override
    public String toString() {
        return "Notification{" +
                "distanceType=" + distanceType +
                "," + "distance=" + distance +
                "," + "relation=" + relation +
                "," + "type=" + type +
                "," + "turns=" + turns +
                "," + "poi=" + poi +
                "," + "direction=" + direction +
                "," + "rangeStart=" + rangeStart +
                "," + "rangeEnd=" + rangeEnd +
                "," + "streetName=" + streetName +
                "," + "destinationName=" + destinationName +
                "}";
    }
}
