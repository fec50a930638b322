/*
 * Turns the two recording types into org.json objects, one key per property, with each key spelled
 * like its property, so renaming a property does not rename its key. Each function fills a fresh
 * JSONObject and returns it, and nothing is shared between calls.
 */
package org.tallemex.gpsanalysis.model

import org.json.JSONObject

/**
 * recordedOn is put as the Date object itself, not as the epoch-millisecond value that Converters
 * writes to the database.
 */
fun LogRecording.toJson(): JSONObject {
    val json = JSONObject()
    json.put("sessionId", sessionId)
    json.put("message", message)
    json.put("recordedOn", recordedOn)
    return json
}

/**
 * Follows org.json rules for put: a null value leaves its key out instead of writing JSON null,
 * and a NaN or infinite number makes put throw JSONException.
 */
fun GpsRecording.toJson(): JSONObject {
    val json = JSONObject()
    json.put("sessionId", sessionId)
    json.put("wasUsed", wasUsed)
    json.put("remark", remark)
    json.put("segmentId", segmentId)
    json.put("recordedOn", recordedOn)
    json.put("accuracy", accuracy)
    json.put("altitude", altitude)
    json.put("bearing", bearing)
    json.put("bearingAccuracyDegrees", bearingAccuracyDegrees)
    json.put("elapsedRealtimeNanos", elapsedRealtimeNanos)
    json.put("elapsedRealtimeUncertaintyNanos", elapsedRealtimeUncertaintyNanos)
    json.put("latitude", latitude)
    json.put("longitude", longitude)
    json.put("provider", provider)
    json.put("speed", speed)
    json.put("speedAccuracyMetersPerSecond", speedAccuracyMetersPerSecond)
    json.put("time", time)
    json.put("verticalAccuracyMeters", verticalAccuracyMeters)
    json.put("hasAccuracy", hasAccuracy)
    json.put("hasAltitude", hasAltitude)
    json.put("hasBearing", hasBearing)
    json.put("hasBearingAccuracy", hasBearingAccuracy)
    json.put("hasElapsedRealtimeUncertaintyNanos", hasElapsedRealtimeUncertaintyNanos)
    json.put("hasSpeed", hasSpeed)
    json.put("hasSpeedAccuracy", hasSpeedAccuracy)
    json.put("hasVerticalAccuracy", hasVerticalAccuracy)
    json.put("isFromMockProvider", isFromMockProvider)
    json.put("extras", extras)
    return json
}
