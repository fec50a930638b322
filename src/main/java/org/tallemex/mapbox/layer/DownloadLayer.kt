/*
 * Draws two filled polygon areas taken from LiveData: a download area at 0.7 opacity and a border
 * area at 0.9, each with its own GeoJSON source and fill layer. Once the layer is added, each
 * non-null emission replaces the geometry of both sources and re-adds both sources and layers to
 * the current style. Cleanup stops observing and removes both layers and their sources.
 */
package org.tallemex.mapbox.layer

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.mapbox.geojson.MultiPolygon
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

import net.elvifen.mapwrapper.StatefulMapLayer

class DownloadLayer(
    private val downloadLayerFeatures: LiveData<DownloadLayerFeatures>
) : StatefulMapLayer() {
    data class DownloadLayerFeatures(
        val downloadAreaPolygon: MultiPolygon,
        val borderPolygon: MultiPolygon
    )

    /**
     * All four ids share randomPostfix. nativeLayerIds and cleanUpInternal refer to these same
     * fields, so a renamed id is carried through everywhere.
     */
    private val boundsLayerId = "layer.download_bounds." + randomPostfix
    private val sourceId = "source.download_bounds." + randomPostfix
    private val borderLayerId = "layer.border_bounds." + randomPostfix
    private val borderSourceId = "source.border_bounds." + randomPostfix

    private var boundsSource = GeoJsonSource(sourceId)
    private var boundsLayer = FillLayer(boundsLayerId, sourceId)
        .withProperties(PropertyFactory.fillOpacity(0.7f), PropertyFactory.fillColor("#284156"))
    private var borderBoundsSource = GeoJsonSource(borderSourceId)
    private var borderBoundsLayer = FillLayer(borderLayerId, borderSourceId)
        .withProperties(PropertyFactory.fillOpacity(0.9f), PropertyFactory.fillColor("#61C7CD"))

    override val layerGroup: String get() {
        return "local:download"
    }

    override val layerId: String get() {
        return "local:download"
    }

    override val nativeLayerIds: List<String> get() {
        return listOf(borderLayerId, boundsLayerId)
    }

    override val layerPriority: Int? get() {
        return null
    }

    private val observer = Observer<DownloadLayerFeatures> { downloadLayerFeatures ->
        updateEndPoint(downloadLayerFeatures)
    }

    /**
     * A null value, or a missing style, drops the emission without queuing it. Mapbox rejects
     * adding an id that is already in the style, so any existing layer is removed before its
     * source, and then both are re-added. The border layer is added last, so it draws above the
     * download area.
     */
    private fun updateEndPoint(downloadLayerFeatures: DownloadLayerFeatures?) {
        if (downloadLayerFeatures == null) return
        val style = currentStyle ?: return

        boundsSource.setGeoJson(downloadLayerFeatures.downloadAreaPolygon)
        borderBoundsSource.setGeoJson(downloadLayerFeatures.borderPolygon)
        if (style.getLayer(boundsLayerId) != null) {
            style.removeLayer(boundsLayer)
        }

        if (style.getSource(sourceId) != null) {
            style.removeSource(boundsSource)
        }
        if (style.getLayer(borderLayerId) != null) {
            style.removeLayer(borderBoundsLayer)
        }

        if (style.getSource(borderSourceId) != null) {
            style.removeSource(borderBoundsSource)
        }
        style.addSource(boundsSource)
        style.addLayer(boundsLayer)
        style.addSource(borderBoundsSource)
        style.addLayer(borderBoundsLayer)
    }

    override fun addToMapInternal(
        context: Context,
        map: MapboxMap,
        style: Style,
        owner: LifecycleOwner
    ) {
        // observeForever delivers the current value at once if one is set, so existing features
        // appear as soon as the layer is added.
        downloadLayerFeatures.observeForever(observer)
    }

    /**
     * Layers are removed before their sources, because Mapbox will not remove a source that a
     * layer still uses.
     */
    override fun cleanUpInternal() {
        downloadLayerFeatures.removeObserver(observer)
        removeLayer(boundsLayerId)
        removeLayer(borderLayerId)
        removeSource(sourceId)
        removeSource(borderSourceId)
    }
}
