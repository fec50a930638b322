/*
 * Renders a calculated route from a LiveData feature collection as stacked Mapbox layers. All the
 * layers share one GeoJSON source. A wide white base line runs under a coloured bike line, and
 * icon-repeating symbol layers mark foot and ferry segments, each selected by the feature's "kind"
 * property. addToMapInternal must register the icon images before observing, because the symbol
 * layers refer to them by name. Each emission launches updateRoute in the supplied scope, which
 * refreshes the source and adds any missing layer. cleanUpInternal stops observing and removes the
 * layers and the source.
 */
package org.tallemex.mapbox.layer

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.elvifen.mapwrapper.StatefulMapLayer
import org.tallemex.R
import org.tallemex.model.CalculatedRoute

class NavigationRouteLayer(
    context: Context,
    private val routingMediator: LiveData<FeatureCollection>,
    private val viewModelScope: CoroutineScope
) : StatefulMapLayer() {
    private val baseLayerId = "${ID}-base-layer-${randomPostfix}"
    private val sourceId = "${ID}-source-${randomPostfix}"
    private val bikeLayerId = "${ID}-bike-segment-layer-${randomPostfix}"
    private val footLayerId = "${ID}-foot-segment-layer-${randomPostfix}"
    private val ferryLayerId = "${ID}-ferry-segment-layer-${randomPostfix}"
    private val trackColor = ContextCompat.getColor(context, R.color.trackColor)
    private val baseColor = ContextCompat.getColor(context, R.color.white)

    /**
     * The emitted value is ignored; updateRoute reads routingMediator.value again when its
     * coroutine runs.
     */
    private val changeObserver = Observer<FeatureCollection> {
        updateRoute()
    }

    /**
     * Removes all four layers before the shared source.
     */
    private fun wipeMap() {
        removeLayer(bikeLayerId)
        removeLayer(baseLayerId)
        removeLayer(footLayerId)
        removeLayer(ferryLayerId)
        removeSource(sourceId)
    }

    /**
     * Draws only BIKE features once updateRoute sets its filter. The width grows linearly with
     * zoom from 1 at zoom 7 to 7 at zoom 15, so zoom 11 gives 4. Opacity comes from each feature's
     * "alpha" property.
     */
    private fun getBikeSegmentLayer() =
        LineLayer(bikeLayerId, sourceId).withProperties(
            PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
            PropertyFactory.lineJoin(Property.LINE_JOIN_MITER),
            BcxPropertyFactory.defaultTrackingLineOpacity(Expression.get("alpha")),
            PropertyFactory.lineWidth(
                Expression.interpolate(
                    Expression.linear(),
                    Expression.zoom(),
                    Expression.literal(7),
                    Expression.literal(1),
                    Expression.literal(15),
                    Expression.literal(7),
                )
            ),
            PropertyFactory.lineColor(trackColor)

        )

    /**
     * Has no filter, so it outlines every feature in the source. Its width runs from 3 at zoom 7
     * to 9 at zoom 15, so zoom 11 gives 6. That is 2 more than the bike line at every zoom, which
     * leaves a white edge around the track.
     */
    private fun getBaseLayer() =
        LineLayer(baseLayerId, sourceId).withProperties(
            PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
            PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
            BcxPropertyFactory.defaultWhiteLineOpacity(),
            PropertyFactory.lineWidth(
                Expression.interpolate(
                    Expression.linear(),
                    Expression.zoom(),
                    Expression.literal(7),
                    Expression.literal(3),
                    Expression.literal(15),
                    Expression.literal(9),
                )
            ),
            PropertyFactory.lineColor(baseColor)
        )

    /**
     * Repeats the "icon-foot-circle" image along the line every 2 pixels of spacing. Overlap is
     * allowed so closely packed icons are not dropped.
     */
    private fun getFootSegmentLayer() =
        SymbolLayer(footLayerId, sourceId).withProperties(
            PropertyFactory.symbolPlacement("line"),
            PropertyFactory.iconAnchor("center"),
            PropertyFactory.symbolSpacing(2f),
            PropertyFactory.iconPadding(2f),
            PropertyFactory.iconOpacity(Expression.get("alpha")),
            PropertyFactory.iconAllowOverlap(true),
            PropertyFactory.iconImage("icon-foot-circle"),
        )

    /**
     * Same placement as the foot layer, but with the ferry icon registered in loadImages.
     */
    private fun getFerrySegmentLayer() =
        SymbolLayer(ferryLayerId, sourceId).withProperties(
            PropertyFactory.symbolPlacement("line"),
            PropertyFactory.iconAnchor("center"),
            PropertyFactory.symbolSpacing(2f),
            PropertyFactory.iconOpacity(Expression.get("alpha")),
            PropertyFactory.iconPadding(2f),
            PropertyFactory.iconAllowOverlap(true),
            PropertyFactory.iconImage("icon-ferry-circle"),
        )

    /**
     * Returns the launched Job, but the observer does not keep it. Nothing runs until a style is
     * present.
     */
    private fun updateRoute(): Job = viewModelScope.launch {
        val style = currentStyle ?: return@launch

        val route = routingMediator.value
        // With no route, only the four layers are removed; the source and its last data stay in
        // the style.
        if (route == null) {
            removeLayer(bikeLayerId)
            removeLayer(footLayerId)
            removeLayer(ferryLayerId)
            removeLayer(baseLayerId)
            return@launch
        }
        val currentSource = style.getSourceAs<GeoJsonSource>(sourceId)
        if (currentSource != null) {
            currentSource.setGeoJson(route)
        } else {
            val source = GeoJsonSource(sourceId).apply {
                setGeoJson(route)
            }
            style.addSource(source)
        }

        // layers are stacked consecutively starting at the tracking layer offset
        var nextLayerIndex = getTrackingLayerOffset(style)
        // The index advances only when a layer is actually added. With an offset of 10 and nothing
        // present, the layers land at 10, 11, 12 and 13. If the base layer already exists, the
        // bike layer takes 10.
        if (style.getLayer(baseLayerId) == null) {
            style.addLayerAt(getBaseLayer(), nextLayerIndex)
            nextLayerIndex++
        }
        if (style.getLayer(bikeLayerId) == null) {
            style.addLayerAt(
                getBikeSegmentLayer().also {
                    // Matches features whose "kind" value, converted to a string, equals the
                    // enum's string form; features with any other kind are skipped by this layer.
                    it.setFilter(
                        Expression.eq(
                            Expression.toString(Expression.get("kind")),
                            CalculatedRoute.Type.BIKE.toString()
                        )
                    )
                },
                nextLayerIndex
            )
            nextLayerIndex++
        }
        if (style.getLayer(footLayerId) == null) {
            style.addLayerAt(
                getFootSegmentLayer().also {
                    it.setFilter(
                        Expression.eq(
                            Expression.toString(Expression.get("kind")),
                            CalculatedRoute.Type.FOOT.toString()
                        )
                    )
                },
                nextLayerIndex
            )
            nextLayerIndex++
        }
        if (style.getLayer(ferryLayerId) == null) {
            style.addLayerAt(getFerrySegmentLayer().also {
                it.setFilter(
                    Expression.eq(
                        Expression.toString(Expression.get("kind")),
                        CalculatedRoute.Type.FERRY.toString()
                    )
                )
            }, nextLayerIndex)
        }
    }

    /**
     * Loads the images first, because observeForever delivers a value that is already set straight
     * away, which can create the symbol layers that use them.
     */
    override fun addToMapInternal(
        context: Context,
        map: MapboxMap,
        style: Style,
        lifecycleOwner: LifecycleOwner
    ) {
        loadImages(context, style)
        routingMediator.observeForever(changeObserver)
    }

    /**
     * Stops observing before wiping, so no later emission re-adds layers through the observer.
     */
    override fun cleanUpInternal() {
        routingMediator.removeObserver(changeObserver)
        wipeMap()
    }

    override val layerId: String get() = ID

    override val layerGroup: String get() = ID

    /**
     * Names all four layers that updateRoute can add.
     */
    override val nativeLayerIds get() = listOf(bikeLayerId, baseLayerId, footLayerId, ferryLayerId)

    /**
     * The same dimension is used as both width and height of each bitmap, in pixels. The non-null
     * assertions throw if a drawable cannot be loaded.
     */
    private fun loadImages(context: Context, style: Style) {
        val circleRadius =
            context.resources.getDimensionPixelSize(R.dimen.map_foot_and_ferry_circle_dimension)
        val footIcon =
            ContextCompat.getDrawable(context, R.drawable.foot_segment_circle)!!.toBitmap(circleRadius, circleRadius)
        style.addImage("icon-foot-circle", footIcon)
        val ferryIcon = ContextCompat.getDrawable(context, R.drawable.ferry_segment_circle)!!
            .toBitmap(circleRadius, circleRadius)
        style.addImage("icon-ferry-circle", ferryIcon)
    }

    override val layerPriority: Int? get() = null

    companion object {
        const val ID = "local:navigation.route"
    }
}
