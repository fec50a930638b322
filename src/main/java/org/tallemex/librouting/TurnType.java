/*
 * Seven turn kinds; one is the type field of each TurnDescription.
 */
package org.tallemex.librouting;

public enum TurnType {
    TURN,
    HOLD,
    ROUNDABOUT,
    CROSS,
    VAGUE,
    END_OF_ROUTE,
    END_OF_ROUTE_PART;
}
