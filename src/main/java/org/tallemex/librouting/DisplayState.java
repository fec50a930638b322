package org.tallemex.librouting;

import java.util.ArrayList;

public final class DisplayState {
    /*package*/ final ArrayList<RoutePartInfo> parts;
    /*package*/ final int distanceToEndOfRoute;
    /*package*/ final int timeToEndOfRoute;
    /*package*/ final double currentSpeed;
    /*package*/ final int climbToEndOfRoute;
    /*package*/ final int descentToEndOfRoute;
    /*package*/ final double percentRouteCompleted;
    /*package*/ final boolean nextTurnIsCloseBy;
    /*package*/ final int distanceToNextTurn;
    /*package*/ final TurnDescription turnDescription;
    /*package*/ final boolean nextTurnIsEndOfRoutePart;
    /*package*/ final NotificationType endOfRoutePartType;
    /*package*/ final ArrayList<POIInRange> poisInRange;
    /*package*/ final double positionOnRoute;
    /*package*/ final boolean onRoute;
    /*package*/ final int orientation;

    public DisplayState(ArrayList<RoutePartInfo> parts, int distanceToEndOfRoute, int timeToEndOfRoute, double currentSpeed, int climbToEndOfRoute, int descentToEndOfRoute, double percentRouteCompleted, boolean nextTurnIsCloseBy, int distanceToNextTurn, TurnDescription turnDescription, boolean nextTurnIsEndOfRoutePart, NotificationType endOfRoutePartType, ArrayList<POIInRange> poisInRange, double positionOnRoute, boolean onRoute, int orientation) {
        this.parts = parts;
        this.distanceToEndOfRoute = distanceToEndOfRoute;
        this.timeToEndOfRoute = timeToEndOfRoute;
        this.currentSpeed = currentSpeed;
        this.climbToEndOfRoute = climbToEndOfRoute;
        this.descentToEndOfRoute = descentToEndOfRoute;
        this.percentRouteCompleted = percentRouteCompleted;
        this.nextTurnIsCloseBy = nextTurnIsCloseBy;
        this.distanceToNextTurn = distanceToNextTurn;
        this.turnDescription = turnDescription;
        this.nextTurnIsEndOfRoutePart = nextTurnIsEndOfRoutePart;
        this.endOfRoutePartType = endOfRoutePartType;
        this.poisInRange = poisInRange;
        this.positionOnRoute = positionOnRoute;
        this.onRoute = onRoute;
        this.orientation = orientation;
    }

    public ArrayList<RoutePartInfo> getParts() {
        return parts;
    }

    public int getDistanceToEndOfRoute() {
        return distanceToEndOfRoute;
    }

    public int getTimeToEndOfRoute() {
        return timeToEndOfRoute;
    }

    public double getCurrentSpeed() {
        return currentSpeed;
    }

    public int getClimbToEndOfRoute() {
        return climbToEndOfRoute;
    }

    public int getDescentToEndOfRoute() {
        return descentToEndOfRoute;
    }

    public double getPercentRouteCompleted() {
        return percentRouteCompleted;
    }

    public boolean getNextTurnIsCloseBy() {
        return nextTurnIsCloseBy;
    }

    public int getDistanceToNextTurn() {
        return distanceToNextTurn;
    }

    public TurnDescription getTurnDescription() {
        return turnDescription;
    }

    public boolean getNextTurnIsEndOfRoutePart() {
        return nextTurnIsEndOfRoutePart;
    }

    public NotificationType getEndOfRoutePartType() {
        return endOfRoutePartType;
    }

    public ArrayList<POIInRange> getPoisInRange() {
        return poisInRange;
    }

    public double getPositionOnRoute() {
        return positionOnRoute;
    }

    public boolean getOnRoute() {
        return onRoute;
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public String toString() {
        return "DisplayState{" +
                "parts=" + parts +
                "," + "distanceToEndOfRoute=" + distanceToEndOfRoute +
                "," + "timeToEndOfRoute=" + timeToEndOfRoute +
                "," + "currentSpeed=" + currentSpeed +
                "," + "climbToEndOfRoute=" + climbToEndOfRoute +
                "," + "descentToEndOfRoute=" + descentToEndOfRoute +
                "," + "percentRouteCompleted=" + percentRouteCompleted +
                "," + "nextTurnIsCloseBy=" + nextTurnIsCloseBy +
                "," + "distanceToNextTurn=" + distanceToNextTurn +
                "," + "turnDescription=" + turnDescription +
                "," + "nextTurnIsEndOfRoutePart=" + nextTurnIsEndOfRoutePart +
                "," + "endOfRoutePartType=" + endOfRoutePartType +
                "," + "poisInRange=" + poisInRange +
                "," + "positionOnRoute=" + positionOnRoute +
                "," + "onRoute=" + onRoute +
                "," + "orientation=" + orientation +
                "}";
    }
}
