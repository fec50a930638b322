/*
 * Loads the point of interest for a detail view and decides whether rental-station choice options
 * should show. Each FetchPoiDetailInfo request is switch-mapped to a repository source picked by
 * url first, then tilejson id, else null, and that result is joined with a separate flag.
 */
package org.tallemex.ui.main.tracking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import org.tallemex.combineWith
import org.tallemex.model.Poi
import org.tallemex.repository.poi.PoiRepository

class PoiViewModel(
    private val repository: PoiRepository
) : ViewModel() {

    // === detail poi
    private val fetchDetailInfo = MutableLiveData<FetchPoiDetailInfo>()
    /**
     * Each new request drops the previous repository source, so only the latest request feeds poi.
     */
    val poi: LiveData<Poi?> = Transformations.switchMap(fetchDetailInfo) {
        when {
            it.url != null -> repository.getPoi(it.url)
            it.type == "tilejson" &&
                    it.id != null -> repository.getTileJsonPoi(it.id)
            else -> MutableLiveData(null)
        }
    }

    private val mayChooseRentalStation = MutableLiveData<Boolean>()
    val showChooseOptionsForRentalStations = poi.combineWith(
        mayChooseRentalStation
    ) { rentalPoi, mayChoose ->
        mayChoose == true && rentalPoi?.bikeSharingProvider != null
    }

    fun setPoiDetailInfo(details: FetchPoiDetailInfo) {
        // Requests equal to the current one are skipped to avoid a reload; forceUpdate re-sets the
        // same value to rerun the switchMap.
        if (details != fetchDetailInfo.value) fetchDetailInfo.value = details
    }

    fun forceUpdate() {
        fetchDetailInfo.value = fetchDetailInfo.value
    }

    fun setShowChooseOptionsForRentalStations(may: Boolean) {
        // postValue allows calls from any thread and applies the flag later on the main thread.
        mayChooseRentalStation.postValue(may)
    }

    data class FetchPoiDetailInfo(
        val url: String?,
        val id: String?,
        val type: String,
    )
}
