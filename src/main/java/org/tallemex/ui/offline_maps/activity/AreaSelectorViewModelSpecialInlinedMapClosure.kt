/*
 * Maps each string list from an upstream flow to download-layer features, parsing entries as
 * GeoJSON multipolygons; each upstream list produces exactly one emitted value.
 */
package org.tallemex.ui.offline_maps.activity

import com.mapbox.geojson.MultiPolygon
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.tallemex.mapbox.layer.DownloadLayer

class AreaSelectorViewModelSpecialInlinedMapClosure(
    private val upstream: Flow<List<String>>,
) : Flow<DownloadLayer.DownloadLayerFeatures?> {
    // Turns a list of two GeoJSON multipolygons into layer features; fewer than two yields null
    override suspend fun collect(collector: FlowCollector<DownloadLayer.DownloadLayerFeatures?>) {
        upstream.collect { features ->
            collector.emit(
                if (features.size < 2) {
                    null
                } else {
                    // Entries after the second are ignored, so a three-item list still yields
                    // features from items 0 and 1 only.
                    DownloadLayer.DownloadLayerFeatures(
                        MultiPolygon.fromJson(features[0]),
                        MultiPolygon.fromJson(features[1]),
                    )
                },
            )
        }
    }
}
