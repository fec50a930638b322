/*
 * Adds Location extension properties that read the newer accuracy and uncertainty values only on
 * API levels that provide them, and fall back to zero or false on older devices. The has flags
 * report whether each value is present, so callers can tell a real reading from the fallback zero.
 * The JvmName annotations make Java callers see names such as hasBearingAccuracyCompat instead of
 * getHasBearingAccuracyCompat.
 */
package org.tallemex.gpsanalysis

import android.location.Location
import android.os.Build

@get:Suppress("DEPRECATION")
val Location.bearingAccuracyDegreesCompat: Float
    get() {
        // bearingAccuracyDegrees exists from Android O (API 26), and below that the getter returns
        // 0f without touching the Location.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.bearingAccuracyDegrees
        } else {
            0f
        }
    }

@get:Suppress("DEPRECATION")
val Location.elapsedRealtimeUncertaintyNanosCompat: Double
    get() {
        // This value needs Android Q (API 29), later than the O-gated values here, so a device on
        // API 28 gets real bearing, speed and vertical accuracy but 0.0 for this one.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.elapsedRealtimeUncertaintyNanos
        } else {
            0.0
        }
    }

@get:Suppress("DEPRECATION")
val Location.speedAccuracyMetersPerSecondCompat: Float
    get() {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.speedAccuracyMetersPerSecond
        } else {
            0f
        }
    }

@get:Suppress("DEPRECATION")
val Location.verticalAccuracyMetersCompat: Float
    get() {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.verticalAccuracyMeters
        } else {
            0f
        }
    }

@get:Suppress("DEPRECATION")
@get:JvmName("hasBearingAccuracyCompat")
val Location.hasBearingAccuracyCompat: Boolean
    get() {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.hasBearingAccuracy()
        } else {
            false
        }
    }

@get:Suppress("DEPRECATION")
@get:JvmName("hasElapsedRealtimeUncertaintyNanosCompat")
val Location.hasElapsedRealtimeUncertaintyNanosCompat: Boolean
    get() {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.hasElapsedRealtimeUncertaintyNanos()
        } else {
            false
        }
    }

@get:Suppress("DEPRECATION")
@get:JvmName("hasSpeedAccuracyCompat")
val Location.hasSpeedAccuracyCompat: Boolean
    get() {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.hasSpeedAccuracy()
        } else {
            false
        }
    }

@get:Suppress("DEPRECATION")
@get:JvmName("hasVerticalAccuracyCompat")
val Location.hasVerticalAccuracyCompat: Boolean
    get() {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.hasVerticalAccuracy()
        } else {
            false
        }
    }
