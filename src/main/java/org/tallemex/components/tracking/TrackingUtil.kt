/*
 * Decides whether an incoming location fix is accepted into the ongoing track. filterLocation runs
 * a fixed sequence of checks: track ended, no running segment or paused, accuracy worse than 35 m,
 * duplicate coordinates, fix older than 15 s, and fix more than 60 s ahead. On the first failed
 * check it records the fix with wasUsed false and a remark, then returns false. Age checks use the
 * elapsed-realtime clock, not wall time.
 */
package org.tallemex.components.tracking

import android.location.Location
import android.os.SystemClock
import java.util.concurrent.TimeUnit
import org.tallemex.gpsanalysis.GpsRecorder
import org.tallemex.model.FullOngoingTrackData
import org.tallemex.model.OngoingTrackingSegment
import org.tallemex.model.isPaused
import org.tallemex.model.isRunning

object TrackingUtil {
    fun filterLocation(location: Location, track: FullOngoingTrackData, gpsRecorder: GpsRecorder): Boolean {

        // The running segment is the first one that isRunning reports true for. Its id, or null,
        // tags every rejection record below.
        val currentSegment: OngoingTrackingSegment? = track.segments.firstOrNull {
            it.isRunning()
        }

        val trackUUID = track.data.pendingId
        val segmentUUID: String? = currentSegment?.id

        // do not accept updates after the track has ended
        if (track.data.endTime != null) {
            // The ended check comes first, so such fixes get this remark even if they would also
            // fail later checks.
            gpsRecorder.recordPoint(
                GpsRecorder.GpsRecorderData(trackUUID, location).apply {
                    wasUsed = false
                    remark = "already ended"
                    segmentId = segmentUUID
                }
            )
            return false
        }

        // return false if there is no running segment or the track is paused
        if (currentSegment == null || track.segments.isPaused()) {
            gpsRecorder.recordPoint(
                GpsRecorder.GpsRecorderData(trackUUID, location).apply {
                    wasUsed = false
                    remark = "current segment null or paused"
                    segmentId = segmentUUID
                }
            )

            return false
        }

        // do not accept updates with worse accuracy
        if (location.accuracy > 35.0f) {
            gpsRecorder.recordPoint(
                GpsRecorder.GpsRecorderData(trackUUID, location).apply {
                    wasUsed = false
                    remark = "insufficient accuracy"
                    segmentId = segmentUUID
                }
            )
            return false
        }

        // do not accept equal locations
        for (point in track.points) {
            if (point.latitude == location.latitude && point.longitude == location.longitude) {
                gpsRecorder.recordPoint(
                    GpsRecorder.GpsRecorderData(trackUUID, location).apply {
                        wasUsed = false
                        remark = "point exists already"
                        segmentId = segmentUUID
                    }
                )
                return false
            }
        }

        // do not accept points older than 15 s
        if (location.elapsedRealtimeNanos.realtimeOlderThan(15000)) {
            gpsRecorder.recordPoint(
                GpsRecorder.GpsRecorderData(trackUUID, location).apply {
                    wasUsed = false
                    remark = "point is too old (now: ${SystemClock.elapsedRealtimeNanos()}, loc: ${location.elapsedRealtimeNanos}"
                    segmentId = segmentUUID
                }
            )
            return false
        }

        // do not accept points more than 60 s ahead of the current time
        if (location.elapsedRealtimeNanos.realtimeAheadOf(60000)) {
            gpsRecorder.recordPoint(
                GpsRecorder.GpsRecorderData(trackUUID, location).apply {
                    wasUsed = false
                    remark = "point is ahead of time (now: ${SystemClock.elapsedRealtimeNanos()}, loc: ${location.elapsedRealtimeNanos}"
                    segmentId = segmentUUID
                }
            )
            return false
        }

        // Reached only after all checks pass. Accepted fixes are not written to the recorder here.
        return true
    }

    /**
     * Adds the allowed age to this elapsed-realtime nanosecond stamp and is true only when that
     * deadline lies strictly before now, so a fix exactly 15 s old is still accepted.
     */
    fun Long.realtimeOlderThan(ageInMillis: Long): Boolean {
        val durationInNanos = TimeUnit.MILLISECONDS.toNanos(ageInMillis)
        val maxDate = this + durationInNanos
        val currentDate = SystemClock.elapsedRealtimeNanos()

        return maxDate < currentDate
    }

    /**
     * Mirror of realtimeOlderThan: subtracts the margin from the stamp and is true only when the
     * result is still after now. For example, a stamp 61 s ahead with a margin of 60000 ms leaves
     * now plus 1 s, so the fix is rejected.
     */
    private fun Long.realtimeAheadOf(aheadInMillis: Long): Boolean {
        val durationInNanos = TimeUnit.MILLISECONDS.toNanos(aheadInMillis)
        val maxDate = this - durationInNanos
        val currentDate = SystemClock.elapsedRealtimeNanos()

        return maxDate > currentDate
    }
}
