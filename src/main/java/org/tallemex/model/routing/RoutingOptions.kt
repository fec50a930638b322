/*
 * Bundles one routing request's stops and preference flags; profile may be null, and
 * bikeSharingConfiguration defaults to null if omitted.
 */
package org.tallemex.model.routing

import org.tallemex.model.BikeSharingConfiguration
import org.tallemex.model.RoutingStop

data class RoutingOptions(
    val stops: List<RoutingStop>,
    val profile: String?,
    val hasMotor: Boolean,
    val avoidRails: Boolean,
    val avoidBumps: Boolean,
    val useShortcuts: Boolean,
    val bikeSharingConfiguration: BikeSharingConfiguration? = null
)
