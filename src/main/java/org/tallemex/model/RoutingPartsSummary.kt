/*
 * Holds the total duration in seconds and distance in metres of a group of routing parts.
 */
package org.tallemex.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RoutingPartsSummary(
    val durationInSec: Int,
    val distanceInM: Int
) : Serializable
