/*
 * Serializable wrapper holding an ordered list of RoutingStop values.
 */
package org.tallemex.model

import java.io.Serializable

data class RoutingStops(
        val stops: List<RoutingStop>
) : Serializable
