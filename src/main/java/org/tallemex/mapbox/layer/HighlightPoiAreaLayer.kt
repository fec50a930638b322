/*
 * Draws polygons from a LiveData feature collection on a Mapbox style as a translucent fill with a
 * thin outline. Once addToMapInternal registers the observer, each emitted collection goes to
 * update. update creates or refreshes a single GeoJSON source and adds the fill and border layers
 * only when they are absent, at a position taken from the injected arrangement manager. A null
 * emission removes both layers and the source. cleanUpInternal detaches the observer and removes
 * the same objects.
 */
package org.tallemex.mapbox.layer

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineCap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineJoin
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import net.elvifen.mapwrapper.MapLayerArrangementManager
import net.elvifen.mapwrapper.StatefulMapLayer
import net.elvifen.mapwrapper.addLayerAtOpt
import org.tallemex.R
import org.koin.java.KoinJavaComponent.inject

class HighlightPoiAreaLayer(
    context: Context,
    private val featureCollection: LiveData<FeatureCollection>
) : StatefulMapLayer() {
    private val sourceId = "highlight_poi_area_source.${randomPostfix}"
    private val fillLayerId = "fillLayerId.${randomPostfix}"
    private val borderLayerId = "borderLayerId.${randomPostfix}"
    /**
     * Resolved lazily from Koin, so the lookup first happens in update, after a style is available
     * and a non-null collection arrives.
     */
    private val arrangementManager: MapLayerArrangementManager by inject(
        MapLayerArrangementManager::class.java
    )
    private val poiAreaBorderColor = ContextCompat.getColor(context, R.color.highlight_poi_area)
    private val poiAreaFillColor = ContextCompat.getColor(context, R.color.highlight_poi_area_alpha30)
    /**
     * Stored in a field so cleanUpInternal can remove this exact instance; observeForever is not
     * tied to a lifecycle, so it stays registered until then.
     */
    private val featureCollectionObserver = Observer<FeatureCollection> { update(it) }

    private fun update(fc: FeatureCollection?) {
        // Emissions that arrive before a style is attached are dropped.
        val style = this.currentStyle ?: return
        if (fc == null) {
            // Layers are removed before the source they read from.
            style.removeLayer(borderLayerId)
            style.removeLayer(fillLayerId)
            style.removeSource(sourceId)
            return
        }

        // Reusing an existing source lets a new collection replace the geometry while the already
        // added layers keep drawing from sourceId.
        val currentSource = style.getSourceAs<GeoJsonSource>(sourceId)
        if (currentSource != null) {
            currentSource.setGeoJson(fc)
        } else {
            style.addSource(GeoJsonSource(sourceId).apply { setGeoJson(fc) })
        }
        val layerIndex = arrangementManager.getLayerIndex(this, style)
        if (style.getLayer(fillLayerId) == null) {
            style.addLayerAtOpt(getFillLayer(), layerIndex)
        }
        // the border is drawn directly above the fill
        if (style.getLayer(borderLayerId) == null) {
            // The manager's index may be null and stays null here; an index of 5 puts the fill at
            // 5 and the border at 6.
            style.addLayerAtOpt(getBorderLayer(), layerIndex?.plus(1))
        }
    }

    /**
     * The 1-pixel line uses the opaque colour, while the fill uses the variant with alpha in its
     * name.
     */
    private fun getBorderLayer(): LineLayer = LineLayer(borderLayerId, sourceId).apply {
        withProperties(
            lineCap(Property.LINE_CAP_ROUND),
            lineJoin(Property.LINE_JOIN_MITER),
            lineWidth(1f),
            lineColor(poiAreaBorderColor)
        )
    }

    private fun getFillLayer(): FillLayer = FillLayer(fillLayerId, sourceId).apply {
        withProperties(fillColor(poiAreaFillColor))
    }

    override fun addToMapInternal(
        context: Context,
        map: MapboxMap,
        style: Style,
        lifecycleOwner: LifecycleOwner
    ) {
        featureCollection.observeForever(featureCollectionObserver)
    }

    override fun cleanUpInternal() {
        // The observer is removed only if the LiveData reports any observers at all.
        if (featureCollection.hasObservers()) {
            featureCollection.removeObserver(featureCollectionObserver)
        }
        removeLayer(borderLayerId)
        removeLayer(fillLayerId)
        removeSource(sourceId)
    }

    /**
     * Lists the border before the fill, the reverse of the order in which update adds them.
     */
    override val nativeLayerIds: List<String> get() = listOf(borderLayerId, fillLayerId)
    override val layerPriority: Int? get() = null
    override val layerGroup: String get() = ID

    override val layerId: String get() = ID

    companion object {
        const val ID = "local:highlight.radius"
    }
}
