/*
 * Draws free areas on a Mapbox map as filled, outlined polygons with one marker icon per area. The
 * areas list and the favorites flag are merged into one LiveData. Each distinct value rebuilds two
 * GeoJSON sources: one holds the polygons parsed from WKT, the other holds centre points. The
 * three native layers are created once and stacked at the index chosen by the arrangement manager.
 * addToMapInternal registers the marker images, then starts observing; cleanUpInternal stops
 * observing and removes every layer and source.
 */
package org.tallemex.mapbox.layer

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import net.elvifen.mapwrapper.MapLayerArrangementManager
import net.elvifen.mapwrapper.StatefulMapLayer
import net.elvifen.mapwrapper.addLayerAtOpt
import org.tallemex.R
import org.tallemex.combineWith
import org.tallemex.getPolygonFromWkt
import org.tallemex.model.AreaDetail
import org.koin.java.KoinJavaComponent.inject

class FreeAreasLayer(
    areas: LiveData<List<AreaDetail>>,
    customizeFavorites: LiveData<Boolean>
) : StatefulMapLayer() {

    /**
     * The fill, outline and markers all fade across the same zoom band, from 10 to 10.5.
     */
    companion object {
        private const val ID = "layer:free_areas"
        private const val MARKER_START_FADING = 10f
        private const val MARKER_STOP_FADING = 10.5f
        private const val AREA_START_FADING = 10f
        private const val AREA_STOP_FADING = 10.5f

        /**
         * pointLayerId begins with this prefix plus a dash, so other code can recognise the point
         * layer without knowing the random suffix.
         */
        const val POINT_LAYER_PREFIX = "$ID-point-layer"
        /**
         * These are image names registered in addMarkers; each point feature's "icon" property
         * holds one of them.
         */
        const val MARKER = "marker-freemium-center"
        const val MARKER_FAVORITE = "marker-freemium-center-fav"
    }

    data class AreaDetailData(
        val areas: List<AreaDetail>,
        val customizeFavorites: Boolean
    )

    /**
     * Emits only when both inputs are non-null. The value is a data class compared by equals, so
     * an equal list together with the same flag does not trigger a redraw.
     */
    private val areaData = Transformations.distinctUntilChanged(areas.combineWith(customizeFavorites) { a, f ->
        if (a != null && f != null) AreaDetailData(a, f) else null
    })

    /**
     * Every id ends with randomPostfix, so several instances can share one style. The fill and
     * outline layers both read circleSourceId.
     */
    private val fillLayerId = "$ID-circlefill-layer-${randomPostfix}"
    private val circleLayerId = "$ID-circle-layer-${randomPostfix}"
    private val circleSourceId = "$ID-circle-source-${randomPostfix}"

    private val pointSourceId = "$ID-point-source-${randomPostfix}"
    private val pointLayerId = "$ID-point-layer-${randomPostfix}"

    /**
     * Resolved lazily through Koin on first use in updateLayer.
     */
    private val arrangementManager: MapLayerArrangementManager by inject(
        MapLayerArrangementManager::class.java
    )

    override val layerPriority: Int? get() {
        return null
    }

    override val isAddedByUser: Boolean? get() = true

    override val layerGroup: String get() = ID

    override val layerId: String get() = ID

    /**
     * Listed in drawing order: fill, then outline, then points.
     */
    override val nativeLayerIds: List<String> get() = listOf(fillLayerId, circleLayerId, pointLayerId)

    /**
     * Set in addToMapInternal before observing starts, because getFillLayer and getCircleLayer
     * read colours through it.
     */
    private lateinit var context: Context

    override fun addToMapInternal(
        context: Context,
        map: MapboxMap,
        style: Style,
        owner: LifecycleOwner
    ) {
        this.context = context
        // Images must be in the style before the symbol layer refers to them through "{icon}".
        addMarkers(style, context)
        // observeForever is not tied to the LifecycleOwner, so cleanUpInternal has to remove this
        // observer.
        areaData.observeForever(changeObserver)
    }

    override fun cleanUpInternal() {
        areaData.removeObserver(changeObserver)
        wipeMap()
    }

    /**
     * Updates existing sources in place, creates any that are missing, and adds only the layers
     * not already present. Repeated emissions therefore replace the data without duplicating
     * layers.
     */
    private fun updateLayer(it: AreaDetailData?) {
        // Without a current style the update is dropped; no retry follows.
        val mapboxStyle = currentStyle ?: return
        if (it == null) return

        // Remove geojsonSources if no areas can be found!
        val areas = it.areas
        if (areas.isEmpty()) {
            wipeMap()
            return
        }

        // Areas whose WKT does not parse are dropped. If none parse, the map is cleared even
        // though the areas list has entries.
        val geoFeatures =
            areas.map { it.geographicArea }.mapNotNull { getPolygonFromWkt(it) }
        if (geoFeatures.isEmpty()) {
            wipeMap()
            return
        }

        // CIRCLE
        val geoJson = FeatureCollection.fromFeatures(geoFeatures.map {
            Feature.fromGeometry(it)
        })
        // Reusing the source keeps any layers that already point at its id.
        var circleSource = mapboxStyle.getSourceAs<GeoJsonSource>(circleSourceId)
        if (circleSource != null) {
            circleSource.setGeoJson(geoJson)
        } else {
            circleSource = getCircleSource()
            circleSource.setGeoJson(geoJson)
            mapboxStyle.addSource(circleSource)
        }

        // POINT
        val points = areas.map { a ->
            Feature.fromGeometry(Point.fromLngLat(a.lon, a.lat), null, a.id).also { f ->
                f.addStringProperty("name", a.name)
                f.addStringProperty("type", "free_area")
                f.addStringProperty("icon_url", "https://placeholder.toavoidloadi.ng")
                // The favorite marker appears only when customizing is on and the area is a
                // favorite; otherwise the plain marker is used.
                f.addStringProperty("icon", if (it.customizeFavorites && a.isFavorite) MARKER_FAVORITE else MARKER)
            }
        }
        val pointJson = FeatureCollection.fromFeatures(points)

        var pointSource = mapboxStyle.getSourceAs<GeoJsonSource>(pointSourceId)
        if (pointSource != null) {
            pointSource.setGeoJson(pointJson)
        } else {
            pointSource = getPointSource()
            pointSource.setGeoJson(pointJson)
            mapboxStyle.addSource(pointSource)
        }

        // Each layer that is added bumps the offset, keeping the three layers stacked. For
        // example, index 5 puts the fill at 5, the outline at 6 and the points at 7. A null index
        // stays null for all three calls.
        val actualIndex = arrangementManager.getLayerIndex(this, mapboxStyle)
        var offset = actualIndex
        if (mapboxStyle.getLayer(fillLayerId) == null) {
            mapboxStyle.addLayerAtOpt(getFillLayer(), offset)
            offset = offset?.plus(1)
        }
        if (mapboxStyle.getLayer(circleLayerId) == null) {
            mapboxStyle.addLayerAtOpt(getCircleLayer(), offset)
            offset = offset?.plus(1)
        }
        if (mapboxStyle.getLayer(pointLayerId) == null) {
            mapboxStyle.addLayerAtOpt(getPointLayer(), offset)
        }
    }

    private val changeObserver: Observer<AreaDetailData?> = Observer {
        updateLayer(it)
    }

    /**
     * Layers go before the sources they read, since a source still used by a layer cannot be
     * removed.
     */
    private fun wipeMap() {
        removeLayer(circleLayerId)
        removeLayer(pointLayerId)
        removeLayer(fillLayerId)
        removeSource(circleSourceId)
        removeSource(pointSourceId)
    }

    private fun getCircleSource() = GeoJsonSource(circleSourceId)

    /**
     * Outline width grows linearly with zoom: 2 px at zoom 10, 3 px at 10.5, and 2.5 px at 10.25.
     * Outside that range it stays at the end value.
     */
    private fun getCircleLayer(): LineLayer {
        val circleLayer = LineLayer(circleLayerId, circleSourceId)
        circleLayer.withProperties(
            PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
            PropertyFactory.lineJoin(Property.LINE_JOIN_MITER),
            PropertyFactory.lineWidth(
                Expression.interpolate(
                    Expression.linear(), Expression.zoom(),
                    Expression.literal(AREA_START_FADING), Expression.literal(2f),
                    Expression.literal(AREA_STOP_FADING), Expression.literal(3f)
                )
            ),
            PropertyFactory.lineColor(
                ContextCompat.getColor(
                    context,
                    R.color.areaBorderColor
                )
            )
        )
        return circleLayer
    }

    /**
     * Fill opacity drops from 0.33 at zoom 10 to 0 at zoom 10.5. Below zoom 10 the fill stays at
     * 0.33, and above 10.5 it is invisible.
     */
    private fun getFillLayer(): FillLayer {
        val fillLayer = FillLayer(fillLayerId, circleSourceId)
        fillLayer.withProperties(
            PropertyFactory.fillOpacity(
                Expression.interpolate(
                    Expression.linear(), Expression.zoom(),
                    Expression.literal(AREA_START_FADING), Expression.literal(0.33f),
                    Expression.literal(AREA_STOP_FADING), Expression.literal(0f)
                )
            ),
            PropertyFactory.fillColor(
                ContextCompat.getColor(
                    context,
                    R.color.areaFillColor
                )
            )
        )
        return fillLayer
    }

    private fun getPointSource() = GeoJsonSource(pointSourceId)

    /**
     * The icon name is read from each feature's "icon" property, and the icon sits above its
     * point. Overlap is allowed so no marker is hidden. Opacity goes from 1 to 0 across the same
     * zoom band.
     */
    private fun getPointLayer(): SymbolLayer {
        val circleLayer = SymbolLayer(pointLayerId, pointSourceId)
        circleLayer.withProperties(
            PropertyFactory.iconImage("{icon}"),
            PropertyFactory.iconAnchor(Property.ICON_ANCHOR_BOTTOM),
            PropertyFactory.iconAllowOverlap(true),
            PropertyFactory.iconOpacity(
                Expression.interpolate(
                    Expression.linear(), Expression.zoom(),
                    Expression.literal(MARKER_START_FADING), Expression.literal(1f),
                    Expression.literal(MARKER_STOP_FADING), Expression.literal(0f)
                )
            )
        )
        return circleLayer

    }

    /**
     * Both drawables are scaled to a square of the map_poi_dimension size. The !! throws if either
     * drawable cannot be loaded.
     */
    private fun addMarkers(style: Style, context: Context) {
        val suggestedSize = context.resources.getDimensionPixelSize(R.dimen.map_poi_dimension)
        val freeAreaMarker =
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_freemium_city
            )!!.toBitmap(suggestedSize, suggestedSize)
        style.addImage(MARKER, freeAreaMarker)
        val freeAreaMarkerFav =
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_marker_favorite_city
            )!!.toBitmap(suggestedSize, suggestedSize)
        style.addImage(MARKER_FAVORITE, freeAreaMarkerFav)
    }
}
