/*
 * Draws a tour's route line and its point-of-interest markers on a Mapbox style and keeps them in
 * step with a LiveData of the tour. addToMapInternal stores the context and colours, registers the
 * end-marker image and starts observing the tour. Each change runs updateRoute, which refreshes or
 * creates two GeoJSON sources, adds any missing layers at the arrangement manager's index and
 * queues Coil downloads that register icon images on the current style. cleanUpInternal stops
 * observing, removes layers and sources, and drops the stored context.
 */
package org.tallemex.mapbox.layer

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import coil.Coil
import coil.request.ImageRequest
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.expressions.Expression.interpolate
import com.mapbox.mapboxsdk.style.expressions.Expression.linear
import com.mapbox.mapboxsdk.style.expressions.Expression.stop
import com.mapbox.mapboxsdk.style.expressions.Expression.zoom
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import net.elvifen.mapwrapper.MapLayerArrangementManager
import net.elvifen.mapwrapper.StatefulMapLayer
import net.elvifen.mapwrapper.addLayerAtOpt
import net.elvifen.mapwrapper.removeLayerSafely
import org.tallemex.R
import org.tallemex.mapbox.extractIconUrls
import org.tallemex.model.CalculatedRoute
import org.tallemex.model.Tour
import org.tallemex.model.distanceTo
import org.koin.java.KoinJavaComponent

class TourLayer(
    private val tour: LiveData<Tour?>,
    private val showRoute: Boolean = true
) : StatefulMapLayer() {

    /**
     * All five ids end in the same randomPostfix, and the three layer ids are the ones reported by
     * nativeLayerIds.
     */
    private val tourSourceId = "$ID-source-${randomPostfix}"
    private val tourBaseLayerId = "$ID-base-layer-${randomPostfix}"
    private val tourLayerId = "$ID-layer-${randomPostfix}"
    private val poiSourceId = "$ID-poi-source-${randomPostfix}"
    private val poiLayerId = "$ID-poi-layer-${randomPostfix}"

    private var context: Context? = null

    private val arrangementManager by KoinJavaComponent.inject<MapLayerArrangementManager>(
        MapLayerArrangementManager::class.java
    )

    /**
     * Set in addToMapInternal and read when a layer is built, so a layer built before that call
     * would get colour 0, which is fully transparent.
     */
    @ColorInt
    private var trackColor: Int = 0

    @ColorInt
    private var baseColor: Int = 0

    /**
     * Kept in a field so cleanUpInternal can remove this exact instance; a new lambda would not
     * match the registered observer.
     */
    private val changeObserver = Observer<Tour?> { updateRoute() }

    /**
     * Layers go before sources because Mapbox will not remove a source that a layer still uses.
     */
    private fun wipeMap() {
        removeLayer(tourLayerId)
        removeLayer(tourBaseLayerId)
        removeLayer(poiLayerId)
        removeSource(tourSourceId)
        removeSource(poiSourceId)
    }

    private fun getPoiSource() = GeoJsonSource(poiSourceId)

    /**
     * The {icon_url} token takes each feature's icon_url property as the image name, so images
     * must be registered under that same string, as downloadIcons and MARKER_END do.
     */
    private fun getPoiLayer() =
        SymbolLayer(poiLayerId, poiSourceId).withProperties(
            PropertyFactory.iconImage("{icon_url}"),
            PropertyFactory.iconAnchor(Property.ICON_ANCHOR_BOTTOM),
            PropertyFactory.iconAllowOverlap(true)
        )

    private fun getRoutesSource() = GeoJsonSource(tourSourceId)

    private fun getRoutesLayer(): LineLayer = LineLayer(tourLayerId, tourSourceId)
        .withProperties(
            PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
            PropertyFactory.lineJoin(Property.LINE_JOIN_MITER),
            PropertyFactory.lineWidth(interpolate(linear(), zoom(), stop(7, 1), stop(15, 7))),
            PropertyFactory.lineColor(trackColor)
        )

    private fun getBaseLayer(): LineLayer = LineLayer(tourBaseLayerId, tourSourceId)
        .withProperties(
            PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
            PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
            PropertyFactory.lineWidth(interpolate(linear(), zoom(), stop(7, 5), stop(15, 11))),
            PropertyFactory.lineColor(baseColor)
        )

    private fun updateRoute() {

        // Without a current style nothing is drawn.
        val style = currentStyle ?: return

        val tour = tour.value
        // With no tour or no route points, the layers are removed but the sources remain with
        // their previous data.
        if (tour == null
            || tour.route.getPoints(CalculatedRoute.Type.ALL).features().isNullOrEmpty()
        ) {
            style.removeLayerSafely(tourBaseLayerId)
            style.removeLayerSafely(tourLayerId)
            style.removeLayerSafely(poiLayerId)
            return
        }

        // add an end marker unless the tour ends close to where it starts
        val endingLocations = tour.route.segments.flatMap { it.points }
        val poiStart = endingLocations.firstOrNull()
        val poiEnd = endingLocations.lastOrNull()
        // The endpoints are the first point of the first segment and the last point of the last
        // segment; 30 is compared in distanceTo's units.
        if (poiStart != null && poiEnd!= null && poiStart.distanceTo(poiEnd) >= 30) {
            val poiFeatures = tour.poisGeojson.features()
            // This adds to the tour's own POI collection, which is then set on the POI source
            // below; a null feature list skips the marker.
            poiFeatures?.add(
                Feature.fromGeometry(Point.fromLngLat(poiEnd.longitude, poiEnd.latitude)).apply {
                    addStringProperty("icon_url", MARKER_END)
                }
            )
        }
        (style.getSourceAs<GeoJsonSource>(tourSourceId))?.apply {
            setGeoJson(tour.route.getPoints(CalculatedRoute.Type.ALL))
        } ?: run {
            style.addSource(
                getRoutesSource().apply {
                    setGeoJson(tour.route.getPoints(CalculatedRoute.Type.ALL))
                }
            )
        }
        (style.getSourceAs<GeoJsonSource>(poiSourceId))?.apply {
            setGeoJson(tour.poisGeojson)
        } ?: run {
            style.addSource(
                getPoiSource().apply {
                    setGeoJson(tour.poisGeojson)
                }
            )
        }

        downloadIcons(context, tour.poisGeojson)

        // Each added layer advances the index so the next sits above it: from index 4 the base
        // goes at 4, the track at 5 and the POIs at 6. A null index stays null through ?.inc().
        var layerIndex = arrangementManager.getLayerIndex(this, style)
        if (style.getLayer(tourBaseLayerId) == null && showRoute) {
            style.addLayerAtOpt(getBaseLayer(), layerIndex)
            layerIndex = layerIndex?.inc()
        }
        if (style.getLayer(tourLayerId) == null && showRoute) {
            style.addLayerAtOpt(getRoutesLayer(), layerIndex)
            layerIndex = layerIndex?.inc()
        }
        if (style.getLayer(poiLayerId) == null) {
            style.addLayerAtOpt(getPoiLayer(), layerIndex)
        }
    }

    /**
     * Nothing is requested when context is null. Each success registers the image on whatever
     * style is current when the download finishes, under its URL.
     */
    private fun downloadIcons(context: Context?, features: FeatureCollection) {
        val urls = features.extractIconUrls()
        urls.forEach { iconUrl ->
            context?.let {
                val dimension = it.resources.getDimensionPixelSize(R.dimen.map_poi_dimension)
                val request = ImageRequest.Builder(it)
                    .data(iconUrl)
                    .size(dimension, dimension)
                    .target(
                        onStart = { drawable -> },
                        onSuccess = { drawable ->
                            currentStyle?.addImage(iconUrl, drawable)
                        },
                        onError = { error -> }
                    )
                    .build()
                Coil.imageLoader(it).enqueue(request)
            }
        }
    }

    override fun addToMapInternal(
        context: Context,
        map: MapboxMap,
        style: Style,
        owner: LifecycleOwner
    ) {
        this.context = context
        trackColor = ContextCompat.getColor(context, R.color.trackColor)
        baseColor = ContextCompat.getColor(context, R.color.white)
        // The end marker is rendered as a square bitmap of map_marker_dimension pixels; the !!
        // throws if the drawable cannot be loaded.
        val dimension = context.resources.getDimensionPixelSize(R.dimen.map_marker_dimension)
        style.addImage(
            MARKER_END,
            ContextCompat.getDrawable(context, R.drawable.ic_marker_end)!!.toBitmap(
                dimension,
                dimension
            )
        )
        // observeForever is not bound to owner, so only cleanUpInternal ends it; if the tour
        // already holds a value, LiveData delivers it at once and updateRoute runs immediately.
        tour.observeForever(changeObserver)
    }

    override fun cleanUpInternal() {
        tour.removeObserver(changeObserver)
        wipeMap()
        context = null
    }

    override val layerGroup: String get() = ID

    override val layerId: String get() = ID

    /**
     * All three ids are listed even when showRoute is false and the two line layers are never
     * added.
     */
    override val nativeLayerIds: List<String> get() = listOf(tourBaseLayerId, tourLayerId, poiLayerId)

    override val layerPriority: Int? get() = null

    companion object {
        const val ID = "local:tour"
        const val MARKER_END = "marker-end"
        /**
         * Matches the start of poiLayerId, which adds a dash and randomPostfix.
         */
        const val TOUR_ICON_LAYER_PREFIX = "$ID-poi-layer"
    }

}
