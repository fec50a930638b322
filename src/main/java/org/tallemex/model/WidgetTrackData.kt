/*
 * Carries three track figures as strings and converts them to and from a flat JSON object keyed
 * distance, duration and velocity; toJson output round-trips through fromJson.
 */
package org.tallemex.model

import java.io.Serializable

import kotlin.jvm.JvmStatic

import org.json.JSONObject

data class WidgetTrackData(
    val distance: String,
    val duration: String,
    val velocity: String
) : Serializable {

    fun toJson(): String {
        val json = JSONObject()
        json.put("distance", distance)
        json.put("duration", duration)
        json.put("velocity", velocity)
        return json.toString()
    }

    companion object {
        /**
         * Lets Java callers use WidgetTrackData.fromJson without the Companion reference.
         */
        @JvmStatic
        fun fromJson(jsonString: String): WidgetTrackData? {
            return try {
                val json = JSONObject(jsonString)
                val distance = json.getString("distance")
                val duration = json.getString("duration")
                val velocity = json.getString("velocity")
                WidgetTrackData(distance, duration, velocity)
            } catch (e: Exception) {
                // Malformed text or any missing key yields null instead of throwing.
                null
            }
        }
    }
}
