/*
 * Runnable that stores the tours and bike-sharing POIs of one fetched layer detail under the
 * layer's id, using repositories exposed by DefaultLayersRepository.
 */
package org.tallemex.repository.layers

import org.tallemex.api.model.layers.LayerDetail
import org.tallemex.model.LayerSummary
import org.tallemex.model.SearchResultItem

internal class LayerDetailsInsertTask(private val layersRepository: DefaultLayersRepository, private val summary: LayerSummary, private val layerDetail: LayerDetail) : Runnable {
    override fun run() {
        layersRepository.tourRepository.insertTourSummaries(summary.id, layerDetail.tours?.map {
            SearchResultItem.fromApiResult(it)
        } ?: emptyList())
        // Only POIs with a non-blank bike_sharing_provider are stored, and a null tours or pois
        // list is stored as empty.
        layersRepository.bikeSharingRepository.insertSharingOptions(summary.id, layerDetail.pois?.filter {
            !it.bike_sharing_provider.isNullOrBlank()
        }?.map {
            SearchResultItem.fromApiResult(it)
        } ?: emptyList())
    }
}
