/*
 * Eight street kinds; one is carried as the nextStreet of each TurnDescription.
 */
package org.tallemex.librouting;

public enum StreetDescription {
    NONE,
    STREET,
    AGAINST_ONE_WAY,
    BIKE_LANE,
    BIKE_PATH,
    ROUTE,
    FOOT,
    FERRY;
}
