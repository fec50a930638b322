/*
 * Defines the tracking contract: observable streams for recorded points grouped into nested lists,
 * for events, status, distance, velocity and duration, along with commands to start, resume, pause
 * and stop tracking and suspend queries about the current tracking state.
 */
package org.tallemex.components.tracking

import androidx.lifecycle.LiveData
import org.tallemex.model.OngoingTrackingPoint
import org.tallemex.model.PingLayerData
import org.tallemex.model.StartMode
import org.tallemex.model.StopMode
import org.tallemex.model.TrackingStatus

interface TrackingComponent {
    val locations: LiveData<List<List<OngoingTrackingPoint>>>
    val events: LiveData<List<PingLayerData>>
    val state: LiveData<TrackingStatus>
    val distance: LiveData<Int>
    val velocity: LiveData<Float>
    val duration: LiveData<Long>

    fun startTracking(startMode: StartMode)
    fun startOrResumeTracking(startMode: StartMode)
    /**
     * The done callback receives a track id, which may be null.
     */
    fun stopTracking(mode: StopMode, done: (String?) -> Unit)
    fun pauseTracking(isTriggeredBySmartTracking: Boolean)
    fun recordEvent()
    suspend fun getCurrentState(): TrackingStatus
    suspend fun isCurrentlySmartTracking(): Boolean
    suspend fun isPausedBySmartTracking(): Boolean?
    suspend fun getAverageSpeedLastSeconds(seconds: Int): Float?
    fun removeObservers()
}
