/*
 * Pairs a run of points with the route type that applies to all of them.
 */
package org.tallemex.model

import java.io.Serializable

data class RoutingSegment(
    val type: CalculatedRoute.Type,
    val points: List<LatLngEle>,
) : Serializable
