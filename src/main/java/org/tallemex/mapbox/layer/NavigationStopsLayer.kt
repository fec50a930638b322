/*
 * Draws route markers on a Mapbox style: a start or current-location marker, an end marker,
 * lettered intermediate stops, and icons where the route switches to bike, ferry or foot travel. A
 * private MediatorLiveData merges the stops stream and the filtered marker-point stream into one
 * FeatureCollection. Once the layer is added to the map, it observes that collection and copies
 * each value into a GeoJSON source, creating the source and a symbol layer when they are missing.
 * Images must be registered by loadImages before observing starts, because the symbol layer finds
 * them by each feature's icon property; a null value tears the layer and source down.
 */
package org.tallemex.mapbox.layer

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import net.elvifen.mapwrapper.MapLayerArrangementManager
import net.elvifen.mapwrapper.StatefulMapLayer
import net.elvifen.mapwrapper.addLayerAtOpt
import org.tallemex.R
import org.tallemex.model.CalculatedRoute
import org.tallemex.model.CompleteRoutePointInformation
import org.tallemex.model.RoutingStop
import org.koin.java.KoinJavaComponent.inject

@Suppress("MagicNumber")
class NavigationStopsLayer(
    stops: LiveData<List<RoutingStop>>,
    markerPoints: LiveData<List<CompleteRoutePointInformation>>
) : StatefulMapLayer(), Observer<FeatureCollection> {
    /**
     * Both ids combine ID with randomPostfix, and removeLayersAndSource and onChanged find the
     * native source and layer by these exact strings.
     */
    private val sourceId = "$ID-src-${randomPostfix}"
    private val markerLayerId = "$ID-markers-${randomPostfix}"
    private val arrangementManager: MapLayerArrangementManager by inject(MapLayerArrangementManager::class.java)
    /**
     * Only points flagged isMarkerPoint become transition icons, and a null list is treated as
     * empty.
     */
    private val transitions = markerPoints.map { it?.filter { point -> point.isMarkerPoint } ?: emptyList() }
    private val features = NavigationStopsMediator(stops, transitions)

    override val layerGroup: String get() = ID

    override val layerId: String get() = ID

    override val nativeLayerIds: List<String> get() = listOf(markerLayerId)

    /**
     * Images are registered first because observeForever can deliver a value that is already held
     * straight away. That observer is not bound to owner, so it stays attached until
     * cleanUpInternal removes it.
     */
    override fun addToMapInternal(context: Context, map: MapboxMap, style: Style, owner: LifecycleOwner) {
        loadImages(context, style)
        features.observeForever(this)
    }

    /**
     * The observer is removed before teardown so that a later value cannot re-create the source
     * after it has been removed.
     */
    override fun cleanUpInternal() {
        features.removeObserver(this)
        removeLayersAndSource()
    }

    /**
     * Every icon is rasterised to the same square pixel size taken from the dimension resource; a
     * missing drawable throws because of the !! assertion.
     */
    private fun loadImages(context: Context, style: Style) {
        val size = context.resources.getDimensionPixelSize(R.dimen.map_marker_dimension)
        ContextCompat.getDrawable(context, R.drawable.ic_map_intermediate_stop_padded)!!.run {
            style.addImage(MARKER_STOP, toBitmap(size, size))
        }
        ContextCompat.getDrawable(context, R.drawable.ic_marker_start)!!.run {
            style.addImage(MARKER_START, toBitmap(size, size))
        }
        ContextCompat.getDrawable(context, R.drawable.ic_ferry_segment)!!.run {
            style.addImage(MARKER_FERRY, toBitmap(size, size))
        }
        ContextCompat.getDrawable(context, R.drawable.ic_bike_segment)!!.run {
            style.addImage(MARKER_BIKE, toBitmap(size, size))
        }
        ContextCompat.getDrawable(context, R.drawable.ic_foot_segment)!!.run {
            style.addImage(MARKER_FOOT, toBitmap(size, size))
        }
        ContextCompat.getDrawable(context, R.drawable.ic_marker_end)!!.run {
            style.addImage(MARKER_END, toBitmap(size, size))
        }
        ContextCompat.getDrawable(context, R.drawable.ic_current_location_flat_padded)!!.run {
            style.addImage(MARKER_CURRENT, toBitmap(size, size))
        }
    }

    /**
     * The icon and text use "{icon}" and "{text}" tokens filled from each feature's properties,
     * and the anchor is read per feature through an expression; only intermediate stops set a text
     * property.
     */
    private fun getIconLayer() = SymbolLayer(markerLayerId, sourceId).withProperties(
        PropertyFactory.iconImage("{$KEY_ICON}"),
        PropertyFactory.textField("{$KEY_TEXT}"),
        PropertyFactory.iconAnchor(Expression.get(KEY_ANCHOR))
    )

    private fun removeLayersAndSource() {
        removeLayer(markerLayerId)
        removeSource(sourceId)
    }

    /**
     * A null collection means both inputs are empty. With no current style, the value is dropped
     * and the map is left unchanged.
     */
    override fun onChanged(t: FeatureCollection?) {
        if (t == null) {
            removeLayersAndSource()
        } else {
            val style = currentStyle ?: return
            // The source is created once, and later values only replace its GeoJSON data.
            if (style.getSource(sourceId) == null) {
                GeoJsonSource(sourceId).also { source ->
                    source.setGeoJson(t)
                    style.addSource(source)
                }
            } else {
                (style.getSource(sourceId) as? GeoJsonSource)?.setGeoJson(t)
            }

            // The layer is inserted only when it is missing, so the position given by the
            // arrangement manager is applied just on first insertion.
            val index = arrangementManager.getLayerIndex(this, style)

            if (style.getLayer(markerLayerId) == null) {
                val iconLayer = getIconLayer()
                style.addLayerAtOpt(iconLayer, index)
            }
        }
    }

    override val layerPriority: Int? get() = null

    private class NavigationStopsMediator(
        private val stops: LiveData<List<RoutingStop>>,
        private val transitions: LiveData<List<CompleteRoutePointInformation>>
    ) : MediatorLiveData<FeatureCollection>() {

        init {
            addSource(stops) { update() }
            addSource(transitions) { update() }
        }

        /**
         * Either input changing rebuilds the whole collection from both current values. postValue
         * hands the result to the main thread asynchronously, so several rapid updates can
         * collapse into the last one.
         */
        private fun update() {
            val stopsValue = stops.value ?: emptyList()
            val transitionsValue = transitions.value ?: emptyList()
            // Both lists empty gives null rather than an empty collection, which makes onChanged
            // remove the layer.
            if (stopsValue.isEmpty() && transitionsValue.isEmpty()) {
                postValue(null)
            } else {
                val features = mutableListOf<Feature>()
                // Transition features come first in the list, followed by start, end and lettered
                // stops.
                features.addAll(transitionsValue.mapNotNull {
                    val icon = getIconForTransition(it.type)
                    if (icon != null) {
                        Feature.fromGeometry(Point.fromLngLat(it.latLng.longitude, it.latLng.latitude)).apply {
                            addStringProperty(KEY_ICON, icon)
                            addStringProperty(KEY_ANCHOR, "center")
                        }
                    } else null
                })
                // With a single stop, firstOrNull and lastOrNull return the same stop, so a start
                // feature and an end feature are drawn at one point.
                stopsValue.firstOrNull()?.also {
                    val icon = if (it.isCurrentLocation) MARKER_CURRENT else MARKER_START
                    val anchor = if (it.isCurrentLocation) "center" else "bottom"
                    val stop = Feature.fromGeometry(Point.fromLngLat(it.longitude, it.latitude))
                    stop.addStringProperty(KEY_ICON, icon)
                    stop.addStringProperty(KEY_ANCHOR, anchor)
                    features.add(stop)
                }

                stopsValue.lastOrNull()?.also {
                    val stop = Feature.fromGeometry(Point.fromLngLat(it.longitude, it.latitude))
                    stop.addStringProperty(KEY_ICON, MARKER_END)
                    stop.addStringProperty(KEY_ANCHOR, "bottom")
                    features.add(stop)
                }

                // For stops [S, X, Y, E], subList(1, 3) yields [X, Y], labelled A and B; with two
                // or fewer stops there are no intermediates.
                if (stopsValue.size > 2) {
                    // intermediate stops are labelled A, B, C, ...
                    stopsValue.subList(1, stopsValue.size - 1).forEachIndexed { index, rs ->
                        Feature.fromGeometry(Point.fromLngLat(rs.longitude, rs.latitude)).apply {
                            addStringProperty(KEY_ICON, MARKER_STOP)
                            addStringProperty(KEY_ANCHOR, "center")
                            addStringProperty(KEY_TEXT, ('A' + index).toString())
                            features.add(this)
                        }
                    }
                }
                postValue(FeatureCollection.fromFeatures(features))
            }
        }

        /**
         * Any other route type returns null, and mapNotNull then drops that point.
         */
        private fun getIconForTransition(type: CalculatedRoute.Type) = when (type) {
            CalculatedRoute.Type.BIKE -> MARKER_BIKE
            CalculatedRoute.Type.FERRY -> MARKER_FERRY
            CalculatedRoute.Type.FOOT -> MARKER_FOOT
            else -> null
        }
    }

    /**
     * The KEY constants are feature property names read by getIconLayer. The MARKER constants are
     * the image names that loadImages registers in the style.
     */
    companion object {
        const val KEY_ICON = "icon"
        const val KEY_TEXT = "text"
        const val KEY_ANCHOR = "anchor"

        const val ID = "local:navigation.stops"
        const val MARKER_STOP = "marker-stop"
        const val MARKER_START = "marker-start"
        const val MARKER_END = "marker-end"
        const val MARKER_FERRY = "marker-ferry"
        const val MARKER_BIKE = "marker-bike"
        const val MARKER_FOOT = "marker-foot"
        const val MARKER_CURRENT = "marker-current"
    }
}
