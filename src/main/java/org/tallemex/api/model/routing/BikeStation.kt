/*
 * Holds a bike station's coordinates, plus an optional name and id, for JSON.
 */
package org.tallemex.api.model.routing

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BikeStation(
        val lat: Double,
        val lon: Double,
        val name: String?,
        val id: String?
)
