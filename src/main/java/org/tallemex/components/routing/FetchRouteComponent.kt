/*
 * Declares suspending route lookups: one calculated route by track ID, calculated routes for a
 * stop list with motor, avoidance, shortcut and optional bike-sharing settings, and a nullable
 * string answer to a serialized rerouting request.
 */
package org.tallemex.components.routing

import org.tallemex.model.BikeSharingConfiguration
import org.tallemex.model.CalculatedRoute
import org.tallemex.model.RoutingStop

interface FetchRouteComponent {

    suspend fun getRouteByTrack(trackId: String): CalculatedRoute?

    suspend fun getRoutes(
        stops: List<RoutingStop>,
        hasMotor: Boolean,
        avoidRails: Boolean,
        avoidBumps: Boolean,
        useShortcuts: Boolean,
        bikeSharingConfiguration: BikeSharingConfiguration?,
    ): List<CalculatedRoute>

    suspend fun getReroutedRoute(
        serializedReroutingRequest: String,
    ): String?
}
