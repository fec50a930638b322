/*
 * Holds the layer list for the layer selection sheet and stamps each layer with a last-seen date
 * when the repository has its id recorded as seen. Seen ids load once on creation. Each
 * setAvailableLayers call publishes the list and writes ids not yet sent to the repository on the
 * IO dispatcher.
 */
package org.tallemex.ui.layers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.tallemex.model.LayerSummary
import org.tallemex.repository.layers.LayersRepository
import timber.log.Timber

class LayerSelectionBottomSheetViewModel(
    private val layersRepository: LayersRepository
) : ViewModel() {
    private val seenLayerIds: MutableLiveData<List<String>> = MutableLiveData()
    private val originalLayers = MutableLiveData<List<LayerSummary>>()
    /**
     * Ids this instance has already sent to the repository, so setting the same list again writes
     * nothing.
     */
    private val layersMarkedAsSeen = mutableSetOf<String>()

    private class LayerMediator(
        private val layers: LiveData<List<LayerSummary>>,
        private val seenLayerIds: LiveData<List<String>>,
    ) : MediatorLiveData<List<LayerSummary>>() {

        init {
            addSource(layers) { update() }
            addSource(seenLayerIds) { update() }
        }

        // Emits nothing until both sources hold a value, then mutates the shared LayerSummary
        // objects: lastSeen becomes now for seen ids and null otherwise.
        private fun update() {
            val currentLayers = layers.value ?: return
            val seenIds = seenLayerIds.value ?: return
            currentLayers.forEach { layer ->
                layer.lastSeen = Date().takeIf { seenIds.contains(layer.id) }
            }
            postValue(currentLayers)
        }
    }

    init {
        updateSeenState()
    }

    /**
     * Provides the layers set via [setAvailableLayers], with the last seen value set for
     * those the repository reports as seen.
     */
    val availableLayers: LiveData<List<LayerSummary>> = LayerMediator(originalLayers, seenLayerIds)
        .distinctUntilChanged()

    fun setAvailableLayers(layers: List<LayerSummary>) {
        originalLayers.postValue(layers)
        markEligibleLayersAsSeen(layers.map { it.id })
    }

    private fun markEligibleLayersAsSeen(layers: List<String>) {
        // Setting [a, b] and then [a, b, c] sends only c on the second call.
        val markAsSeen = layers.filterNot { layersMarkedAsSeen.contains(it) }
        Timber.d("Marking ${markAsSeen.size} of ${layers.size} layers as seen.")
        if (markAsSeen.isNotEmpty()) {
            layersMarkedAsSeen.addAll(markAsSeen)
            viewModelScope.launch(Dispatchers.IO) {
                layersRepository.markLayersAsSeen(markAsSeen)
            }
        }
    }

    /**
     * Seen ids are read only here, so ids marked later in this view model's life keep a null
     * lastSeen in availableLayers.
     */
    private fun updateSeenState() = viewModelScope.launch {
        val seenLayerIds = layersRepository.getSeenLayerIds()
        this@LayerSelectionBottomSheetViewModel.seenLayerIds.postValue(seenLayerIds)
    }
}
