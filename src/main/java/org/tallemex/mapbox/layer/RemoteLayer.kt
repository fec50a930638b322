/*
 * Draws one remote layer on a Mapbox style: its GeoJSON features go into one source that feeds a
 * line layer and a POI symbol layer, and each tilejson entry adds its own vector source with a
 * symbol and a line layer. Layer details from the repository are parsed to a FeatureCollection,
 * and GeoJsonMediator flags features to hide with a "shouldHide" property that both layers filter
 * on. Three observers push features, icon images and tilejson layers into the style.
 * addToMapInternal sets line widths, builds the layers and only then starts the observers;
 * cleanUpInternal stops them and removes every layer before any source.
 */
package org.tallemex.mapbox.layer

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.expressions.Expression.all
import com.mapbox.mapboxsdk.style.expressions.Expression.any
import com.mapbox.mapboxsdk.style.expressions.Expression.eq
import com.mapbox.mapboxsdk.style.expressions.Expression.get
import com.mapbox.mapboxsdk.style.expressions.Expression.has
import com.mapbox.mapboxsdk.style.expressions.Expression.literal
import com.mapbox.mapboxsdk.style.expressions.Expression.lte
import com.mapbox.mapboxsdk.style.expressions.Expression.not
import com.mapbox.mapboxsdk.style.expressions.Expression.product
import com.mapbox.mapboxsdk.style.expressions.Expression.switchCase
import com.mapbox.mapboxsdk.style.expressions.Expression.zoom
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAnchor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineCap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineJoin
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineOpacity
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.mapboxsdk.style.sources.Source
import com.mapbox.mapboxsdk.style.sources.VectorSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.elvifen.mapwrapper.MapLayerArrangementManager
import net.elvifen.mapwrapper.StatefulMapLayer
import net.elvifen.mapwrapper.addLayerAtOpt
import org.tallemex.R
import org.tallemex.api.model.layers.LayerDetail
import org.tallemex.api.model.layers.TileJsonData
import org.tallemex.mapbox.extractIconUrls
import org.tallemex.model.LayerSummary
import org.tallemex.repository.layers.LayersRepository
import org.tallemex.util.HashUtils
import org.json.JSONObject
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class RemoteLayer(
    private val context: Context,
    scope: CoroutineScope,
    layerSummary: LayerSummary,
    blockedPointIds: LiveData<List<String>>,
    filter: LiveData<((Feature) -> Boolean)?>,
    private val useZoomRestrictions: Boolean = true
) : StatefulMapLayer() {
    /**
     * Passes fresh, value-less LiveData for blocked ids and filter, so GeoJsonMediator reads both
     * as null and hides nothing on their account.
     */
    constructor(
        context: Context,
        scope: CoroutineScope,
        layerSummary: LayerSummary,
        useZoomRestrictions: Boolean = true
    ) : this(
        context, scope, layerSummary,
        MutableLiveData(),
        MutableLiveData(),
        useZoomRestrictions
    )

    companion object {
        const val LAYER_PREFIX = "remote-layer"

        // A feature whose property is the string "true" (or a boolean, after Expression.toString)
        // keeps its POI visible below the hide zoom level.
        private const val PROPERTY_SHOW_AT_ANY_LEVEL = "show_at_all_zoom_levels"

        // With zoom restrictions POIs appear only from zoom 13 up; without them the limit drops to
        // 2.
        private const val HIDE_POI_ZOOM_LEVEL = 13

        // Lines go from opacity 0 at zoom 10.3 to 0.7 at zoom 10.5, so at zoom 10.4 they are drawn
        // at 0.35.
        private const val LINE_START_FADING = 10.3f

        private const val LINE_STOP_FADING = 10.5f
        private const val LINE_MAX_OPACITY = 0.7

        /**
         * tilejson and geojson can both have icons. Geojson icon keys get a distinct prefix
         * so an image added by tilejson is not overwritten by one added by geojson.
         * */
        private const val URL_KEY_PREFIX = "rl_"
    }

    /**
     * Value used in the POI filter's lte(level, zoom) test, so POIs show when the current zoom is
     * at or above it.
     */
    private fun getHidePoiZoomLevel() = if (useZoomRestrictions) HIDE_POI_ZOOM_LEVEL else 2

    /**
     * Only the fade start depends on useZoomRestrictions; without restrictions lines fade in from
     * zoom 2.0 up to the unchanged stop at 10.5.
     */
    private fun getLineLayerFadingStart() = if (useZoomRestrictions) LINE_START_FADING else 2.0f

    private fun getLineLayerFadingStop() = LINE_STOP_FADING

    private var addedByUser = false

    private val repository: LayersRepository by KoinJavaComponent.inject(LayersRepository::class.java)
    private val arrangementManager: MapLayerArrangementManager by KoinJavaComponent.inject(MapLayerArrangementManager::class.java)


    /**
     * Category id prefixes; any feature whose "layer_category" starts with one of them is hidden
     * by GeoJsonMediator.
     */
    private val categoryBlocklist = repository.getBlockedCategoryIds(layerSummary.id)

    val layerDetails = repository.getLayerDetails(layerSummary)
    /**
     * A null LayerDetail becomes a null collection, which the mediator passes on as null and
     * changeObserver then ignores.
     */
    private val originalGeoJson: LiveData<FeatureCollection?> = Transformations.map(layerDetails) {
        if (it != null) FeatureCollection.fromJson(JSONObject(it.geojson).toString()) else null
    }
    private val geoJson = GeoJsonMediator(
        scope, originalGeoJson, categoryBlocklist, blockedPointIds, filter
    )

    private val tileJsonData: LiveData<List<TileJsonData>> =
        Transformations.map(layerDetails, RemoteLayerSpecialInlinedMapClosure())
    /**
     * Keeps, per tilejson entry, what was added to the style, so an entry is added only once and
     * cleanup knows which tile layers and sources to remove.
     */
    private val tileJsonLayerData = mutableMapOf<TileJsonData, TileJsonMapData>()

    private val appLayerId = layerSummary.id
    private val poiLayerId: String = "$LAYER_PREFIX-pois-$appLayerId-${randomPostfix}"
    private val lineLayerId = "$LAYER_PREFIX-lines-$appLayerId-${randomPostfix}"

    private lateinit var poiLayer: Layer
    private lateinit var lineLayer: Layer
    private var source: GeoJsonSource? = null

    private val sourceId = "remote-source-$appLayerId-${randomPostfix}"

    /**
     * Default widths, overwritten in addToMapInternal from the base stroke dimension before any
     * layer expression captures them.
     */
    private var minLineWidth = 2f
    private var maxLineWidth = 5f

    private val minLineMultiplier = 1f
    private val maxLineMultiplier = 2f


    private val changeObserver: Observer<FeatureCollection?>
    private val iconObserver: Observer<LayerDetail?>
    private val tileJsonObserver: Observer<List<TileJsonData>>

    init {
        changeObserver = Observer {
            Timber.d(
                "Updating features (${it?.features()?.size}) for layer $appLayerId (${randomPostfix})"
            )
            // Before addToMapInternal, or after cleanup, source is null and updates are dropped; a
            // null collection also leaves the current features in place.
            if (it != null) source?.setGeoJson(it)
        }

        iconObserver = Observer {
            val dimen = context.resources.getDimensionPixelSize(R.dimen.map_poi_small_dimension)
            // Tilejson icons keep their own keys, which the tile symbol layers look up through
            // their "{icon}" property.
            val urlsFromTileJson = it?.tilejson?.flatMap { it.icons ?: emptyList() }
                ?.associate { Pair(it.key, it.url) }
                ?: emptyMap()
            // GeoJSON icons are keyed "rl_" plus the URL, matching iconImage("rl_{icon_url}") on
            // the POI layer.
            val urlsFromGeoJson = it?.geojson?.extractIconUrls()?.associate {
                Pair(URL_KEY_PREFIX + it, it)
            } ?: emptyMap()
            // On a duplicate key the GeoJSON entry wins, but the prefix makes such a clash
            // unlikely.
            val allImages = (urlsFromTileJson + urlsFromGeoJson)
            if (allImages.isEmpty()) return@Observer
            if (isInvalid(context)) return@Observer
            // Only images not yet in the style are loaded; the activity and style check repeats
            // per icon because either can go away during the loop.
            allImages.filterKeys { currentStyle?.getImage(it) == null }.forEach {
                    if (isInvalid(context) || currentStyle == null) return@Observer
                    Timber.d("Icon: ${it.key}, ${it.value}")
                    // Each icon is requested square at the small POI dimension and filled to that
                    // size; the Coil request is enqueued and completes asynchronously.
                    val request = ImageRequest.Builder(context)
                        .data(it.value)
                        .size(dimen, dimen)
                        .scale(Scale.FILL)
                        .target(RemoteLayerIconObserverLambdaLambdaInlinedTargetDefaultClosure14x13x1(this, it))
                        .build()
                    Coil.imageLoader(context).enqueue(request)
                }
        }

        tileJsonObserver = Observer {
            Timber.d("Got tilejson data for $appLayerId: ${it.size}")
            it.forEach { tileJson ->
                val style = currentStyle ?: return@Observer
                if (tileJsonLayerData[tileJson] == null) {
                    // Equal URLs give equal ids, so two entries with the same URL share one vector
                    // source, and the getSource check below keeps it from being added twice.
                    val sourceId = getTileJsonIdByUrl(tileJson.url)
                    // Entries without a source layer id read from a source layer named "default".
                    val layers = getTileJsonLayers(sourceId, tileJson.source_layer_id ?: "default")
                    val source = getTileJsonSource(sourceId, tileJson.url)

                    val layerIds = layers.map { it.id }
                    val layerData = TileJsonMapData(sourceId, source, layerIds, layers)

                    if (style.getSource(sourceId) == null) {
                        style.addSource(layerData.source)
                    }
                    layerData.layers.filter {
                        style.getLayer(it.id) == null
                    }.forEach {
                        // Tile layers are placed at the index the arrangement manager gives this
                        // layer, like the GeoJSON line layer.
                        style.addLayerAtOpt(
                            it, arrangementManager.getLayerIndex(
                                this@RemoteLayer, style
                            )
                        )
                    }
                    tileJsonLayerData[tileJson] = layerData
                }
            }
        }
    }

    /**
     * The id is the first six characters of the SHA-256 string of the URL.
     */
    private fun getTileJsonIdByUrl(url: String) = HashUtils.sha256(url).substring(0, 6)

    /**
     * Widths and opacity are read when the layers are built, so tile layers created later use the
     * widths set by the last addToMapInternal.
     */
    private fun getTileJsonLayers(id: String, sourceLayerId: String) = listOf(
        SymbolLayer(
            "$LAYER_PREFIX-tile-poi-$id-$appLayerId-${randomPostfix}",
            id
        ).withSourceLayer(sourceLayerId).withProperties(
            iconAnchor(Property.ICON_ANCHOR_BOTTOM),
            iconAllowOverlap(true),
            iconImage("{icon}")
        ),
        LineLayer(
            "$LAYER_PREFIX-tile-line-$id-$appLayerId-${randomPostfix}", id
        ).withSourceLayer(sourceLayerId).withProperties(
            lineColor(
                Expression.toString(
                    get("line-color")
                )
            ),
            lineCap(Property.LINE_CAP_ROUND),
            lineJoin(Property.LINE_CAP_ROUND),
            lineWidth(
                Expression.interpolate(
                    Expression.linear(), Expression.zoom(),
                    Expression.literal(11f), product(
                        literal(minLineWidth), switchCase(
                            has("line-width-multiplier"),
                            get("line-width-multiplier"), literal(1.0)
                        )
                    ),
                    Expression.literal(16.5f), product(
                        literal(maxLineWidth),
                        switchCase(
                            has("line-width-multiplier"),
                            get("line-width-multiplier"), literal(1.0)
                        )
                    )
                )
            ),
            lineOpacity(
                Expression.interpolate(
                    Expression.linear(),
                    Expression.zoom(),
                    Expression.literal(getLineLayerFadingStart()),
                    Expression.literal(0f),

                    Expression.literal(getLineLayerFadingStop()),
                    Expression.literal(LINE_MAX_OPACITY),
                )
            )
        )
    )

    private fun getTileJsonSource(id: String, url: String) = VectorSource(
        id,
        url
    )


    /**
     * Lines fade in between the fading start and stop zoom levels,
     * line width is interpolated between zoom 11 and 16.5.
     * */
    private fun prepareLayers() {
        // Shows a POI only if it carries no "shouldHide" flag and either opts in with
        // show_at_all_zoom_levels or the zoom is at least the hide level.
        poiLayer = SymbolLayer(
            poiLayerId,
            sourceId
        ).withProperties(
            iconImage("$URL_KEY_PREFIX{icon_url}"),
            iconAnchor("bottom"),
            iconAllowOverlap(true),
        ).withFilter(
            all(
                not(has("shouldHide")),
                any(
                    eq(
                        literal("true"),
                        Expression.toString(get(PROPERTY_SHOW_AT_ANY_LEVEL))
                    ),
                    lte(literal(getHidePoiZoomLevel()), zoom())
                )
            )
        )
        // Shares the GeoJSON source with the POI layer; hidden features are filtered out here too,
        // so one flag hides both points and lines.
        lineLayer = LineLayer(
            lineLayerId,
            sourceId
        ).withProperties(
            lineColor(Expression.toString(get("line-color"))),
            lineCap(Property.LINE_CAP_ROUND),
            lineJoin(Property.LINE_CAP_ROUND),
            lineWidth(
                Expression.interpolate(
                    Expression.linear(), Expression.zoom(),
                    Expression.literal(11f), product(
                        literal(minLineWidth), switchCase(
                            has("line-width-multiplier"),
                            get("line-width-multiplier"), literal(1.0)
                        )
                    ),
                    Expression.literal(16.5f), product(
                        literal(maxLineWidth), switchCase(
                            has("line-width-multiplier"),
                            get("line-width-multiplier"), literal(1.0)
                        )
                    )
                )
            ),
            lineOpacity(
                Expression.interpolate(
                    Expression.linear(),
                    Expression.zoom(),
                    Expression.literal(getLineLayerFadingStart()),
                    Expression.literal(0f),

                    Expression.literal(getLineLayerFadingStop()),
                    Expression.literal(LINE_MAX_OPACITY),
                )
            )
        ).withFilter(
            not(has("shouldHide"))
        )
    }

    /**
     * Only an Activity can be judged invalid; any other Context is treated as still usable.
     */
    private fun isInvalid(context: Context) =
        context.let {
            if (it is Activity) {
                it.isDestroyed || it.isFinishing
            } else false
        }

    override fun addToMapInternal(context: Context, map: MapboxMap, style: Style, owner: LifecycleOwner) {
        // With a base stroke of 4 px the multipliers give widths of 4 px at zoom 11 and 8 px at
        // zoom 16.5.
        val baseLineWidth = context.resources.getDimensionPixelSize(
            R.dimen.map_layer_line_stroke_base
        ).toFloat()
        minLineWidth = minLineMultiplier * baseLineWidth
        maxLineWidth = maxLineMultiplier * baseLineWidth

        Timber.d("Adding layer $appLayerId internally ${randomPostfix}")
        // Must run after the widths are set, since the width expressions capture minLineWidth and
        // maxLineWidth as literals.
        prepareLayers()
        val layerIndex = arrangementManager.getLayerIndex(this, style)

        // If the style already holds a source or layer with these ids it is reused instead of
        // added again, and the field then points to the style's object.
        if (style.getSourceAs<GeoJsonSource>(sourceId) == null) {
            val source = GeoJsonSource(sourceId)
            style.addSource(source)
            this.source = source
        } else this.source = style.getSourceAs(sourceId)

        if (style.getLayer(lineLayerId) == null) {
            style.addLayerAtOpt(lineLayer, layerIndex)
        } else this.lineLayer = style.getLayer(lineLayerId)!!

        if (style.getLayer(poiLayerId) == null) {
            // The POI layer goes one index above the line layer so points draw over lines; a null
            // index is passed on as null.
            style.addLayerAtOpt(poiLayer, layerIndex?.let { it + 1 })
        } else this.poiLayer = style.getLayer(poiLayerId)!!


        // Observers start only after the source exists, so the first features emitted reach
        // setGeoJson instead of being dropped.
        geoJson.observe(owner, changeObserver)
        layerDetails.observe(owner, iconObserver)
        tileJsonData.observe(owner, tileJsonObserver)
    }


    /**
     * Observers go first so no late emission re-adds icons or tile layers while the style objects
     * are being torn down.
     */
    override fun cleanUpInternal() {
        geoJson.removeObserver(changeObserver)
        layerDetails.removeObserver(iconObserver)
        tileJsonData.removeObserver(tileJsonObserver)
        // Layers are removed before the sources they read from, because Mapbox does not remove a
        // source that a layer still uses.
        removeLayer(lineLayerId)
        removeLayer(poiLayerId)
        tileJsonLayerData.values.map { it.layerIds }.flatten().forEach {
            removeLayer(it)
        }
        removeSource(sourceId)
        tileJsonLayerData.values.map { it.sourceId }.forEach {
            removeSource(it)
        }
        this.source = null
        // Clearing the map lets a later addToMapInternal add the tilejson sources and layers again
        // when the observer next fires.
        tileJsonLayerData.clear()
        Timber.d("Cleaned up layer $appLayerId internally ${randomPostfix}")
    }

    override val layerGroup: String get() = "remote"


    override val layerId: String get() = appLayerId

    /**
     * The POI and line ids are fixed at construction, so they are listed even before the layers
     * are in a style; tile layer ids appear only once their entry has been added.
     */
    override val nativeLayerIds: List<String> get() {
        return listOf(
            poiLayerId, lineLayerId
        ) + tileJsonLayerData.values.map { it.layers }.flatten().map { it.id }
    }

    override val isAddedByUser: Boolean? get() = addedByUser

    fun setAddedByUser(addedByUser: Boolean) {
        this.addedByUser = addedByUser
    }

    override val layerPriority: Int? get() = null

    /**
     * Turns the parsed features plus three hiding inputs into the collection given to the map; any
     * change to one of the four reruns update.
     */
    private class GeoJsonMediator(
        private val scope: CoroutineScope,

        private val originalFeatures: LiveData<FeatureCollection?>,

        private val categoryBlocklist: LiveData<List<String>>,

        private val blockedPointIds: LiveData<List<String>>,

        private val filter: LiveData<((Feature) -> Boolean)?>
    ) : MediatorLiveData<FeatureCollection>() {
        init {
            addSource(originalFeatures) { update() }
            addSource(categoryBlocklist) { update() }
            addSource(blockedPointIds) { update() }
            addSource(filter) { update() }
        }

        private var updateJob: Job? = null

        /**
         * Each call cancels the previous job, so only the latest inputs are meant to be posted;
         * the work runs on Dispatchers.IO and posts its result with postValue.
         */
        private fun update() {
            updateJob?.cancel()
            updateJob = scope.launch(Dispatchers.IO) {
                val originalFeatures = originalFeatures.value
                if (originalFeatures == null) {
                    // No parsed features yet, so null is posted; changeObserver ignores it, and
                    // the map keeps what it showed.
                    postValue(null)
                    return@launch
                }
                val blocklist = categoryBlocklist.value
                val blockedPointIds = blockedPointIds.value
                val filter = filter.value
                // Nothing can hide a feature, so the original collection is posted without
                // copying.
                if (blocklist.isNullOrEmpty() && blockedPointIds.isNullOrEmpty() && filter == null) {
                    postValue(originalFeatures)
                    return@launch
                }
                // A JSON round trip makes a separate copy, so adding "shouldHide" never alters the
                // collection held by originalFeatures, and later reruns start from unflagged
                // features.
                val features = FeatureCollection.fromJson(originalFeatures.toJson())
                features.features()?.forEach { feature ->
                    val isHiddenBasedOnLayerCategory: Boolean? = if (!blocklist.isNullOrEmpty() && feature.hasProperty("layer_category")) {
                        val category = feature.getStringProperty("layer_category")
                        // Prefix match: blocklist ["parks"] hides a feature with category
                        // "parks/playground"; no match gives null so the next check still runs.
                        if (blocklist.any { category.startsWith(it) }) true else null
                    } else null
                    // Each check runs only while the earlier ones gave null, so a feature is
                    // judged by category, then blocked id, then filter, and only the first reason
                    // that applies is logged.
                    val isHiddenBasedOnBlockedId = if (isHiddenBasedOnLayerCategory == null && blockedPointIds != null && blockedPointIds.contains(feature.id())) {
                        Timber.d("Hiding POI ${feature.id()} from RemoteLayer: it's blocked.")
                        true
                    } else null
                    val isHiddenBasedOnFilter =
                        if (isHiddenBasedOnLayerCategory == null && isHiddenBasedOnBlockedId == null && filter != null) {
                            // The filter returns true to keep a feature, so false hides it.
                            if (!filter(feature)) {
                                Timber.d("Hiding POI ${feature.id()} from RemoteLayer: it's filtered.")
                                true
                            } else null
                        } else null
                    val shouldHide = isHiddenBasedOnLayerCategory
                        ?: isHiddenBasedOnBlockedId
                        ?: isHiddenBasedOnFilter
                    // Visible features get no property at all, since the layers test only whether
                    // "shouldHide" exists, not its value.
                    if (shouldHide == true) {
                        feature.addBooleanProperty("shouldHide", shouldHide)
                    }
                }
                postValue(features)
            }
        }
    }

    /**
     * Records one tilejson entry's hashed source id, the vector source and its symbol and line
     * layers, with their ids kept alongside for removal.
     */
    data class TileJsonMapData(
        val sourceId: String,
        val source: Source,
        val layerIds: List<String>,
        val layers: List<Layer>
    )
}
