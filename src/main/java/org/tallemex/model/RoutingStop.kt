/*
 * A route stop with coordinates, an optional name and summary, and two flags that default to
 * false.
 */
package org.tallemex.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RoutingStop(
    var latitude: Double,
    var longitude: Double,
    var name: String?,
    val summary: String?,
    val isCurrentLocation: Boolean = false,
    var isUpToDate: Boolean = false

): Serializable
