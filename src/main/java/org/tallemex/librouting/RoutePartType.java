/*
 * Three kinds of route part; each RoutePartInfo carries one in its type field.
 */
package org.tallemex.librouting;

public enum RoutePartType {
    ROUTE,
    PRE_BIKE_HIRE,
    POST_BIKE_RETURN;
}
