/*
 * Shows the user's favorite places as map markers, drawn by one symbol layer from a GeoJSON
 * source. The favorites LiveData is first filtered against the blocked point, then merged with the
 * always-show-areas and hide-all flags into one FavoritePlacesData stream. Each emission rebuilds
 * the source's whole feature collection. addToMapInternal registers the marker images, creates the
 * source and layer, and only then starts observing. cleanUpInternal stops observing and removes
 * the layer and source.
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
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.expressions.Expression.any
import com.mapbox.mapboxsdk.style.expressions.Expression.eq
import com.mapbox.mapboxsdk.style.expressions.Expression.get
import com.mapbox.mapboxsdk.style.expressions.Expression.literal
import com.mapbox.mapboxsdk.style.expressions.Expression.lte
import com.mapbox.mapboxsdk.style.expressions.Expression.toString
import com.mapbox.mapboxsdk.style.expressions.Expression.zoom
import com.mapbox.mapboxsdk.style.layers.Property.ICON_ANCHOR_BOTTOM
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAnchor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

import net.elvifen.mapwrapper.MapLayerArrangementManager
import net.elvifen.mapwrapper.StatefulMapLayer
import net.elvifen.mapwrapper.addLayerAtOpt

import org.tallemex.R
import org.tallemex.combineWith
import org.tallemex.model.FavoritePlace
import org.koin.java.KoinJavaComponent

class FavoritesLayer(
    favorites: LiveData<List<FavoritePlace>>,
    blockedPoint: LiveData<String?>,
    alwaysShowAreas: LiveData<Boolean>,
    hideAllFavorites: LiveData<Boolean>,
) : StatefulMapLayer() {

    companion object {
        const val ID = "layer:favorites"
        const val LAYER_ID_PREFIX = "layer:favorites-layer"

        private const val MARKER_POI = "marker-fav-poi"
        private const val MARKER_TOUR = "marker-fav-tour"
        private const val MARKER_AREA = "marker-fav-area"

        private const val KEY_SHOW_ALWAYS = "show_always"
        /**
         * The filter uses lte(10.5, zoom), so a marker without show_always is hidden at zoom 10
         * and shown at zoom 11.
         */
        private const val SHOW_AREAS_FROM_LEVEL = 10.5f
    }

    override val layerGroup: String get() = ID

    override val layerId: String get() = ID

    override val isAddedByUser: Boolean? get() = true

    override val layerPriority: Int? get() = null

    private var source: GeoJsonSource? = null
    private val sourceId = "layer:favorites-src-${randomPostfix}"

    private lateinit var layer: SymbolLayer
    override val nativeLayerIds: List<String> get() = listOf(favoritesLayerId)
    private val favoritesLayerId = "$LAYER_ID_PREFIX-${randomPostfix}"

    private val arrangementManager by KoinJavaComponent.inject<MapLayerArrangementManager>(MapLayerArrangementManager::class.java)

    /**
     * A place is dropped only when it has a sourceId equal to the blocked point, so places with a
     * null sourceId always stay and a null blocked point hides nothing.
     */
    private val _visibleFavorites = favorites.combineWith(blockedPoint) { places, pointInProgress ->
        places?.filter { p -> !(p.sourceId != null && p.sourceId == pointInProgress) }
    }

    data class FavoritePlacesData(val places: List<FavoritePlace>, val alwaysShowAreas: Boolean, val hideAll: Boolean)

    /**
     * The lambda yields null until both the places and the areas flag are non-null; hideAll starts
     * as false and a null hide flag also counts as false.
     */
    private val data = _visibleFavorites.combineWith(alwaysShowAreas) { places, show ->
        if (places == null || show == null) null else FavoritePlacesData(places, show, false)
    }.combineWith(hideAllFavorites) { t, hide -> t?.copy(hideAll = hide ?: false) }

    /**
     * Null data means an input is still missing, so the source keeps its current features.
     */
    private val favoritesObserver = Observer<FavoritePlacesData> { places ->
        if (places != null) updateFavorites(places)
    }

    private fun prepareLayers(style: Style) {
        source?.let { style.addSource(it) }

        // An existing layer with this id is reused rather than added twice; only when none exists
        // is a new one built and inserted.
        style.getLayer(favoritesLayerId)?.let {
            layer = it as SymbolLayer
        } ?: SymbolLayer(favoritesLayerId, sourceId).apply {
            // "{icon}" reads each feature's icon property, which updateFavorites sets to one of
            // the image names registered in addImages.
            withProperties(
                iconImage("{icon}"),
                iconAnchor(ICON_ANCHOR_BOTTOM),
                iconAllowOverlap(true),
            )

            // Markers flagged to show always are visible at any zoom, the others only from the given level on
            setFilter(
                any(
                    eq(literal("true"), toString(get(KEY_SHOW_ALWAYS))),
                    lte(literal(SHOW_AREAS_FROM_LEVEL), zoom()),
                )
            )

            style.addLayerAtOpt(this, arrangementManager.getLayerIndex(this@FavoritesLayer, style))

            layer = this
        }
    }

    private fun updateFavorites(
        data: FavoritePlacesData,
    ) {
        val favorites = data.places
        // Hiding empties the source instead of removing the layer, so the layer keeps its position
        // and the next visible emission simply refills it.
        if (data.hideAll) {
            source?.setGeoJson(FeatureCollection.fromFeatures(emptyList()))
            return
        }
        val features = ArrayList<Feature>(favorites.size)

        favorites.forEach { fav ->
            val point = Point.fromLngLat(fav.coordinates.longitude, fav.coordinates.latitude)
            // The feature id is the sourceId when present, otherwise the uuid.
            Feature.fromGeometry(point, null, fav.sourceId ?: fav.uuid).apply {
                addStringProperty("name", fav.name)
                addStringProperty("type", fav.sourceType ?: "address")
                addStringProperty("icon", getIconForType(fav.sourceType))
                addStringProperty("detail_url", fav.detailUrl)
                addBooleanProperty("favorite", true)
                // This is true for every non-free_area place, and for free areas only when
                // alwaysShowAreas is on. For example, a free_area with the flag off appears only
                // from zoom 10.5.
                addBooleanProperty("show_always", data.alwaysShowAreas || fav.sourceType != "free_area")
            }.run { features.add(this) }
        }

        source?.setGeoJson(FeatureCollection.fromFeatures(features))
    }

    /**
     * A null or unknown type falls back to the POI marker.
     */
    private fun getIconForType(type: String?) = when (type) {
        "tour" -> MARKER_TOUR
        "free_area" -> MARKER_AREA
        else -> MARKER_POI
    }

    override fun addToMapInternal(context: Context, map: MapboxMap, style: Style, owner: LifecycleOwner) {
        addImages(style, context)

        // The source must exist before prepareLayers, which adds it to the style only when it is
        // non-null.
        source = GeoJsonSource(sourceId)

        prepareLayers(style)

        // observeForever is not bound to the owner, so the observer stays registered until
        // cleanUpInternal removes it.
        data.observeForever(favoritesObserver)
    }

    override fun cleanUpInternal() {
        data.removeObserver(favoritesObserver)

        removeLayer(favoritesLayerId)
        removeSource(sourceId)

        // With the source cleared, any later updateFavorites call does nothing, because every
        // setGeoJson goes through a safe call.
        source = null
    }

    private fun addImages(style: Style, context: Context) {
        // All three markers are rasterized to the same square size taken from this dimension.
        val size = context.resources.getDimensionPixelSize(R.dimen.map_marker_dimension)
        style.addImage(
            MARKER_POI, ContextCompat.getDrawable(context, R.drawable.ic_marker_favorite_poi)!!
                .toBitmap(size, size)
        )
        style.addImage(
            MARKER_TOUR, ContextCompat.getDrawable(context, R.drawable.ic_marker_favorite_tour)!!
                .toBitmap(size, size)
        )
        style.addImage(
            MARKER_AREA, ContextCompat.getDrawable(context, R.drawable.ic_marker_favorite_city)!!
                .toBitmap(size, size)
        )
    }
}
