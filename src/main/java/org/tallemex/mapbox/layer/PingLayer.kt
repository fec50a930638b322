/*
 * Draws a LiveData list of pings as one Mapbox symbol layer fed by one GeoJSON source, in an
 * overview style or a tracking style fixed at construction. addToMapInternal caches the context,
 * marker sizes and drawable, then starts observing the LiveData. Each emission cancels the
 * previous update job and launches a new one that registers the icon images the features name,
 * fills the source and adds the layer once. Feature properties written by
 * mapPingLayerDataToFeatureCollection must match the keys the pingLayer expressions read.
 * cleanUpInternal removes the layer, the source and the observer.
 */
package org.tallemex.mapbox.layer

import android.content.Context
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.drawable.Drawable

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
import com.mapbox.mapboxsdk.style.expressions.Expression.get
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAnchor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconRotate
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconRotationAlignment
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

import net.elvifen.mapwrapper.MapLayerArrangementManager
import net.elvifen.mapwrapper.StatefulMapLayer
import net.elvifen.mapwrapper.addLayerAtOpt

import org.tallemex.R
import org.tallemex.model.PingLayerData
import org.koin.java.KoinJavaComponent.inject

class PingLayer(
    private val pings: LiveData<List<PingLayerData>>,
    private val overviewStyle: Boolean,
    private val scope: CoroutineScope
): StatefulMapLayer() {

    companion object {

        /**
         * Feature property keys shared by the feature mapping and the layer expressions; changing
         * one side alone leaves icons unresolved.
         */
        const val PROPERTY_MARKER_PING = "ping-marker"
        const val PROPERTY_BEARING = "ping-bearing"
        const val PROPERTY_TRACK_UUID = "ping-track-uuid"
        const val PROPERTY_ICON_OVERVIEW = "ping-icon-overview"

        private const val DEFAULT_COLOR = "#869dbf"
    }

    /**
     * Besides naming the layer group, this id decides isAddedByUser: only the overview instance
     * reports true.
     */
    val id = if(overviewStyle) "layer:ping" else "layer:ping.tracking"
    private val sourceId = "$id-source-${randomPostfix}"
    private val eventsLayerId = "$id-events-${randomPostfix}"

    private val arrangementManager: MapLayerArrangementManager by inject(MapLayerArrangementManager::class.java)

    // only set in map style context
    private var applicationCtx: Context? = null
    /**
     * Pixel sizes stay 0 until addToMapInternal reads them from resources.
     */
    internal var overviewDimension = 0
    private var markerWidth = 0
    private var markerHeight = 0

    private var updateJob: Job? = null
    /**
     * Only the newest list may write: the running job is cancelled first, and updatePings checks
     * for cancellation before touching the source.
     */
    private val pingLayerDataObserver = Observer<List<PingLayerData>> {
        updateJob?.cancel()
        updateJob = updatePings(it)
    }
    private var marker: Drawable? = null

    /**
     * The layer is removed before its source, since the layer refers to that source.
     */
    private fun wipeEvents() {
        removeLayer(eventsLayerId)
        removeSource(sourceId)
    }

    /**
     * Example: a tracking ping with null categoryColor and bearing 90 gets "ping-marker" =
     * "#869dbf" and "ping-bearing" = 90. The colour string is also the image name registered by
     * addMarkersToMapStyle.
     */
    private fun mapPingLayerDataToFeatureCollection(pings: List<PingLayerData>): FeatureCollection = FeatureCollection.fromFeatures(
        pings.map { data ->
            val feature = Feature.fromGeometry(
                Point.fromLngLat(data.pingPoint.lon.toDouble(), data.pingPoint.lat.toDouble())
            )
            if(overviewStyle) {
                feature.addStringProperty(PROPERTY_ICON_OVERVIEW, data.categoryIconUrl)
                feature.addStringProperty(PROPERTY_TRACK_UUID, data.pingPoint.trackUuid)
            } else {
                feature.addStringProperty(PROPERTY_MARKER_PING, data.categoryColor ?: DEFAULT_COLOR)
                feature.addNumberProperty(PROPERTY_BEARING, data.pingPoint.bearing ?: 0)
            }

            feature
        }
    )

    /**
     * Returns without work until the layer has a context and a style.
     */
    private suspend fun downloadAndAddIconsToMapStyle(pings: List<PingLayerData>): Unit = coroutineScope {
        val ctx = applicationCtx ?: return@coroutineScope
        val style = currentStyle ?: return@coroutineScope

        // The literal doubles as URL value and image name; the bundled drawable is rasterised as
        // an overviewDimension square only once per style.
        if(pings.any { it.categoryIconUrl == "ping-marker-default" }) {
            if(style.getImage("ping-marker-default") == null) {
                ContextCompat.getDrawable(ctx, R.drawable.ic_marker_ping_unknown)!!.apply {
                    currentStyle?.addImage(
                        "ping-marker-default",
                        toBitmap(overviewDimension, overviewDimension)
                    )
                }
            }
        }

        // Each distinct http URL not yet in the style yields one deferred; awaitAll suspends until
        // all finish and throws if any fails.
        pings
            .asSequence()
            .mapNotNull { it.categoryIconUrl }
            .distinct()
            .filter { it.startsWith("http") }
            .filter { style.getImage(it) == null }
            .map(PingLayerDownloadAndAddIconsToMapStyleClosure2x4(this, ctx, this@PingLayer))
            .toList()
            .awaitAll()
    }

    /**
     * Main.immediate runs at once when already on the main thread, where style calls are made.
     */
    private fun updatePings(pings: List<PingLayerData>) = scope.launch(Dispatchers.Main.immediate) {
        if(currentStyle == null)return@launch

        // An empty list drops the layer and source entirely; the next non-empty list re-creates
        // both.
        if(pings.isEmpty()) {
            wipeEvents()
            return@launch
        }

        if(overviewStyle) {
            downloadAndAddIconsToMapStyle(pings)
        } else {
            addMarkersToMapStyle(pings)
        }

        // Icon registration may suspend, and a newer emission may have cancelled this job
        // meanwhile; stopping here keeps stale pings from overwriting newer ones.
        ensureActive()

        // Re-read because the style can change across the suspension above.
        val style = currentStyle ?: return@launch
        val fc = mapPingLayerDataToFeatureCollection(pings)
        val source = style.getSourceAs<GeoJsonSource>(sourceId)

        if(source != null) {
            source.setGeoJson(fc)
        } else {
            style.addSource(pingSource.apply {
                setGeoJson(fc)
            })
        }

        // The layer is inserted once, at the position the arrangement manager computes for this
        // layer.
        if(style.getLayer(eventsLayerId) == null) {
            style.addLayerAtOpt(pingLayer, arrangementManager.getLayerIndex(this@PingLayer, style))
        }
    }

    /**
     * Registers one tinted marker image per distinct colour, named by the colour string; a colour
     * Color.parseColor cannot read throws.
     */
    private fun addMarkersToMapStyle(pings: List<PingLayerData>) {
        val style = currentStyle ?: return
        val marker = marker ?: return

        pings
            .map { it.categoryColor }
            .distinct()
            .map { it ?: DEFAULT_COLOR }
            .filter { style.getImage(it) == null }
            .forEach {
                // Multiplying by white leaves pixels as they are and adds the ping colour, so a
                // black pixel becomes that colour while white stays white.
                val filter = LightingColorFilter(Color.WHITE, Color.parseColor(it))
                // One drawable serves every colour, so its filter is replaced before each bitmap
                // is rendered.
                marker.clearColorFilter()
                marker.colorFilter = filter
                style.addImageAsync(it, marker.toBitmap(markerWidth, markerHeight))
            }
    }

    /**
     * Fields are filled before observeForever, so the first emission already has a context and
     * sizes. The observer ignores the owner's lifecycle and lives until cleanUpInternal.
     */
    override fun addToMapInternal(context: Context, map: MapboxMap, style: Style, owner: LifecycleOwner) {
        applicationCtx = context.applicationContext
        overviewDimension = context.resources.getDimensionPixelSize(R.dimen.map_marker_dimension)
        markerWidth = context.resources.getDimensionPixelSize(R.dimen.map_marker_dimension_ping_width)
        markerHeight = context.resources.getDimensionPixelSize(R.dimen.map_marker_dimension_ping_height)

        marker = ContextCompat.getDrawable(context, R.drawable.ic_ping_point)!!

        pings.observeForever(pingLayerDataObserver)
    }

    /**
     * Each access builds a new layer; updatePings uses it only when the layer is missing. Overview
     * pins sit on their bottom edge; tracking markers are centred and rotated by bearing relative
     * to the map.
     */
    private val pingLayer: SymbolLayer
        get() {
            val lyr = SymbolLayer(eventsLayerId, sourceId)
            if (overviewStyle) {
                lyr.withProperties(
                    iconImage(get(PROPERTY_ICON_OVERVIEW)),
                    iconAnchor(Property.ICON_ANCHOR_BOTTOM),
                    iconAllowOverlap(true)
                )
            } else {
                lyr.withProperties(
                    iconImage(get(PROPERTY_MARKER_PING)),
                    iconAnchor(Property.ICON_ANCHOR_CENTER),
                    iconAllowOverlap(true),
                    iconRotate(get(PROPERTY_BEARING)),
                    iconRotationAlignment(Property.ICON_ROTATION_ALIGNMENT_MAP)
                )
            }

            return lyr
        }

    override val layerGroup get() = id

    override val layerPriority: Int? get() = null

    override val layerId: String get() = id

    /**
     * The single native layer whose position the arrangement manager controls.
     */
    override val nativeLayerIds: List<String> get() = listOf(
        eventsLayerId
    )

    /**
     * Each access builds a new, empty source object.
     */
    private val pingSource: GeoJsonSource
        get() = GeoJsonSource(sourceId)

    override val isAddedByUser get() = id == "layer:ping"

    /**
     * Removes the observer so no later emission re-creates the layer.
     */
    override fun cleanUpInternal() {
        wipeEvents()
        pings.removeObserver(pingLayerDataObserver)
    }
}
