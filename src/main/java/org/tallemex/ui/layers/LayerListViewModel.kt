/*
 * Holds the map bounds set by the screen and exposes the repository's layer summaries run through
 * filteredByBounds with those bounds.
 */
package org.tallemex.ui.layers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.tallemex.model.LayerSummary
import org.tallemex.repository.layers.LayersRepository
import org.tallemex.repository.layers.filteredByBounds
import org.tallemex.ui.main.viewmodels.MainViewModel.LatLngZoomBounds

class LayerListViewModel(
    private val layersRepository: LayersRepository,
) : ViewModel() {

    private val bounds = MutableLiveData<LatLngZoomBounds>()

    val layers: LiveData<List<LayerSummary>> = layersRepository.getAllSummaries()
        .filteredByBounds(viewModelScope, bounds)

    fun setBounds(bounds: LatLngZoomBounds?) {
        this.bounds.value = bounds
    }

    /**
     * Flips the layer's selection based on its currently shown state, writing through the
     * repository in a coroutine tied to the view model, and returns the launched Job.
     */
    fun toggleSelection(layerSummary: LayerSummary) =
        viewModelScope.launch {
            layersRepository.setSelection(layerSummary, !layerSummary.showAsSelected())
        }
}
