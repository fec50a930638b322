package org.tallemex.ui.main.viewmodels

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import org.tallemex.combineWith
import org.tallemex.model.LayerSummary

class MainViewModelRemoteLayerBlockedIdsInvokeInlinedSwitchMapClosure2x1(private val model: MainViewModel) :
    Function<List<LayerSummary>, LiveData<List<String>>> {
    override fun apply(input: List<LayerSummary>): LiveData<List<String>> {
        val hasLayer = input.any { it.id == "layer:favorites" }
        return if (hasLayer) {
            // favorites layer shown: block the favorites' source ids and the selected place
            model.favorites.combineWith(model.selectedPlace, FavoriteAndSelectedBlockedIds)
        } else {
            // otherwise only the selected place is blocked
            MutableLiveData<List<String>>(emptyList()).combineWith(model.selectedPlace, SelectedBlockedIds)
        }
    }
}
