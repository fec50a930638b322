/*
 * Turns one Android Location fix, plus session bookkeeping, into an immutable flat row of plain
 * values. Both create overloads end in the same mapping: the Location-only one wraps its arguments
 * in a GpsRecorderData and hands it to the data overload. Each reading is copied next to its
 * has-flag, so later code can tell a reported value from an unset one. Bearing, speed, vertical
 * and realtime uncertainty values and flags are read through the Compat extension properties
 * rather than direct Location getters.
 */
package org.tallemex.gpsanalysis.model

import android.location.Location
import java.util.Date
import org.tallemex.gpsanalysis.GpsRecorder
import org.tallemex.gpsanalysis.bearingAccuracyDegreesCompat
import org.tallemex.gpsanalysis.elapsedRealtimeUncertaintyNanosCompat
import org.tallemex.gpsanalysis.speedAccuracyMetersPerSecondCompat
import org.tallemex.gpsanalysis.verticalAccuracyMetersCompat
import org.tallemex.gpsanalysis.hasBearingAccuracyCompat
import org.tallemex.gpsanalysis.hasElapsedRealtimeUncertaintyNanosCompat
import org.tallemex.gpsanalysis.hasSpeedAccuracyCompat
import org.tallemex.gpsanalysis.hasVerticalAccuracyCompat

/**
 * A value field is meaningful only when its matching has-flag is true; for example, speed can read
 * 0 while hasSpeed is false. recordedOn is the wall-clock moment the row was built, while time and
 * elapsedRealtimeNanos are the timestamps carried by the fix itself.
 */
data class GpsRecording(
    val id: Long,
    val sessionId: String,
    val wasUsed: Boolean,
    val remark: String,
    val segmentId: String?,
    val recordedOn: Date,
    val accuracy: Float,
    val altitude: Double,
    val bearing: Float,
    val bearingAccuracyDegrees: Float,
    val elapsedRealtimeNanos: Long,
    val elapsedRealtimeUncertaintyNanos: Double,
    val latitude: Double,
    val longitude: Double,
    val provider: String,
    val speed: Float,
    val speedAccuracyMetersPerSecond: Float,
    val time: Long,
    val verticalAccuracyMeters: Float,
    val hasAccuracy: Boolean,
    val hasAltitude: Boolean,
    val hasBearing: Boolean,
    val hasBearingAccuracy: Boolean,
    val hasElapsedRealtimeUncertaintyNanos: Boolean,
    val hasSpeed: Boolean,
    val hasSpeedAccuracy: Boolean,
    val hasVerticalAccuracy: Boolean,
    val isFromMockProvider: Boolean,
    val extras: String
) {
    companion object {
        @JvmStatic
        fun create(sessionId: String, location: Location): GpsRecording {
            // Delegating keeps the field mapping in one place, so both entry points fill the row
            // identically.
            return create(GpsRecorder.GpsRecorderData(sessionId, location))
        }

        // Snapshots the location into a new, not yet persisted recording (id 0).
        @JvmStatic
        fun create(data: GpsRecorder.GpsRecorderData): GpsRecording {
            // Nullable inputs are flattened here. A null wasUsed becomes false, and a null remark
            // or provider becomes empty text. extras becomes the Bundle's toString, or empty text
            // when there is no Bundle. segmentId is the only field left nullable.
            return GpsRecording(
                id = 0L,
                sessionId = data.sessionId,
                wasUsed = data.wasUsed ?: false,
                remark = data.remark ?: "",
                segmentId = data.segmentId,
                recordedOn = Date(),
                accuracy = data.location.accuracy,
                altitude = data.location.altitude,
                bearing = data.location.bearing,
                bearingAccuracyDegrees = data.location.bearingAccuracyDegreesCompat,
                elapsedRealtimeNanos = data.location.elapsedRealtimeNanos,
                elapsedRealtimeUncertaintyNanos = data.location.elapsedRealtimeUncertaintyNanosCompat,
                latitude = data.location.latitude,
                longitude = data.location.longitude,
                provider = data.location.provider ?: "",
                speed = data.location.speed,
                speedAccuracyMetersPerSecond = data.location.speedAccuracyMetersPerSecondCompat,
                time = data.location.time,
                verticalAccuracyMeters = data.location.verticalAccuracyMetersCompat,
                hasAccuracy = data.location.hasAccuracy(),
                hasAltitude = data.location.hasAltitude(),
                hasBearing = data.location.hasBearing(),
                hasBearingAccuracy = data.location.hasBearingAccuracyCompat,
                hasElapsedRealtimeUncertaintyNanos = data.location.hasElapsedRealtimeUncertaintyNanosCompat,
                hasSpeed = data.location.hasSpeed(),
                hasSpeedAccuracy = data.location.hasSpeedAccuracyCompat,
                hasVerticalAccuracy = data.location.hasVerticalAccuracyCompat,
                isFromMockProvider = data.location.isFromMockProvider,
                extras = data.location.extras?.toString() ?: ""
            )
        }
    }
}
