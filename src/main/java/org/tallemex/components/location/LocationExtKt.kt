/*
 * Converts a Location to and from a JSON string for storage. NaN accuracy, altitude, speed and
 * bearing are written as zero, because JSONObject rejects NaN.
 */
@file:JvmName("LocationExtKt")

package org.tallemex.components.location

import android.location.Location
import org.json.JSONException
import org.json.JSONObject

fun Location.toJson(): String? {
    if (latitude.isNaN() || longitude.isNaN()){
        // invalid coordinates, don't try to cache
        return null
    }
    val o = JSONObject()
    o.put("provider", provider)
    o.put("lat", latitude)
    o.put("lon", longitude)
    o.put("acc", accuracy.getNaNSafeValue())
    o.put("alt", altitude.getNaNSafeValue())
    o.put("time", time)
    o.put("speed", speed.getNaNSafeValue())
    o.put("bearing", bearing.getNaNSafeValue())
    o.put("elapsedNanos", elapsedRealtimeNanos)
    return o.toString()
}

/**
 * Returns null for null, blank or malformed input, or when a required key is missing.
 */
fun String?.getLocationFromJsonString(): Location? {
    if (isNullOrBlank()) { return null }
    try {
        val o = JSONObject(this)
        return Location(o.getString("provider")).apply {
            latitude = o.getDouble("lat")
            longitude = o.getDouble("lon")
            accuracy = o.getDouble("acc").toFloat()
            altitude = o.getDouble("alt")
            time = o.getLong("time")
            speed = o.getDouble("speed").toFloat()
            bearing = o.getDouble("bearing").toFloat()
            // Optional key, so entries stored without it still parse, and it defaults to 0.
            elapsedRealtimeNanos = o.optLong("elapsedNanos", 0)
        }
    } catch (e: JSONException) {
        return null
    }
}

private fun Double.getNaNSafeValue() = if (isNaN()) 0.0 else this
private fun Float.getNaNSafeValue() = if (isNaN()) 0f else this
