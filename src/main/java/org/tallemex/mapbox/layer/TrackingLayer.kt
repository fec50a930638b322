/*
 * Draws an ongoing tracked route on a Mapbox style from LiveData holding segments, where each
 * segment is a list of points. After addToMapInternal registers the marker images and subscribes,
 * each emission reaches onChanged, which replaces the cached segments and calls updateTrack to
 * rebuild one GeoJSON feature collection. That collection feeds a single source read by four
 * layers: a white base line, the solid track, dashed pause bridges between segments, and optional
 * start and end icons. focusOnTrack fits the camera to all cached points, and cleanUpInternal
 * unsubscribes and removes the layers and source.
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
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

import net.elvifen.mapwrapper.StatefulMapLayer

import org.tallemex.R
import org.tallemex.model.OngoingTrackingPoint

class TrackingLayer(
    context: Context,
    private val segments: LiveData<List<List<OngoingTrackingPoint>>>
) : StatefulMapLayer(), Observer<List<List<OngoingTrackingPoint>>> {

    companion object {
        /**
         * These names are the image keys registered in addToMapInternal and chosen per feature by
         * the icon layer, so both places must use the same strings.
         */
        const val MARKER_START = "marker-start"
        const val MARKER_END = "marker-end"
        private const val ID = "local:tracking"
    }

    /**
     * Every layer below reads from this one GeoJSON source, and the layer filters split its
     * features by their "paused" and "point" properties.
     */
    private val sourceId = "local:tracking-source-${randomPostfix}"
    private val baseLayerId = "local:tracking-base-${randomPostfix}"
    private val trackLayerId = "local:tracking-ongoing-${randomPostfix}"
    private val pauseLayerId = "local:tracking-paused-${randomPostfix}"
    private val iconLayerId = "local:tracking-icons-${randomPostfix}"

    private val strokeMainSmall: Float = context.resources.getDimension(R.dimen.map_stroke_main_small)
    private val strokeMainLarge: Float = context.resources.getDimension(R.dimen.map_stroke_main_large)
    private val strokeBorderSmall: Float = context.resources.getDimension(R.dimen.map_stroke_border_small)
    private val strokeBorderLarge: Float = context.resources.getDimension(R.dimen.map_stroke_border_large)

    private val colorTrack: Int = ContextCompat.getColor(context, R.color.trackColor)
    private val colorBase: Int = ContextCompat.getColor(context, R.color.white)

    /**
     * Setting this redraws at once, so the icon layer is added or removed without waiting for new
     * data.
     */
    var showStartAndEndMarkers = false
        set(value) {
            field = value
            updateTrack()
        }

    /**
     * Only switching this on moves the camera here; while it stays true, every updateTrack call
     * refocuses as well.
     */
    var focusOnFullRoute = false
        set(value) {
            field = value
            if (value) focusOnTrack()
        }

    /**
     * Latest emitted segments, kept so updateTrack and focusOnTrack can rebuild features and
     * bounds without the LiveData.
     */
    private var points = mutableListOf<List<OngoingTrackingPoint>>()

    /**
     * Set in addToMapInternal and cleared in cleanUpInternal; while null, focusOnTrack moves
     * nothing.
     */
    private var map: MapboxMap? = null

    private fun wipeMap() {
        wipeTrack()
    }

    private fun wipeTrack() {
        removeLayer(pauseLayerId)
        removeLayer(trackLayerId)
        removeLayer(iconLayerId)
        removeLayer(baseLayerId)
        removeSource(sourceId)
    }

    private fun updateTrack() {
        if (points.isEmpty()) {
            wipeMap()
            return
        }

        // A LineString needs two positions, so segments with fewer points get no solid line but
        // still count below for bridges and markers.
        val featurePoints = points.filter { it.size >= 2 }

        if (featurePoints.isEmpty()) {
            wipeTrack()
            return
        }

        // Without a current style nothing is drawn, and the cached points wait for the next call.
        val style = currentStyle ?: return

        val features = featurePoints.map { points ->
            val lineString = LineString.fromLngLats(points.map { Point.fromLngLat(it.longitude, it.latitude) })
            Feature.fromGeometry(lineString).also { it.addBooleanProperty("paused", false) }
        }.toMutableList()

        // Bridges skip empty segments but include single-point ones, e.g. segments
        // [[A,B],[C],[D,E]] give solid lines A-B and D-E plus paused lines C-B and D-C.
        val nonEmptyPoint = points.filter { it.isNotEmpty() }

        // Connect each segment to the previous one with a "paused" line bridging the gap
        for (i in nonEmptyPoint.indices) {
            val currentPoints = nonEmptyPoint[i]
            if (i > 0) {
                val previousPoints = nonEmptyPoint[i - 1]
                val lineString =
                    LineString.fromLngLats(
                        listOf(
                            Point.fromLngLat(currentPoints.first().longitude, currentPoints.first().latitude),
                            Point.fromLngLat(previousPoints.last().longitude, previousPoints.last().latitude)
                        )
                    )
                val feature = Feature.fromGeometry(lineString)
                feature.addBooleanProperty("paused", true)
                features.add(feature)
            }
        }

        // Start and end markers come from the flattened list, so in the example above they sit at
        // A and E; with one point in total both markers share it. They are added even when markers
        // are hidden, since only the icon layer shows them.
        points.flatten().firstOrNull()?.let {
            val feature = Feature.fromGeometry(Point.fromLngLat(it.longitude, it.latitude))
            feature.addBooleanProperty("point", true)
            feature.addBooleanProperty("startPoint", true)
            features.add(feature)
        }
        points.flatten().lastOrNull()?.let {
            val feature = Feature.fromGeometry(Point.fromLngLat(it.longitude, it.latitude))
            feature.addBooleanProperty("point", true)
            feature.addBooleanProperty("startPoint", false)
            features.add(feature)
        }

        val featureCollection = FeatureCollection.fromFeatures(features)

        // Reusing an existing source keeps the layers attached and only swaps their data; a new
        // source is created only on the first draw after a wipe.
        val sourceAs = style.getSourceAs<GeoJsonSource>(sourceId)
        if (sourceAs != null) {
            sourceAs.setGeoJson(featureCollection)
        } else {
            val source = getSource()
            source.setGeoJson(featureCollection)
            style.addSource(source)
        }

        // The index rises after each insert, so layers added together stack base, track, pause and
        // icons from bottom to top, with the white base showing as a border under the narrower
        // track.
        var layerIndex = getTrackingLayerOffset(style)

        if (style.getLayer(baseLayerId) == null) {
            style.addLayerAt(getBaseLayer(), layerIndex)
            layerIndex++
        }

        if (style.getLayer(trackLayerId) == null) {
            style.addLayerAt(getTrackingLayer(), layerIndex)
            layerIndex++
        }
        if (style.getLayer(pauseLayerId) == null) {
            style.addLayerAt(getPauseLayer(), layerIndex)
            layerIndex++
        }
        // The icon layer is reconciled with the flag on every update: added if wanted and missing,
        // removed if present and unwanted.
        if (showStartAndEndMarkers && style.getLayer(iconLayerId) == null) {
            style.addLayerAt(getIconLayer(), layerIndex)
        } else if (!showStartAndEndMarkers && style.getLayer(iconLayerId) != null) {
            style.removeLayer(iconLayerId)
        }
        if (focusOnFullRoute) {
            focusOnTrack()
        }
    }

    fun focusOnTrack(animate: Boolean = false) {
        // Bounds need two distinct inputs, so a track of zero or one point leaves the camera
        // alone.
        if (points.flatten().size >= 2) {
            val boundingBoxBuilder = LatLngBounds.Builder()
            points.flatten().forEach { point -> boundingBoxBuilder.include(LatLng(point.latitude, point.longitude)) }

            // Arguments are bounds, bearing 0, tilt 0 and 80 pixels of padding.
            map?.let { mapboxMap ->
                val update = CameraUpdateFactory.newLatLngBounds(
                    boundingBoxBuilder.build(),
                    0.0,
                    0.0,
                    80
                )
                if (animate) {
                    mapboxMap.animateCamera(update)
                } else {
                    // Without animation the position is computed and set directly; if it cannot be
                    // computed the camera stays put.
                    update.getCameraPosition(mapboxMap)?.let {
                        mapboxMap.cameraPosition = it
                    }
                }
            }
        }
    }

    /**
     * Each emission replaces the cached segments wholesale; a null value clears them, and
     * updateTrack then wipes the layers and source.
     */
    override fun onChanged(t: List<List<OngoingTrackingPoint>>?) {
        points.clear()
        if (t != null) {
            points.addAll(t)
        }
        updateTrack()
    }

    private fun getTrackingLayer(): LineLayer {
        val layer = LineLayer(trackLayerId, sourceId).withProperties(
            PropertyFactory.lineCap(Property.LINE_CAP_SQUARE),
            PropertyFactory.lineJoin(Property.LINE_JOIN_MITER),
            PropertyFactory.lineWidth(
                Expression.interpolate(
                    Expression.linear(), Expression.zoom(),
                    Expression.literal(12.0f), Expression.literal(strokeMainSmall),
                    Expression.literal(12.5f), Expression.literal(strokeMainLarge)
                )
            ),
            PropertyFactory.lineColor(colorTrack),
            BcxPropertyFactory.defaultTrackingLineOpacity()
        )
        // Point features have no "paused" property, so this filter also keeps the marker points
        // out of the solid line.
        layer.setFilter(Expression.eq(Expression.get("paused"), false))
        return layer
    }

    private fun getBaseLayer(): LineLayer {
        // This layer has no filter, so it lies under both the solid track and the dashed pause
        // bridges.
        return LineLayer(baseLayerId, sourceId).withProperties(
            PropertyFactory.lineCap(Property.LINE_CAP_SQUARE),
            PropertyFactory.lineJoin(Property.LINE_JOIN_MITER),
            PropertyFactory.lineWidth(
                Expression.interpolate(
                    Expression.linear(), Expression.zoom(),
                    Expression.literal(12.0f), Expression.literal(strokeBorderSmall),
                    Expression.literal(12.5f), Expression.literal(strokeBorderLarge)
                )
            ),
            PropertyFactory.lineColor(colorBase),
            BcxPropertyFactory.defaultWhiteLineOpacity()
        )
    }

    private fun getPauseLayer(): LineLayer {
        val layer =
            LineLayer(pauseLayerId, sourceId).withProperties(
                PropertyFactory.lineCap(Property.LINE_CAP_SQUARE),
                PropertyFactory.lineJoin(Property.LINE_JOIN_MITER),
                PropertyFactory.lineWidth(
                    Expression.interpolate(
                        Expression.linear(), Expression.zoom(),
                        Expression.literal(7), Expression.literal(1),
                        Expression.literal(15), Expression.literal(7)
                    )
                ),
                PropertyFactory.lineColor(colorTrack),
                BcxPropertyFactory.defaultTrackingLineOpacity(),
                PropertyFactory.lineDasharray(arrayOf(1f, 1f))
            )
        layer.setFilter(Expression.eq(Expression.get("paused"), true))
        return layer
    }

    private fun getIconLayer(): SymbolLayer {
        val layer =
            SymbolLayer(iconLayerId, sourceId).withProperties(
                PropertyFactory.iconImage(
                    Expression.switchCase(
                        Expression.get("startPoint"),
                        Expression.literal(MARKER_START),
                        Expression.literal(MARKER_END)
                    )
                ),
                PropertyFactory.iconAnchor(Property.ICON_ANCHOR_BOTTOM),
                PropertyFactory.iconAllowOverlap(true)
            )
        // Only the two marker points pass; "startPoint" then picks the start image for the first
        // point and the end image for the last.
        layer.setFilter(Expression.eq(Expression.get("point"), true))
        return layer
    }

    private fun getSource(): GeoJsonSource = GeoJsonSource(sourceId)

    override fun addToMapInternal(context: Context, mapboxMap: MapboxMap, style: Style, owner: LifecycleOwner) {
        map = mapboxMap

        // Both marker drawables are rasterised to the same square size before being added to the
        // style.
        val markerSize = context.resources.getDimensionPixelSize(R.dimen.map_marker_dimension)

        style.addImage(
            MARKER_START, ContextCompat.getDrawable(context, R.drawable.ic_marker_start)!!.toBitmap(
                markerSize,
                markerSize
            )
        )
        style.addImage(
            MARKER_END, ContextCompat.getDrawable(context, R.drawable.ic_marker_end)!!.toBitmap(
                markerSize,
                markerSize
            )
        )

        // observeForever is not bound to the owner's lifecycle, so the observer stays active until
        // cleanUpInternal removes it; LiveData calls onChanged at once if it already holds a
        // value.
        segments.observeForever(this)
    }

    override val layerGroup: String get() = ID
    override val layerId: String get() = ID
    override val nativeLayerIds: List<String> get() = listOf(baseLayerId, pauseLayerId, trackLayerId, iconLayerId)

    override val layerPriority: Int? get() = null

    override fun cleanUpInternal() {
        // Unsubscribing first stops a late emission from redrawing after the wipe, and clearing
        // map afterwards turns focusOnTrack into a no-op.
        segments.removeObserver(this)
        wipeMap()
        map = null
    }
}
