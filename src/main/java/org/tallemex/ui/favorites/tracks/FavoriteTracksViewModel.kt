/*
 * Builds the favorites list by combining the repository's favorite tracks with the premium-access
 * flag and grouping tracks under date headers formatted from each start time. The combined flow
 * feeds both the list model and a LiveData count. Favor, unfavor and rename launch repository
 * writes in the view model scope; the list is rebuilt only when the favorites or the premium flag
 * emit again.
 */
package org.tallemex.ui.favorites.tracks

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.tallemex.components.format.FormattingComponent
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.model.Track
import org.tallemex.repository.tracks.TrackRepository

class FavoriteTracksViewModel(
    private val trackRepository: TrackRepository,
    private val formatter: FormattingComponent,
    premiumComponent: PremiumComponent,
) : ViewModel() {

    /**
     * combine waits until both sources have emitted once, then recomputes on every later emission
     * of either.
     */
    val favoriteTracksItemWrapper: Flow<FavoriteTracksItemWrapper> = combine(
        trackRepository.getFavoriteTracks().asFlow(),
        premiumComponent.hasPremiumAccessAtLocation.asFlow()
    ) { tracks: List<Track>, havePremiumAccess: Boolean ->
        val trackGroups = tracks.groupBy {
            // Tracks share a group only when their header items are equal, and groups keep the
            // order in which their first track appears.
            FavoriteDateLineItem(formatter.formatAsTrackDate(it.startTime))
        }
        // Each date header is followed by its tracks; every track except the last of a group gets the flag set
        val favoriteTracksItem = trackGroups.flatMap { group ->
            mutableListOf<FavoriteTracksItem>(group.key) +
                    group.value.mapIndexed { index, track ->
                        FavoriteTrackLineItem(track, index != group.value.lastIndex)
                    }
        }
        FavoriteTracksItemWrapper(
            favoriteTracksItem = favoriteTracksItem,
            hasPremium = havePremiumAccess
        )
    }.flowOn(
        Dispatchers.Default
    )

    /**
     * The size counts date headers as well as tracks, so three tracks on two dates give 5.
     */
    val trackCount: LiveData<Int> = favoriteTracksItemWrapper
        .map { it.favoriteTracksItem.size }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * The launched job is cancelled if the view model is cleared before the write finishes.
     */
    fun favorTrack(track: Track): Job =
        viewModelScope.launch {
            trackRepository.setFavorite(track.id, true)
        }

    fun unfavorTrack(track: Track): Job =
        viewModelScope.launch {
            trackRepository.setFavorite(track.id, false)
        }

    fun renameTrack(track: Track, name: String): Job =
        viewModelScope.launch {
            trackRepository.renameTrack(track.id, name)
        }

}
