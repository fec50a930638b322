/*
 * Serializable station with coordinates and optional name and id, which Moshi maps to JSON.
 */
package org.tallemex.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class BikeSharingStation (
        val latitude: Double,
        val longitude: Double,
        val name: String?,
        val id: String?) : Serializable
