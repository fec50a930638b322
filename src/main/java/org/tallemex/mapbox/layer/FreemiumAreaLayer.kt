/*
 * Draws an area outline, a translucent fill and a centre marker around the position from a
 * LiveData<LatLng>, and fades all three out between zoom 10 and 10.5. addToMapInternal registers
 * the marker bitmap under MARKER and then observes the LiveData forever. Each emission passes
 * through changeObserver to updateLayer. updateLayer rebuilds the polygon and point GeoJSON,
 * creates the sources the first time, and inserts whichever of the fill, line and symbol layers
 * are absent, starting at the index given by the arrangement manager. A null emission, or
 * cleanUpInternal, runs wipeMap to remove every layer and source; cleanUpInternal must also detach
 * the observer, because observeForever is not bound to any lifecycle.
 */
package org.tallemex.mapbox.layer

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.expressions.Expression.interpolate
import com.mapbox.mapboxsdk.style.expressions.Expression.linear
import com.mapbox.mapboxsdk.style.expressions.Expression.literal
import com.mapbox.mapboxsdk.style.expressions.Expression.zoom
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property.ICON_ANCHOR_BOTTOM
import com.mapbox.mapboxsdk.style.layers.Property.LINE_CAP_ROUND
import com.mapbox.mapboxsdk.style.layers.Property.LINE_JOIN_MITER
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillOpacity
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAnchor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconOpacity
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineCap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineJoin
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import net.elvifen.mapwrapper.MapLayerArrangementManager
import net.elvifen.mapwrapper.StatefulMapLayer
import net.elvifen.mapwrapper.addLayerAtOpt
import org.tallemex.R
import org.tallemex.createPolygon
import org.tallemex.mapbox.toLocation
import org.koin.java.KoinJavaComponent

class FreemiumAreaLayer(
    context: Context,
    private val location: LiveData<LatLng>
) : StatefulMapLayer() {
    /**
     * The fill and line layers both draw from circleSourceId. The point layer id is built from the
     * public POINT_LAYER_PREFIX rather than from ID directly.
     */
    private val fillLayerId = "$ID-circle-fill-layer-${randomPostfix}"
    private val circleLayerId = "$ID-circle-layer-${randomPostfix}"
    private val circleSourceId = "$ID-circle-source-${randomPostfix}"
    private val pointSourceId = "$ID-point-source-${randomPostfix}"
    private val pointLayerId = "$POINT_LAYER_PREFIX-${randomPostfix}"

    /**
     * Resolved lazily through Koin, so the lookup happens on the first updateLayer call that
     * reaches getLayerIndex.
     */
    private val arrangementManager: MapLayerArrangementManager by KoinJavaComponent.inject(
        MapLayerArrangementManager::class.java
    )

    /**
     * Side length in pixels of the marker bitmap, used for both its width and its height.
     */
    private val dimension = context.resources.getDimensionPixelSize(R.dimen.map_poi_dimension)
    private val freemiumBorderColor = ContextCompat.getColor(
        context,
        R.color.freemiumDark
    )

    private val freemiumFillColor = ContextCompat.getColor(
        context,
        R.color.freemiumLight
    )

    override val layerGroup get() = ID

    override val layerId get() = ID

    /**
     * Lists the three layers but neither of the two sources.
     */
    override val nativeLayerIds get() = listOf(fillLayerId, circleLayerId, pointLayerId)

    override val layerPriority: Int? get() = null

    /**
     * Kept in a field so that cleanUpInternal can pass the same instance to removeObserver.
     */
    private val changeObserver = Observer<LatLng> {
        updateLayer(it)
    }

    private fun updateLayer(point: LatLng?) {
        // Without a style the update is dropped, not queued; the next emission draws the current
        // value.
        val style = currentStyle ?: return
        if (point == null) {
            wipeMap()
            return
        }

        // The polygon's 2D coordinates are read with x as longitude and y as latitude.
        val pixelBounds = point.toLocation().createPolygon(3.5)
        val polygonPoints: List<Point> =
            pixelBounds.coordinates2D.map { Point.fromLngLat(it.x, it.y) }

        // The single ring is wrapped as one polygon inside a MultiPolygon.
        val geoJson = MultiPolygon.fromLngLats(listOf(listOf(polygonPoints)))

        // Updates the existing source in place; otherwise it adds a fresh source that already
        // holds the data, so the layers never see an empty source.
        style.getSourceAs<GeoJsonSource>(circleSourceId)?.setGeoJson(geoJson)
            ?: style.addSource(circleSource.also { it.setGeoJson(geoJson) })

        val freemiumMarker = Feature.fromGeometry(
            Point.fromLngLat(
                point.longitude,
                point.latitude
            )
        )

        // pointLayer uses the fixed MARKER image and reads neither of these properties.
        freemiumMarker.addStringProperty(
            "type",
            "freemium"
        )

        freemiumMarker.addStringProperty(
            "icon_url",
            "https://placeholder.toavoidloadi.ng"
        )

        val geoJsonPoint = FeatureCollection.fromFeature(freemiumMarker)

        style.getSourceAs<GeoJsonSource>(pointSourceId)?.setGeoJson(geoJsonPoint)
            ?: style.addSource(pointSource.also { it.setGeoJson(geoJsonPoint) })

        // A null index stays null through the ?.plus steps, so all three layers are then added
        // with a null position.
        var layerIndex = arrangementManager.getLayerIndex(this, style)

        // The index is bumped after each insertion so the fill lands below the outline and the
        // outline below the marker; for example, index 5 puts the fill at 5, the line at 6 and the
        // point layer at 7. A layer that already exists does not bump the index.
        if (style.getLayer(fillLayerId) == null) {
            style.addLayerAtOpt(fillLayer, layerIndex)
            layerIndex = layerIndex?.plus(1)
        }

        if (style.getLayer(circleLayerId) == null) {
            style.addLayerAtOpt(circleLayer, layerIndex)
            layerIndex = layerIndex?.plus(1)
        }

        if (style.getLayer(pointLayerId) == null) {
            style.addLayerAtOpt(pointLayer, layerIndex)
        }
    }

    /**
     * Layers go before sources, because Mapbox refuses to remove a source that a layer still uses.
     */
    private fun wipeMap() {
        removeLayer(circleLayerId)
        removeLayer(pointLayerId)
        removeLayer(fillLayerId)

        removeSource(circleSourceId)
        removeSource(pointSourceId)
    }

    /**
     * Each read builds a new, empty instance; updateLayer only reads it when the style lacks the
     * source.
     */
    private val circleSource
        get() = GeoJsonSource(circleSourceId)

    /**
     * The width rises linearly from 2 px at zoom 10 to 3 px at zoom 10.5 and is clamped outside
     * that range.
     */
    private val circleLayer
        get() = LineLayer(circleLayerId, circleSourceId).withProperties(
            lineCap(LINE_CAP_ROUND),
            lineJoin(LINE_JOIN_MITER),
            lineWidth(
                interpolate(
                    linear(), zoom(),
                    literal(AREA_START_FADING),
                    literal(2f),

                    literal(AREA_STOP_FADING),
                    literal(3f)
                )
            ),
            lineColor(freemiumBorderColor)
        )

    /**
     * The opacity is 0.33 at zoom 10 or lower and 0 at 10.5 or higher; at zoom 10.25 it is 0.165.
     */
    private val fillLayer
        get() = FillLayer(fillLayerId, circleSourceId).withProperties(
            fillOpacity(
                interpolate(
                    linear(), zoom(),
                    literal(AREA_START_FADING),
                    literal(0.33f),

                    literal(AREA_STOP_FADING),
                    literal(0f)
                )
            ),
            fillColor(freemiumFillColor)
        )

    private val pointSource get() = GeoJsonSource(pointSourceId)

    /**
     * The icon is fully opaque up to zoom 10 and invisible from 10.5. Allowing overlap keeps it
     * drawn even when it collides with other symbols.
     */
    private val pointLayer
        get() = SymbolLayer(pointLayerId, pointSourceId).withProperties(
            iconImage(MARKER),
            iconAnchor(ICON_ANCHOR_BOTTOM),
            iconAllowOverlap(true),
            iconOpacity(
                interpolate(
                    linear(),
                    zoom(),
                    literal(MARKER_START_FADING),
                    literal(1f),

                    literal(MARKER_STOP_FADING),
                    literal(0f)
                )
            )
        )

    override fun addToMapInternal(
        context: Context,
        map: MapboxMap,
        style: Style,
        owner: LifecycleOwner
    ) {
        // The !! throws if the drawable cannot be resolved.
        val marker = ContextCompat.getDrawable(
            context,
            R.drawable.ic_freemium_personal
        )!!.toBitmap(dimension, dimension)

        // The image is registered before observing starts, so the first update's symbol layer can
        // find MARKER.
        style.addImage(MARKER, marker)

        // If the LiveData already holds a value, LiveData delivers it right away, so drawing can
        // start during this call.
        location.observeForever(changeObserver)
    }

    override fun cleanUpInternal() {
        location.removeObserver(changeObserver)
        wipeMap()
    }

    companion object {
        const val ID = "local:personal.freemium.area"
        const val MARKER = "marker-freemium-personal-center"

        /**
         * The area and the marker fade over the same zoom band.
         */
        private const val AREA_START_FADING = 10f
        private const val AREA_STOP_FADING = 10.5f

        private const val MARKER_START_FADING = 10f
        private const val MARKER_STOP_FADING = 10.5f

        const val POINT_LAYER_PREFIX = "$ID-point-layer"
    }
}
