/*
 * Builds the all-tracks screen list: tracks are grouped under date headers, filtered by the search
 * query and marked with ping and premium state. A change in tracks, query, premium flag or ping
 * UUIDs restarts the rebuild on a background dispatcher. Only the newest rebuild posts its result.
 * Loading is reported only while a rebuild runs and no lines are shown. The screen's delete and
 * favourite actions go straight to the repository.
 */
package org.tallemex.ui.track.alltracks

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import org.tallemex.combineWith
import org.tallemex.components.format.FormattingComponent
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.model.TrackWithTags
import org.tallemex.model.getDisplayName
import org.tallemex.repository.ping.PingRepository
import org.tallemex.repository.tracks.TrackRepository

class TrackListViewModel(
        context: Context,
        trackLimit: Int? = null,
        private val trackRepository: TrackRepository,
        private val formatter: FormattingComponent,
        pingRepository: PingRepository,
        premiumComponent: PremiumComponent
) : ViewModel() {
    val hasPremium = premiumComponent.hasPremiumAccessAtLocation
    private val _searchQuery = MutableLiveData("")
    /**
     * A trackLimit of 0 is treated like null, meaning no limit; for example 0 gives limit null and
     * 20 gives limit 20.
     */
    private val _trackListLines: MutableLiveData<List<TrackListLine>> = TracksMediator(
        context,
        trackRepository.findAllWithTags(limit = if (trackLimit != 0) trackLimit else null),
        _searchQuery,
        pingRepository.getPingPointTrackUuids().asLiveData(viewModelScope.coroutineContext),
        hasPremium,
        viewModelScope
    )
    val trackListLines: LiveData<List<TrackListLine>> = _trackListLines.distinctUntilChanged()
    private val _loading = MutableLiveData(false)
    /**
     * True only while a rebuild is running and the current list is null or empty, so a refresh
     * over an existing list shows no spinner. Each read of this getter builds a new combined
     * LiveData.
     */
    val loading: LiveData<Boolean>
        get() = _loading.combineWith(trackListLines) { loading, lines ->
            loading == true && lines.isNullOrEmpty()
        }

    /**
     * Declared inner so the rebuild can post to the view model's loading flag and use its
     * formatter.
     */
    inner class TracksMediator(
        private val context: Context,
        private val tracks: LiveData<List<TrackWithTags>>,
        private val query: LiveData<String>,
        private val pingUuids: LiveData<Set<String>>,
        private val hasPremium: LiveData<Boolean>,
        private val scope: CoroutineScope
    ) : MediatorLiveData<List<TrackListLine>>() {

        init {
            addSource(tracks) { update() }
            addSource(query) { update() }
            addSource(hasPremium) { update() }
            addSource(pingUuids) { update() }
        }

        private var updateJob: Job? = null

        private fun update() {
            // Cancelling the earlier job means a stale rebuild stops at its next ensureActive and
            // never posts an outdated list.
            updateJob?.cancel()
            updateJob = scope.launch(Dispatchers.Default) {
                // Nothing is built until both premium state and tracks have emitted. A missing
                // query means no filter, and missing ping UUIDs mean no track is marked as pinged.
                val hasPremium = hasPremium.value ?: return@launch
                val tracks = tracks.value ?: return@launch
                val query = query.value ?: ""
                val pingUuids = pingUuids.value

                val list = mutableListOf<TrackListLine>()
                _loading.postValue(true)
                // The key pairs the date header with whether that date text matches the query.
                // Groups keep the order in which each date first appears in tracks.
                val tracksByDate = tracks
                    .groupBy {
                        val dateLine = DateLine(formatter.formatAsTrackDate(it.track.startTime))
                        val dateMatchesQuery = when {
                            query.isEmpty() -> true
                            else -> dateLine.dateString.contains(query, ignoreCase = true)
                        }
                        Pair(dateLine, dateMatchesQuery)
                    }
                for ((dateLine, tracksInDate) in tracksByDate) {
                    ensureActive()

                    val lines = tracksInDate.mapNotNull { twt ->
                        val filterDate = dateLine.second
                        val lineWithMetaInfo = TrackLine(
                            twt,
                            pingUuids?.any { it == twt.track.id } ?: false,
                            hasPremium
                        )
                        // With an empty query every date matches, so all tracks are kept.
                        // Otherwise a track is kept if a tag name or its display name contains the
                        // query, ignoring case; other tracks map to null and are dropped.
                        when {
                            filterDate -> lineWithMetaInfo
                            // if date does not match query, only
                            // add if title or tag contains query
                            twt.tags.any { tag -> tag.tag.name.contains(query, ignoreCase = true) } -> lineWithMetaInfo
                            else -> twt.track.getDisplayName(context, true)
                                ?.contains(query, ignoreCase = true)
                                ?.takeIf { it }
                                ?.let { lineWithMetaInfo }
                        }
                    }.toMutableList()
                    // A date header is added only when at least one of its tracks survived the
                    // filter.
                    if (lines.isNotEmpty()) {
                        list.add(dateLine.first)
                        // The last line under each date has its separator turned off.
                        lines.lastOrNull()?.let { lines[lines.lastIndex] = it.copy(showSeparator = false) }
                        list.addAll(lines)
                    }
                }

                // Checked again so a job cancelled during the last group does not post its list or
                // clear the loading flag.
                ensureActive()
                _loading.postValue(false)
                postValue(list)
            }
        }
    }

    fun setSearchQuery(q: String) {
        // The posted query reaches the mediator as a source change, which starts a rebuild.
        _searchQuery.postValue(q)
    }

    fun setTrackDeletedLocally(trackId: String) = viewModelScope.launch {
        trackRepository.setTrackDeletedLocally(trackId)
    }

    fun favourTrack(trackId: String, isFavorite: Boolean) = viewModelScope.launch {
        // A null premium value counts as no premium, so the favourite change is skipped.
        if (hasPremium.value != true) return@launch
        trackRepository.setFavorite(trackId, isFavorite)
    }
}
