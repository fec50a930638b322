/*
 * Draws route options from a LiveData FeatureCollection as stacked line and symbol layers that all
 * read one GeoJSON source. addToMapInternal reads the colours and registers the foot and ferry
 * circle images on the style, then observes the LiveData forever. Each emission runs update, which
 * creates or refreshes the source and inserts any missing layers in a fixed order, starting at the
 * tracking layer offset. A null emission removes the layers but keeps the source. cleanUpInternal
 * stops observing and then removes all layers and the source.
 */
package org.tallemex.mapbox.layer

import android.content.Context
import android.graphics.Color

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.expressions.Expression.literal
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAnchor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconPadding
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.symbolSpacing
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

import net.elvifen.mapwrapper.StatefulMapLayer
import net.elvifen.mapwrapper.removeLayerSafely

import org.tallemex.R
import org.tallemex.model.CalculatedRoute

@Suppress("SameParameterValue")
class RouteOptionsLayer(private val routeOptionsMediator: LiveData<FeatureCollection>) :
    StatefulMapLayer() {

    companion object {
        private const val ID = "local:navigation.opts"

        const val ICON_FOOT_CIRCLE = "icon-foot-circle"
        const val ICON_FERRY_CIRCLE = "icon-ferry-circle"
        /**
         * This is a resource id, not a size; addToMapInternal turns it into pixels for the circle
         * bitmaps.
         */
        val ICON_CIRCLE_DIMEN = R.dimen.map_foot_and_ferry_circle_dimension
    }

    /**
     * Each id joins ID, a role name and randomPostfix, so that separate instances do not clash in
     * one style.
     */
    private val baseLayerId = "$ID-base-layer-${randomPostfix}"
    private val routesSourceId = "$ID-routes-source-${randomPostfix}"
    private val routesLayerId = "$ID-routes-layer-${randomPostfix}"
    private val footLayerId = "$ID-foot-selection-layer-${randomPostfix}"
    private val ferryLayerId = "$ID-ferry-selection-layer-${randomPostfix}"
    private val bikeLayerId = "$ID-bike-selection-layer-${randomPostfix}"

    /**
     * These stay black until addToMapInternal reads the resources, and layers take the colour when
     * they are built, so update must not build them before that.
     */
    private var trackColor = Color.BLACK
    private var baseColor = Color.BLACK

    /**
     * Kept in a field so that cleanUpInternal can remove the same observer instance.
     */
    private val routeOptionsMediatorObserver = Observer<FeatureCollection> { update(it) }

    /**
     * Layers are removed before the source, because the style will not drop a source that a layer
     * still uses.
     */
    private fun wipeMap() {
        removeLayer(routesLayerId)
        removeLayer(footLayerId)
        removeLayer(ferryLayerId)
        removeLayer(bikeLayerId)

        removeLayer(baseLayerId)

        removeSource(routesSourceId)
    }

    /**
     * Width grows linearly with zoom, from 1 at zoom 7 to 7 at zoom 15. At zoom 11 it is 1 + 6 ×
     * 0.5 = 4, and it is clamped at the end values outside that range.
     */
    private fun getRoutesLayer(): LineLayer {
        return LineLayer(routesLayerId, routesSourceId).withProperties(
            PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
            PropertyFactory.lineJoin(Property.LINE_JOIN_MITER),
            PropertyFactory.lineOpacity(0.25f),
            PropertyFactory.lineWidth(
                Expression.interpolate(
                    Expression.linear(),
                    Expression.zoom(),
                    literal(7),
                    literal(1),
                    literal(15),
                    literal(7)
                )
            ),
            PropertyFactory.lineColor(trackColor)
        )
    }

    /**
     * White underlay that is always 2 wider than the track lines (3→9 against 1→7), so at zoom 11
     * it is 6 against 4 and shows as a border on each side.
     */
    private fun getBaseLayer(): LineLayer = LineLayer(baseLayerId, routesSourceId).withProperties(
        PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
        PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
        BcxPropertyFactory.defaultWhiteLineOpacity(),
        PropertyFactory.lineWidth(
            Expression.interpolate(
                Expression.linear(),
                Expression.zoom(),
                literal(7),
                literal(3),
                literal(15),
                literal(9)
            )
        ),
        PropertyFactory.lineColor(baseColor)
    )

    /**
     * Same width curve as the routes layer, but with tracking opacity. update filters it to
     * features of kind BIKE, so only bike segments are drawn solid over the faint route.
     */
    private fun getSelectionLayer(): LineLayer = LineLayer(bikeLayerId, routesSourceId).withProperties(
        PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
        PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
        BcxPropertyFactory.defaultTrackingLineOpacity(),
        PropertyFactory.lineWidth(
            Expression.interpolate(
                Expression.linear(),
                Expression.zoom(),
                literal(7),
                literal(1),
                literal(15),
                literal(7)
            )
        ),
        PropertyFactory.lineColor(trackColor)
    )

    /**
     * Places the foot circle icon along the line every 2 units and allows overlap, so the circles
     * repeat closely along foot segments. The image name must already be registered by
     * addToMapInternal.
     */
    private fun getSelectedFootSegment(): SymbolLayer = SymbolLayer(footLayerId, routesSourceId).withProperties(
        PropertyFactory.symbolPlacement(Property.SYMBOL_PLACEMENT_LINE),
        iconAnchor(Property.ICON_ANCHOR_CENTER),
        symbolSpacing(2f),
        iconPadding(2f),
        iconAllowOverlap(true),
        iconImage(ICON_FOOT_CIRCLE)
    )

    private fun getSelectedFerrySegment(): SymbolLayer = SymbolLayer(ferryLayerId, routesSourceId).withProperties(
        PropertyFactory.symbolPlacement(Property.SYMBOL_PLACEMENT_LINE),
        iconAnchor(Property.ICON_ANCHOR_CENTER),
        symbolSpacing(2f),
        iconPadding(2f),
        iconAllowOverlap(true),
        iconImage(ICON_FERRY_CIRCLE)
    )

    /**
     * Called for every LiveData emission, and once with the current value when observation starts.
     */
    private fun update(route: FeatureCollection?) {
        // With no style loaded yet, the emission is dropped and the next one is drawn.
        val style = currentStyle ?: return

        // Only the layers are removed here; the source and its old data stay until new data or
        // cleanup.
        if (route == null) {
            style.removeLayerSafely(bikeLayerId)
            style.removeLayerSafely(footLayerId)
            style.removeLayerSafely(ferryLayerId)

            style.removeLayerSafely(routesLayerId)
            style.removeLayerSafely(baseLayerId)
            return
        }

        // When the source is missing, it is created with the route already set, and run yields
        // null so the setGeoJson below runs only for a source that already existed.
        val source = style.getSourceAs<GeoJsonSource>(routesSourceId) ?: run {
            val routesSource = GeoJsonSource(routesSourceId).apply { setGeoJson(route) }
            style.addSource(routesSource)
            null
        }

        source?.setGeoJson(route)

        // Each inserted layer raises the index, so the next goes above it, giving a bottom-to-top
        // order of base, routes, bike, foot, ferry on first draw.
        var currentPosition = getTrackingLayerOffset(style)

        if (style.getLayer(baseLayerId) == null) {
            style.addLayerAt(getBaseLayer(), currentPosition)
            ++currentPosition
        }

        if (style.getLayer(routesLayerId) == null) {
            style.addLayerAt(getRoutesLayer(), currentPosition)
            ++currentPosition
        }

        if (style.getLayer(bikeLayerId) == null) {
            val selectedBikeSegment = getSelectionLayer()
            // The kind property is turned into a string and compared with the enum's toString, so
            // features without a matching kind are not drawn in this layer.
            selectedBikeSegment.setFilter(
                Expression.eq(
                    Expression.toString(Expression.get("kind")),
                    CalculatedRoute.Type.BIKE.toString()
                )
            )
            style.addLayerAt(selectedBikeSegment, currentPosition)
            ++currentPosition
        }

        if (style.getLayer(footLayerId) == null) {
            val selectedFootSegment = getSelectedFootSegment()
            selectedFootSegment.setFilter(
                Expression.eq(
                    Expression.toString(Expression.get("kind")),
                    CalculatedRoute.Type.FOOT.toString()
                )
            )
            style.addLayerAt(selectedFootSegment, currentPosition)
            ++currentPosition
        }

        if (style.getLayer(ferryLayerId) == null) {
            val selectedFerrySegment = getSelectedFerrySegment()
            selectedFerrySegment.setFilter(
                Expression.eq(
                    Expression.toString(Expression.get("kind")),
                    CalculatedRoute.Type.FERRY.toString()
                )
            )
            // Last in the stack, so the index is not raised.
            style.addLayerAt(selectedFerrySegment, currentPosition)
        }
    }

    /**
     * Colours are read first because update builds layers with them, and it can run as soon as
     * observation starts.
     */
    override fun addToMapInternal(context: Context, map: MapboxMap, style: Style, owner: LifecycleOwner) {
        trackColor = ContextCompat.getColor(context, R.color.trackColor)
        baseColor = ContextCompat.getColor(context, R.color.white)

        val circleSizePx = context.resources.getDimensionPixelSize(ICON_CIRCLE_DIMEN)
        // The !! throws if the drawable cannot be loaded; the bitmap is circleSizePx pixels
        // square.
        val foot = ContextCompat.getDrawable(context, R.drawable.foot_segment_circle)!!.toBitmap(circleSizePx,
            circleSizePx)
        style.addImage(ICON_FOOT_CIRCLE, foot)

        val ferry = ContextCompat.getDrawable(context, R.drawable.ferry_segment_circle)!!.toBitmap(circleSizePx,
            circleSizePx)
        style.addImage(ICON_FERRY_CIRCLE, ferry)

        // observeForever ignores the owner's lifecycle, so cleanUpInternal is the only place the
        // observer is detached.
        routeOptionsMediator.observeForever(routeOptionsMediatorObserver)
    }

    override fun cleanUpInternal() {
        routeOptionsMediator.removeObserver(routeOptionsMediatorObserver)
        wipeMap()
    }

    override val layerGroup: String get() = ID

    override val layerId: String get() = ID

    /**
     * Holds the five layer ids but not the source id.
     */
    override val nativeLayerIds: List<String> get() = listOf(baseLayerId, routesLayerId, bikeLayerId, ferryLayerId, footLayerId)

    override val layerPriority: Int? get() = null
}
