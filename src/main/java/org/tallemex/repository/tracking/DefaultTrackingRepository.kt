/*
 * Keeps a single ongoing tracking session in the database through the ongoing DAO. When the
 * session ends, it converts the session into a saved track through the track DAO. Each write
 * starts on its own new thread and returns at once, so two writes started back to back have no
 * guaranteed order. Reads come back as LiveData, as suspend calls on the IO dispatcher, or as
 * blocking Sync calls. persistAndWipe and wipe run on the caller's thread and clear every ongoing
 * table, so the next session starts empty.
 */
package org.tallemex.repository.tracking

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import okhttp3.internal.toImmutableList
import org.tallemex.components.featureflag.FeatureFlagComponent
import org.tallemex.converter.OngoingTrackConverter
import org.tallemex.model.FullOngoingTrackData
import org.tallemex.model.OngoingTrackingData
import org.tallemex.model.OngoingTrackingEvent
import org.tallemex.model.OngoingTrackingPoint
import org.tallemex.model.OngoingTrackingSegment
import org.tallemex.model.PingLayerData
import org.tallemex.repository.AppDatabase

class DefaultTrackingRepository(
    db: AppDatabase,
    val features: FeatureFlagComponent
) : TrackingRepository {

    private val ongoingDao = db.ongoingTrackingDao()
    private val trackDao = db.trackDao()

    override fun getFullOngoingSession(callback: (FullOngoingTrackData?) -> Unit) {
        doInBackground { callback(getFullOngoingSessionSync()) }
    }

    /**
     * Returns null when no session row exists. Otherwise it reads points, segments and events in
     * three more queries outside any transaction, so a write that lands between them can appear in
     * some lists and not in others.
     */
    override fun getFullOngoingSessionSync(): FullOngoingTrackData? {
        val track = ongoingDao.getTrackingDataSync()
        return if (track != null) {
            FullOngoingTrackData(
                track,
                ongoingDao.getPointsSync().toMutableList(),
                ongoingDao.getSegmentsSync().toMutableList(),
                ongoingDao.getEventsSync().toMutableList()
            )
        } else null
    }

    override fun getOngoingSession(): LiveData<OngoingTrackingData> = ongoingDao.getTrackingData()

    override suspend fun getCurrentOngoingSession() = withContext(Dispatchers.IO) {
        ongoingDao.getTrackingDataSync()
    }

    /**
     * Sets the id to ONGOING_SESSION_ID before the replacing insert, so every call overwrites the
     * same row instead of adding a new one. The passed object itself is changed, and the change
     * happens on the background thread.
     */
    override fun setOngoingSession(trackData: OngoingTrackingData) {
        doInBackground {
            trackData.id = ONGOING_SESSION_ID
            ongoingDao.setTrackingData(trackData)
        }
    }

    override fun getSegments(): LiveData<List<OngoingTrackingSegment>> = ongoingDao.getSegments()

    override suspend fun getCurrentSegments() = withContext(Dispatchers.IO) { ongoingDao.getSegmentsSync() }

    override suspend fun getPointsBySegment(id: String) = withContext(Dispatchers.IO) {
        ongoingDao.getPointsBySegment(id)
    }

    override fun getPoints(): LiveData<List<OngoingTrackingPoint>> = ongoingDao.getPoints()

    override fun addPoint(point: OngoingTrackingPoint) {
        doInBackground { ongoingDao.addPoint(point) }
    }

    override fun addSegment(segment: OngoingTrackingSegment) {
        doInBackground { ongoingDao.addSegment(segment) }
    }

    override fun addSegments(segments: List<OngoingTrackingSegment>) {
        doInBackground { ongoingDao.addSegments(segments) }
    }

    override fun addPoints(points: List<OngoingTrackingPoint>) {
        doInBackground { ongoingDao.addPoints(points.toImmutableList()) }
    }

    override fun replacePoints(points: List<OngoingTrackingPoint>) {
        doInBackground { ongoingDao.replacePoints(points.toImmutableList()) }
    }

    /**
     * Events are mapped to layer data on Dispatchers.Default, and the resulting LiveData collects
     * the DAO flow while it is observed.
     */
    override fun getEvents(): LiveData<List<PingLayerData>> {
        return PingLayerEventsFlow(ongoingDao.getEventsAsFlow())
            .flowOn(Dispatchers.Default)
            .asLiveData()
    }

    override fun addEvent(event: OngoingTrackingEvent) {
        doInBackground { ongoingDao.addEvent(event) }
    }

    /**
     * With the flag off, every distance passes. With the flag on, 99 fails and 100 passes.
     */
    private fun doesMeetMinDistance(distanceInMeters: Int): Boolean {
        return !features.useMinDistanceForTracks() || distanceInMeters >= 100
    }

    override fun persistAndWipe(data: FullOngoingTrackData): Boolean {
        val ongoingTrackConverter = OngoingTrackConverter()
        val trackDetails = ongoingTrackConverter.convert(data)
        // A track is saved only if it has at least one point and passes the distance check. For
        // example, with the flag on, 50 points and a distance of 80 are discarded.
        val persist = trackDetails.points?.isNotEmpty() == true
                && doesMeetMinDistance(trackDetails.track.distance)
        if (persist) {
            trackDao.insert(trackDetails.track)
            trackDao.insertSegments(trackDetails.segments)
            trackDao.insertPoints(trackDetails.points)
        }
        // Runs whether or not the track was saved, so a rejected session is cleared as well. The
        // return value tells the caller which case happened.
        ongoingDao.wipe()
        return persist
    }

    override fun wipe() {
        ongoingDao.wipe()
    }

    /**
     * Starts a new thread per call and returns immediately, so callers get no completion signal
     * and no exception from the write.
     */
    private fun doInBackground(runnable: Runnable) {
        Thread(runnable).start()
    }

    companion object {
        const val ONGOING_SESSION_ID = 1
    }
}
