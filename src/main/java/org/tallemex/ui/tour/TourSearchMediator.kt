/*
 * Merges search text, tours, time filters and map center into one ordered list of section headers
 * and tour items. A change in any source restarts a background computation whose result becomes
 * this LiveData's value on the main thread. The user's location is fixed at construction, so later
 * reordering comes only from the map center.
 */
package org.tallemex.ui.tour

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.mapbox.mapboxsdk.geometry.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.internal.toImmutableList
import org.tallemex.R
import org.tallemex.components.format.FormattingComponent
import org.tallemex.model.SearchResultItem
import org.tallemex.model.matches
import org.tallemex.model.toSearchTourItem

class TourSearchMediator(
    private val search: LiveData<String?>,
    private val tours: LiveData<List<SearchResultItem>>,
    private val timeFilters: MutableLiveData<MutableSet<TimeFilter>>,
    private val formattingComponent: FormattingComponent,
    private val mapCenter: LiveData<LatLng?>,
    private val location: LatLng?,
    private val viewModelScope: CoroutineScope
) : MediatorLiveData<List<Any>>() {

    private var updateJob: Job? = null

    init {
        addSource(search) { updateData() }
        addSource(tours) { updateData() }
        addSource(timeFilters) { updateData() }
        addSource(mapCenter) { updateData() }
    }

    private fun updateData() {
        // Cancelling the earlier run lets a newer change supersede it.
        updateJob?.cancel()
        updateJob = viewModelScope.launch(Dispatchers.Default) {
            // Until both tours and a map center exist, nothing is emitted and the previous value
            // stays.
            val toursList = tours.value ?: return@launch
            val mapCenterNotNull = mapCenter.value ?: return@launch

            // Both sorts are stable, so categories come in descending order and each category's
            // tours stay ordered by map-center distance, null distances first; groupBy keeps that
            // order.
            val result = toursList.asSequence()
                .filter {
                    val searchStringNotNull = search.value
                    // A null or blank query keeps every tour; otherwise the title must contain it,
                    // ignoring case.
                    searchStringNotNull.isNullOrBlank() || it.title?.contains(searchStringNotNull, ignoreCase = true) == true
                }
                .filter {
                    // An empty or missing filter set keeps every tour; otherwise one matching
                    // filter suffices.
                    timeFilters.value.isNullOrEmpty() || timeFilters.value!!.any { filter ->
                        it.matches(filter)
                    }
                }.map {
                    // Passes the distance from the user's location, then the distance to the map
                    // center; each is truncated to Int and null without coordinates.
                    it.toSearchTourItem(
                        formattingComponent,
                        location?.let { currentCoordinates ->
                            it.coordinates?.let { destination ->
                                LatLng(destination.latitude, destination.longitude).distanceTo(currentCoordinates)
                                    .toInt()
                            }
                        },
                        it.coordinates?.let { destination ->
                            mapCenterNotNull.distanceTo(LatLng(destination.latitude, destination.longitude))
                                .toInt()
                        }
                    )
                }.sortedBy { it.tourDistanceToMapCenter }
                .sortedByDescending { it.tourSearchHeader.featuredCategory }
                .groupBy { it.tourSearchHeader.featuredCategory }
                .flatMap { entry: Map.Entry<String?, List<TourSearchItem>> ->
                    (if(!entry.key.isNullOrEmpty()) {
                        // Only a non-empty category gets a titled header.
                        listOf(TourSearchHeader(true, entry.key, R.attr.brandColor))
                    } else {
                        listOf(TourSearchHeader(false))
                    })
                    .plus(entry.value.toMutableList().apply {
                        // The last item of each section hides its separator.
                        lastOrNull()?.let { last ->
                            set(lastIndex, last.copy(showSeparator = false))
                        }
                    })
                }.toImmutableList()
            // Switches back to the main thread before setting value.
            withContext(Dispatchers.Main) { value = result }
        }
    }
}
