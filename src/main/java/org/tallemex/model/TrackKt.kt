/*
 * Turns a Track into display text: a name falling back from its own name to its location to a
 * time-of-day string, and a one-line distance, riding-time and speed summary.
 */
@file:JvmName("TrackKt")

package org.tallemex.model

import android.content.Context
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.tallemex.R
import org.tallemex.components.format.FormattingComponent

fun getStartModeById(id: String): StartMode? {
    return StartMode.values().firstOrNull { it.id == id }
}

/**
 * Blank strings count as absent; the hour is read in the device's default time zone, so a 07:30
 * start gives the morning string.
 */
fun Track.getDisplayName(context: Context, useFallback: Boolean = true): String? {
    if (!this.name.isNullOrBlank()) return this.name
    if (!this.humanReadableLocation.isNullOrBlank()) return this.humanReadableLocation

    if (useFallback) {
        val calendar = Calendar.getInstance()
        calendar.time = this.startTime

        return when (calendar.get(Calendar.HOUR_OF_DAY)) {
            in 0..11 -> context.getString(R.string.track_title_fallback_morning)
            12 -> context.getString(R.string.track_title_fallback_noon)
            in 13..15 -> context.getString(R.string.track_title_fallback_afternoon)
            in 16..20 -> context.getString(R.string.track_title_fallback_evening)
            in 21..23 -> context.getString(R.string.track_title_fallback_night)
            else -> "Ride"
        }
    }

    return null
}

fun Track.getSummary(formatter: FormattingComponent): String {
    // Speed is distance per whole second of riding time, e.g. 3000 over 600000 ms gives 5.0; under
    // one second it becomes 0, avoiding division by zero.
    val avgSpeed = TimeUnit.MILLISECONDS.toSeconds(this.ridingDuration).let {
        if (it > 0) distance.toFloat() / it else 0f
    }

    return listOf(
        formatter.formatAsDistanceString(distance),
        formatter.formatAsDurationTextString(ridingDuration),
        formatter.formatAsVelocityString(avgSpeed)
    ).joinToString(" | ")
}
