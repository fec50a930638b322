package org.tallemex.mapbox.layer

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.Property.ICON_ANCHOR_BOTTOM
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAnchor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import net.elvifen.mapwrapper.MapLayerArrangementManager
import net.elvifen.mapwrapper.StatefulMapLayer
import net.elvifen.mapwrapper.addLayerAtOpt
import org.koin.java.KoinJavaComponent
import org.tallemex.R
import org.tallemex.mapbox.LayerIds

/**
 * Shows a marker at the currently selected point (e.g. a point picked on the map, or the point selected in a height
 * profile); no marker while no point is selected.
 */
class SelectedPointLayer(
    private val selectedPoint: LiveData<out LatLng?>,
) : StatefulMapLayer() {

    private val sourceId = "$ID-source-$randomPostfix"
    private val markerLayerId = "$ID-marker-$randomPostfix"

    private val arrangementManager by KoinJavaComponent.inject<MapLayerArrangementManager>(
        MapLayerArrangementManager::class.java
    )

    private val pointObserver = Observer<LatLng?> { update(it) }

    override val layerGroup: String get() = ID

    override val layerId: String get() = ID

    override val nativeLayerIds: List<String> get() = listOf(markerLayerId)

    override val layerPriority: Int? get() = null

    private fun update(point: LatLng?) {
        val style = currentStyle ?: return
        if (point == null) {
            removeLayer(markerLayerId)
            removeSource(sourceId)
            return
        }

        val feature = Feature.fromGeometry(Point.fromLngLat(point.longitude, point.latitude))
        style.getSourceAs<GeoJsonSource>(sourceId)?.setGeoJson(feature)
            ?: style.addSource(GeoJsonSource(sourceId).apply { setGeoJson(feature) })

        if (style.getLayer(markerLayerId) == null) {
            val marker = SymbolLayer(markerLayerId, sourceId).withProperties(
                iconImage(MARKER),
                iconAnchor(ICON_ANCHOR_BOTTOM),
                iconAllowOverlap(true),
            )
            style.addLayerAtOpt(marker, arrangementManager.getLayerIndex(this, style))
        }
    }

    override fun addToMapInternal(context: Context, map: MapboxMap, style: Style, owner: LifecycleOwner) {
        val size = context.resources.getDimensionPixelSize(R.dimen.map_marker_dimension)
        style.addImage(MARKER, ContextCompat.getDrawable(context, R.drawable.ic_marker_address)!!.toBitmap(size, size))
        selectedPoint.observeForever(pointObserver)
    }

    override fun cleanUpInternal() {
        selectedPoint.removeObserver(pointObserver)
        removeLayer(markerLayerId)
        removeSource(sourceId)
    }

    companion object {
        const val ID = LayerIds.SELECTED_POI
        private const val MARKER = "marker-selected-point"
    }
}
