/*
 * Turns every list of layer summaries from the source flow into one emitted list of category stubs
 * for bike-sharing providers around a location. Visible, selected summaries give ids, the ids give
 * providers from the search-result store, and the providers give categories.
 */
package org.tallemex.repository.bikesharing

import com.mapbox.mapboxsdk.geometry.LatLng
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.tallemex.model.LayerCategoryItemStub
import org.tallemex.model.LayerSummary
import org.tallemex.repository.layers.filteredByBounds

internal class BikeSharingRepositoryImplGetAvailableProvidersAsFlowInlinedMapClosure(
    private val source: Flow<List<LayerSummary>>,
    private val location: LatLng,
    private val repository: BikeSharingRepositoryImpl
) : Flow<List<LayerCategoryItemStub>> {
    override suspend fun collect(collector: FlowCollector<List<LayerCategoryItemStub>>) {
        source.collect { layerSummaries ->
            val visibleStations = layerSummaries
                .filteredByBounds(location.toBounds())
                .filter { it.showAsSelected() }
            val ids = visibleStations.map { it.id }
            val visibleProviders = repository.database.searchResultDao().getBikeSharingOptionsSync(ids)
                .mapNotNull { it.bikeSharingProvider }
                .distinct()

            // Providers with no category are skipped, so the emitted stub list may be empty.
            val stubs = visibleProviders.mapNotNull { repository.layersRepository.getCategoryForBikeSharingProvider(it) }
            collector.emit(stubs)
        }
    }
}
