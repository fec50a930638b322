/*
 * Describes one manoeuvre: its TurnType, a Direction, the StreetDescription of the street entered
 * next, a roundabout exit number, and flags for getting on a bike and getting off a ferry. All six
 * values are fixed at construction and returned unchanged by the getters. The getters for the two
 * boolean fields add a get prefix to names that already start with get.
 */
package org.tallemex.librouting;

public final class TurnDescription {
    /*package*/ final TurnType type;
    /*package*/ final Direction direction;
    /*package*/ final StreetDescription nextStreet;
    /*package*/ final int roundaboutExitNumber;
    /*package*/ final boolean getOnBike;
    /*package*/ final boolean getOffFerry;

    public TurnDescription(TurnType type, Direction direction, StreetDescription nextStreet, int roundaboutExitNumber, boolean getOnBike, boolean getOffFerry) {
        this.type = type;
        this.direction = direction;
        this.nextStreet = nextStreet;
        // Stored as given for every turn type. Nothing here limits it to ROUNDABOUT turns or to
        // positive values.
        this.roundaboutExitNumber = roundaboutExitNumber;
        this.getOnBike = getOnBike;
        this.getOffFerry = getOffFerry;
    }

    public TurnType getType() {
        return type;
    }

    public Direction getDirection() {
        return direction;
    }

    public StreetDescription getNextStreet() {
        return nextStreet;
    }

    public int getRoundaboutExitNumber() {
        return roundaboutExitNumber;
    }

    public boolean getGetOnBike() {
        return getOnBike;
    }

    public boolean getGetOffFerry() {
        return getOffFerry;
    }

    @Override
    public String toString() {
        return "TurnDescription{" +
                "type=" + type +
                "," + "direction=" + direction +
                "," + "nextStreet=" + nextStreet +
                "," + "roundaboutExitNumber=" + roundaboutExitNumber +
                "," + "getOnBike=" + getOnBike +
                "," + "getOffFerry=" + getOffFerry +
                "}";
    }
}
