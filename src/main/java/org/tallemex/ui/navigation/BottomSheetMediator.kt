/*
 * Chooses which bottom sheet to show from the selected route, the place-selection flag and the
 * station picker mode, recomputing on every emission from any of them.
 */
package org.tallemex.ui.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import org.tallemex.model.CalculatedRoute
import org.tallemex.model.StationMode

class BottomSheetMediator(private val selectedRoute: LiveData<CalculatedRoute?>,
                                 private val placeSelected: LiveData<Boolean>,
                                 private val stationMode: LiveData<StationMode?>
): MediatorLiveData<Sheets>()  {

    init {
        addSource(selectedRoute) { update() }
        addSource(placeSelected) { update() }
        addSource(stationMode) { update() }
    }

    private fun update() {
        // Branches are checked in priority order: a selected place beats station picking, and
        // picking beats route info. For example, a selected route with stationMode DROP_OFF yields
        // PICKER_DROP_OFF. With none of these set, null is posted.
        when {
            placeSelected.value == true -> {
                postValue(Sheets.PLACE)
            }
            stationMode.value == StationMode.PICK_UP  -> {
                postValue(Sheets.PICKER_PICK_UP)
            }
            stationMode.value == StationMode.DROP_OFF -> {
                postValue(Sheets.PICKER_DROP_OFF)
            }
            selectedRoute.value != null -> {
                postValue(Sheets.INFO)
            }
            else -> postValue(null)
        }
    }
}
