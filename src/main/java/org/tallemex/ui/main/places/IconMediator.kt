/*
 * Combines the selected place and its optional icon into one SelectedPoi value that is rebuilt
 * whenever either source changes, or null when no place is selected.
 */
package org.tallemex.ui.main.places

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import org.tallemex.mapbox.layer.SelectedPoi
import org.tallemex.model.SearchResultItem

class IconMediator (
    private val place: LiveData<SearchResultItem?>,
    private val icon: LiveData<Pair<String, String?>?>
) : MediatorLiveData<SelectedPoi?>(){

    init {
        addSource(place) { update() }
        addSource(icon) { update() }
    }

    /**
     * Reads both sources' current values on each call, so the result never depends on which source
     * fired.
     */
    private fun update() {
        val placeValue = place.value
        var iconValue = icon.value

        if (placeValue == null) {
            // postValue delivers on the main thread, and rapid posts collapse so that only the
            // last value reaches observers.
            postValue(null)
            return
        }

        val builtPoi = placeValue.run {
            // an icon only applies when it belongs to the current place
            if (iconValue?.first != id) iconValue = null

            // An icon whose first item matches the place id overrides the place's icon_url;
            // otherwise icon_url is used.
            val url = iconValue?.second ?: icon_url

            SelectedPoi(id, coordinates, url, type, isFavorite)
        }

        postValue(builtPoi)
    }
}
