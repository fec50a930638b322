/*
 * Declares the store for a tracking session in progress: its summary data, points, segments and
 * ping events. Reads mostly come as LiveData for observers, with suspend, callback and blocking
 * variants for one-off loads, and writes take single items or lists.
 */
package org.tallemex.repository.tracking

import androidx.lifecycle.LiveData
import org.tallemex.model.FullOngoingTrackData
import org.tallemex.model.OngoingTrackingData
import org.tallemex.model.OngoingTrackingEvent
import org.tallemex.model.OngoingTrackingPoint
import org.tallemex.model.OngoingTrackingSegment
import org.tallemex.model.PingLayerData

interface TrackingRepository {
    fun getOngoingSession(): LiveData<OngoingTrackingData>
    fun setOngoingSession(trackData: OngoingTrackingData)
    /**
     * The callback variant delivers its nullable result asynchronously, while the Sync variant
     * returns the same type directly to the caller.
     */
    fun getFullOngoingSession(callback: (FullOngoingTrackData?) -> Unit)
    fun getFullOngoingSessionSync(): FullOngoingTrackData?
    suspend fun getCurrentOngoingSession(): OngoingTrackingData?
    fun getPoints(): LiveData<List<OngoingTrackingPoint>>
    suspend fun getPointsBySegment(id: String): List<OngoingTrackingPoint>
    fun replacePoints(points: List<OngoingTrackingPoint>)
    fun getSegments(): LiveData<List<OngoingTrackingSegment>>
    suspend fun getCurrentSegments(): List<OngoingTrackingSegment>
    fun getEvents(): LiveData<List<PingLayerData>>

    fun addPoint(point: OngoingTrackingPoint)
    fun addPoints(points: List<OngoingTrackingPoint>)
    fun addSegment(segment: OngoingTrackingSegment)
    fun addSegments(segments: List<OngoingTrackingSegment>)
    fun addEvent(event: OngoingTrackingEvent)
    fun wipe()

    fun persistAndWipe(data: FullOngoingTrackData): Boolean
}
