/*
 * Contract for the track store: observable reads as LiveData or Flow, suspend one-shot queries,
 * writes for tracks and their tags, and a plausibility request that reports a nullable verdict.
 */
package org.tallemex.repository.tracks

import androidx.lifecycle.LiveData

import java.util.Date

import kotlinx.coroutines.flow.Flow

import org.tallemex.model.Track
import org.tallemex.model.TrackTag
import org.tallemex.model.TrackTagWithVisibility
import org.tallemex.model.TrackWithFullDetails
import org.tallemex.model.TrackWithTags

interface TrackRepository {
    fun getTrack(id: String): LiveData<TrackWithFullDetails?>

    fun getTracks(): LiveData<List<Track>>

    /**
     * Both dates bound the range; which ends are inclusive is left to the implementation.
     */
    fun getTracksBetweenDates(
        firstDate: Date,
        scdDate: Date,
    ): LiveData<List<Track>>

    fun getFavoriteTracks(): LiveData<List<Track>>

    fun getFavoriteTracksCount(): LiveData<Int>

    suspend fun getTracksEligibleForUpload(): List<TrackWithFullDetails>

    suspend fun findLatestTrack(): TrackWithTags?

    fun findOldestTrack(): LiveData<TrackWithTags>

    fun getAllTags(): LiveData<List<TrackTag>>

    /**
     * The default null passes no limit, so a caller can omit the argument.
     */
    fun findAllWithTags(limit: Int? = null): LiveData<List<TrackWithTags>>

    fun setTrack(track: Track)

    fun setFullTrack(trackWithFullDetails: TrackWithFullDetails)

    suspend fun renameTrack(
        trackId: String,
        name: String,
    )

    suspend fun setFavorite(
        trackId: String,
        isFavorite: Boolean,
    )

    suspend fun setTrackDeletedLocally(trackId: String)

    fun deleteAllTracks()

    fun deleteAllSyncedTracks()

    /**
     * This overload is keyed by track id and returns a Flow, whereas the parameterless overload
     * returns LiveData of plain tags.
     */
    fun getAllTags(trackId: String): Flow<List<TrackTagWithVisibility>>

    fun addNewTrackTag(newTag: TrackTag)

    fun deleteTrackTag(tag: TrackTag)

    /**
     * The given list is meant to stand for the track's full tag set, as the DAO's
     * delete-then-insert transaction does.
     */
    fun replaceAllTagsForTrack(
        trackId: String,
        tags: List<TrackTag>,
    )

    /**
     * The flow can emit null before any verdict; PlausibilityCollector shows how work states map
     * to true, false or null.
     */
    fun requestTrackPlausibilization(trackId: String): Flow<Boolean?>
}
