package org.tallemex.components.routing

import org.tallemex.model.RoutingStop

interface RouteNamingStrategy {
    /**
     * Construct a name for the route based on information stored in the stops.
     */
    fun getRouteNameBasedOnStops(stops: List<RoutingStop>): String

    /**
     * Construct a new name based on the old name.
     */
    fun getRouteNameBasedOnOldName(oldName: String?): String
}
