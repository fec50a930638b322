/*
 * Keeps a list of named offline regions, each a WKT geometry, and tracks their download progress
 * through a TileRepository and an optional MapboxInterface. It also answers offline routing,
 * rerouting and search requests given as JSON strings. A subclass supplies persistence
 * (load/save), the files directory, the data URL and the Mapbox bridge, and must then call
 * initAfterSubclass before any other member is used. The maps tile2regions and region2tiles are
 * rebuilt by updateDownloadMap and read by notifyTileUpdated, which turns a tile or Mapbox status
 * change into recomputed region progress, listener calls and a persist. Region actions go through
 * OfflineRegion methods, which call back into this manager and save the settings.
 */
package net.elvifen.offline

import co.touchlab.stately.ensureNeverFrozen
import com.soywiz.krypto.encoding.Base64
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import kotlin.math.roundToInt

abstract class OfflineManagerBase {
    /**
     * Assigned only in initAfterSubclass; reading it earlier throws
     * UninitializedPropertyAccessException, and the same holds for tileRepository.
     */
    internal lateinit var settings: OfflineSettings
    internal lateinit var tileRepository: TileRepository
    internal abstract fun load(): OfflineSettings
    internal abstract fun save()
    internal abstract var mapboxInterface: MapboxInterface?
    var listener: ((List<OfflineRegion>) -> Unit)? = null
    /**
     * Latest Mapbox status per region name, folded into that region's progress by
     * updateRegionDataFromTileData and dropped on uninstall.
     */
    internal val mapboxStatuses = mutableMapOf<String, MapboxInterfaceCallbackData>()
    internal val regions = mutableListOf<OfflineRegion>()
    /**
     * A tile can belong to several overlapping regions, so each tile maps to a list; both maps are
     * cleared and rebuilt on every updateDownloadMap.
     */
    internal val tile2regions = mutableMapOf<Tile, MutableList<OfflineRegion>>()
    internal val region2tiles = mutableMapOf<String, Set<Tile>>()


    /**
     * Stores the status and then uses one tile of the region as a trigger, since notifyTileUpdated
     * recomputes every region holding that tile, this one included. If the region has no tile
     * entry (unparsable WKT or maps not yet built), the status is kept but nothing is notified.
     */
    internal val mapboxUpdateCallback: (MapboxInterfaceCallbackData) -> Unit = {
        mapboxStatuses[it.name] = it
        val t = region2tiles[it.name]?.firstOrNull()
        Logging.log("Mapbox status for ${it.name}: ${it.tilesDownloaded} of ${it.tilesTotal} (bytes estimated ${it.estimatedSizeInBytes})")
        if (t != null) {
            notifyTileUpdated(t)
        }
    }

    internal abstract fun filesDir(): String
    internal abstract val dataUrl: String

    /**
     * Stately's ensureNeverFrozen makes any later attempt to freeze this manager throw, so its
     * mutable maps and lists stay writable on Kotlin/Native.
     */
    init {
        ensureNeverFrozen()
    }

    /**
     * Order matters: settings must be loaded before regions and the repository are built from
     * them, and the tile maps and Mapbox callback are set up before the repository starts, so
     * early tile callbacks find their regions.
     */
    internal fun initAfterSubclass() {
        settings = load()
        for ((_, regionSettings) in settings.regions) {
            // Regions get their persisted paused flag here; their progress fields stay at defaults
            // until the loop below fills them.
            regions += OfflineRegion(regionSettings.name, regionSettings.wkt).also { r ->
                r.paused = regionSettings.paused
            }
        }
        // Per-tile changes from the repository feed notifyTileUpdated, which updates the affected
        // regions and persists.
        tileRepository = TileRepository(filesDir(), settings.tiles, {
            Logging.log("running the callback")
            this.notifyTileUpdated(it)
        }, dataUrl)
        for (r in regions) {
            updateRegionDataFromTileData(r)
        }
        updateDownloadMap()

        initMapboxInterface()

        tileRepository.start()
        Logging.log("Started tile repository")
    }

    /**
     * Replays each region's paused state to Mapbox; with no interface every call is skipped by the
     * safe call.
     */
    internal fun initMapboxInterface() {
        mapboxInterface?.updateCallback = mapboxUpdateCallback
        for (r in regions) {
            if (r.paused) {
                mapboxInterface?.pause(r.name)
            } else {
                mapboxInterface?.resume(r.name)
            }
        }
    }

    /**
     * Returns the live mutable list, so a caller sees later adds and removals.
     */
    fun list(): List<OfflineRegion> {
        return regions
    }

    /**
     * A region is stored with complete false and paused true, so its tiles go to the repository as
     * paused and download only after download() is called. Reusing an existing name replaces that
     * region.
     */
    fun add(name: String, wkt: String): OfflineRegion {
        val triReplace = settings.regions.containsKey(name)
        val region = if (triReplace) OfflineRegion(name, settings.regions[name]!!.wkt) else OfflineRegion(name, wkt)
        if (triReplace) {
            settings.regions[name]!!.wkt
        }
        region.wkt = wkt
        settings.regions[name] = OfflineRegionSettings(region.name, region.wkt, false, true)
        // The old object is taken out of the list and out of Mapbox before the new one is added,
        // so only one region per name remains.
        if (triReplace) {
            // And so the object needs to be removed and re-added to the list.
            val ridx = regions.indexOfFirst { it.name == name }
            if (ridx >= 0) {
                regions.removeAt(regions.indexOfFirst { it.name == name })
            }
            mapboxInterface?.uninstall(name)
        }
        mapboxInterface?.add(name, boundingBoxForWkt(wkt))
        regions += region
        save()
        listener?.invoke(regions)
        // The size estimate is set after the map rebuild and comes from the tile count, not from
        // download progress.
        updateDownloadMap()
        updateRegionSizeEstimate(region)
        return region
    }

    /**
     * OfflineRegion does not override equals, so membership is by identity: an object left over
     * from a replacement through add is no longer in the list and is only logged.
     */
    internal fun uninstall(region: OfflineRegion) {
        if (region in regions) {
            mapboxInterface?.uninstall(region.name)

            regions -= region
            settings.regions.remove(region.name)
            mapboxStatuses.remove(region.name) // todo: consider: should we be losing all this information on purge or not?
            // persist is used instead of save so the repository's tile states are written along
            // with the smaller region map.
            persist()
            listener?.invoke(regions)
            updateDownloadMap()
        } else {
            Logging.log("unknown region $region, not uninstalling")
        }
    }

    /**
     * Returns early when the state is unchanged, which avoids needless Mapbox calls, saves and
     * listener calls.
     */
    internal fun setRegionPaused(region: OfflineRegion, paused: Boolean) {
        if (region.paused == paused) {
            return
        }
        if (paused) {
            mapboxInterface?.pause(region.name)
        } else {
            mapboxInterface?.resume(region.name)
        }
        region.paused = paused
        // The complete flag is carried over from the stored settings, or false if the region has
        // none.
        settings.regions[region.name] = OfflineRegionSettings(region.name, region.wkt, settings.regions[region.name]?.complete ?: false, paused)
        save()
        region.listener?.invoke(region)
        listener?.invoke(regions)
        updateDownloadMap()
    }

    /**
     * Invalidates both sources. The tile set falls back to parsing the WKT when the maps have no
     * entry, and unparsable WKT gives an empty set.
     */
    internal fun update(region: OfflineRegion) {
        mapboxInterface?.invalidate(region.name)
        val ttiles = (region2tiles[region.name] ?: (WktParser(region.wkt).parse() ?: MultiPolygon(emptyList())).getTiles().toSet())
        tileRepository.invalidate(ttiles)
        updateRegionDataFromTileData(region, ttiles)
        updateDownloadMap()
    }

    /**
     * Tiles of paused and active regions are collected separately, so a tile shared by both kinds
     * lands in both sets. With updateRepository false only the maps are rebuilt.
     */
    internal fun updateDownloadMap(updateRepository: Boolean = true) {
        val tiles = mutableSetOf<Tile>()
        val pausedTiles = mutableSetOf<Tile>()
        tile2regions.clear()
        region2tiles.clear()
        for (r in regions) {
            // A region whose WKT does not parse is skipped and gets no entry in either map.
            val tt = WktParser(r.wkt).parse()?.getTiles() ?: continue
            Logging.log("tiles of region ${r.name}: ${tt.size}")
            if (r.paused) {
                pausedTiles.addAll(tt)
            } else {
                tiles.addAll(tt)
            }
            region2tiles[r.name] = tt.toSet()
            for (t in tt) {
                if (!tile2regions.containsKey(t)) {
                    tile2regions[t] = mutableListOf()
                }
                tile2regions[t]?.add(r)
            }
        }
        if (updateRepository) {
            tileRepository.update(tiles, pausedTiles)
        }
    }

    /**
     * Progress combines repository tiles with the Mapbox status. A region tile the repository
     * lacks makes both completion flags false from the start: with 3 tiles and 2 held, data is not
     * present.
     */
    internal fun updateRegionDataFromTileData(region: OfflineRegion, tiles: Set<Tile>? = null) {
        val ttiles = tiles ?: (WktParser(region.wkt).parse() ?: MultiPolygon(emptyList())).getTiles().toSet() // We should make this only calculate on region install or update really
        var estimatedBytesTotal = 0L
        var bytesDownloaded = 0L
        val persistedTiles = tileRepository.tiles().filter { it.tile in ttiles }
        // a tile the repository does not hold yet is not downloaded
        var allTilesDataPresent = persistedTiles.size == ttiles.size
        var allTilesDownloadComplete = allTilesDataPresent
        for (tile in persistedTiles) {
            estimatedBytesTotal += tile.estimatedBytesTotal()
            bytesDownloaded += tile.bytesDownloaded()
            allTilesDataPresent = allTilesDataPresent && tile.dataPresent()
            allTilesDownloadComplete = allTilesDownloadComplete && tile.downloadComplete()
        }
        Logging.log("Tile in region ${region.name} [-mapbox]: bytes $bytesDownloaded / $estimatedBytesTotal")

        if (mapboxStatuses.containsKey(region.name)) {
            estimatedBytesTotal += mapboxStatuses[region.name]!!.estimatedSizeInBytes
            // Mapbox reports a percent, turned into bytes by multiplying before dividing: 40
            // percent of 1,000,000 gives 400,000.
            bytesDownloaded += mapboxStatuses[region.name]!!.downloadedPercent * mapboxStatuses[region.name]!!.estimatedSizeInBytes / 100
            allTilesDataPresent = allTilesDataPresent && mapboxStatuses[region.name]!!.isComplete
            allTilesDownloadComplete = allTilesDownloadComplete && mapboxStatuses[region.name]!!.isComplete
        }
        Logging.log("Tile in region ${region.name} [${ttiles.size} tiles / ${persistedTiles.size} persisted] [+mapbox]: bytes $bytesDownloaded / $estimatedBytesTotal")

        region.estimatedSizeInBytes = estimatedBytesTotal
        // Dividing by 1 when the estimate is 0 avoids division by zero: 250 of 1,000 bytes gives
        // 25. Rounding or late estimates can reach 100 or more while tiles are missing, hence the
        // clamps below.
        region.downloadedPercent = (bytesDownloaded * 100L / (if (estimatedBytesTotal == 0L) 1L else estimatedBytesTotal)).toInt()
        if (!allTilesDownloadComplete && region.downloadedPercent >= 100) {
            // While there might be tiles left to download, we would like to show that it is not quite all there.
            region.downloadedPercent = 99
        } else if (allTilesDownloadComplete) {
            // But in that case that we've gotten all the downloads over with, we will be a bit more consistent and say it is done.
            region.downloadedPercent = 100
        }
        // isComplete follows data presence, while the percent follows download completion, so the
        // two can disagree.
        region.isComplete = allTilesDataPresent
    }

    internal fun updateRegionSizeEstimate(region: OfflineRegion) {
        region.estimatedSizeInBytes = getRegionSizeEstimateInBytes(region.wkt)
    }

    /**
     * Each tile counts 6000 × 5000 bytes, so 3 tiles give 90,000,000; unparsable WKT gives 0.
     */
    fun getRegionSizeEstimateInBytes(wkt: String): Long {
        val tiles = (WktParser(wkt).parse() ?: MultiPolygon(emptyList())).getTiles().toSet()
        return tiles.size * (6000L * 5000L)
    }

    /**
     * Iterates over a copy, so changes to the stored list while region listeners run do not
     * disturb the loop. Every notification also persists the full tile state.
     */
    internal fun notifyTileUpdated(t: Tile) {
        Logging.log("Notify tile updated: $t")
        val tregions = tile2regions[t] ?: listOf()
        for (r in ArrayList(tregions)) {
            val rtiles = region2tiles[r.name] ?: setOf()
            Logging.log("Searching in $rtiles: ${t in rtiles}")
            if (t in rtiles) {
                updateRegionDataFromTileData(r, rtiles)
                r.listener?.invoke(r)
            }
        }
        listener?.invoke(regions)
        persist()
    }

    /**
     * close, and then the callback, run only once the repository has finished its current
     * downloads.
     */
    fun finishCurrentDownloadsAndClose(callback: (() -> Unit)?) {
        tileRepository.finishCurrentDownloadsAndStop {
            close()
            callback?.invoke()
        }
    }

    fun isDownloading(): Boolean {
        return tileRepository.isDownloading()
    }

    /**
     * Listeners are cleared first so no more notifications go out; state is persisted before the
     * repository stops.
     */
    fun close() {
        listener = null
        regions.forEach { it.listener = null }
        persist()
        tileRepository.stop()
        Logging.log("OfflineManager finished.")
    }

    /**
     * Replaces the stored tile list with a snapshot of the repository's tiles, then saves.
     */
    fun persist() {
        settings.tiles.clear()
        settings.tiles.addAll(tileRepository.tiles())
        save()
        Logging.log("OfflineManager state persisted.")
    }

    /**
     * lats and lons must be non-empty, since first() and last() build the start and end ids.
     */
    fun routing(request: String): String {
        val dir = filesDir()
        Logging.log("starting routing")
        val request_ = Json { ignoreUnknownKeys = true }.decodeFromString<RoutingRequest>(request)
        Logging.log("decoded request")
        var profile: RoutingProfile = RoutingProfile.EASY
        // "balanced" in any case maps to MODERATE; any other hint goes through valueOf, and an
        // unknown one leaves EASY.
        if (request_.profile_hint.uppercase() == "BALANCED") {
            profile = RoutingProfile.MODERATE
        } else {
            try {
                profile = RoutingProfile.valueOf(request_.profile_hint.uppercase())
            } catch (e: Exception) {
                // nop
            }
        }

        var profile_surface: SurfaceProfile = SurfaceProfile.PAVED
        try {
            profile_surface = SurfaceProfile.valueOf(request_.surface_profile.uppercase())
        } catch (e: Exception) {
            // nop
        }
        val results = mutableListOf<RoutingResult>()

        // Blocks the calling thread until the route returns. When absent, maxTime defaults to 2160
        // and maxDistance to 200000.
        Coroutines.runBlocking {
            val offlineLibrary = OfflineLibrary(dir)
            results += offlineLibrary.route(
                request_.lats,
                request_.lons,
                request_.vias_sides,
                request_.segments_weightings,
                request_.segments_elevation_weightings,
                MaxDetect.you_now_that_max_dismount_3000,
                profile,
                profile_surface,
                "start:${request_.lats.first()}_${request_.lons.first()}",
                "end:${request_.lats.last()}_${request_.lons.last()}",
                request_.vias_ids,
                request_.vias_lats,
                request_.vias_lons,
                request_.start_side,
                request_.end_side,
                request_.start_angle,
                request_.end_angle,
                request_.directional,
                false,
                request_.start_angle_cutoff,
                request_.end_angle_cutoff,
                200, // todo: findclosestany MAY have to be another number!
                10000,
                60 * 18,
                maxTime = request_.max_time ?: (2 * 60 * 18),
                maxDistance = request_.max_distance ?: (20 * 10000),
            )
        }

        Logging.log("got routing result")

        val trips = mutableListOf<JsonObject>()
        // A route is dropped when both it and an earlier route each have fewer than 10 points
        // outside their common points: 500 and 505 points sharing 498 leave 2 and 7, so it is
        // dropped. Dropped routes still join this list.
        var lastRoutePoints = mutableListOf<Set<Point>>()
        for (result in results) {
            val features = mutableListOf<GeoJsonRoute>()
            var currentFeature = GeoJsonRoute(
                id = "gen" + features.size
            )

            var suspicious = false

            val routePoints = HashSet(result.route.map { p -> Point(p.lat, p.lon) })

            for (previousRoutePoints in lastRoutePoints) {
                val intersection = routePoints intersect previousRoutePoints
                if (routePoints.size - intersection.size < 10 && previousRoutePoints.size - intersection.size < 10) {
                    Logging.log("similar route: ${routePoints.size} and ${previousRoutePoints.size} have only ${intersection.size} common points")
                    suspicious = true
                    break
                }
            }
            lastRoutePoints.add(routePoints)

            if (!suspicious) {
                var hasFerries = false
                // A new feature starts at each change of point type and begins with the previous
                // feature's last coordinate and elevation, so adjacent segments join. Features
                // with a single coordinate are left out, and coordinates are written lon then lat,
                // as GeoJSON needs.
                for (rp in result.route) {
                    if (currentFeature.properties.pointType != rp.endsType) {
                        var lastCoordinate: List<Double>? = null
                        var elevation: Int? = null
                        if (currentFeature.geometry.coordinates.isNotEmpty()) {
                            if (currentFeature.geometry.coordinates.size > 1) {
                                features += currentFeature
                            }
                            lastCoordinate = currentFeature.geometry.coordinates[currentFeature.geometry.coordinates.size - 1]
                            elevation = currentFeature.properties.elevation[currentFeature.properties.elevation.size - 1]
                        }
                        currentFeature = GeoJsonRoute(
                            id = "gen" + features.size
                        )
                        currentFeature.properties.setPointType(rp.endsType)

                        if (rp.endsType == PointType.FERRY) {
                            hasFerries = true
                        }

                        if ((lastCoordinate != null) && (elevation != null)) {
                            currentFeature.geometry.coordinates += lastCoordinate
                            currentFeature.properties.elevation += elevation
                        }
                    }
                    currentFeature.geometry.coordinates += listOf(rp.lon, rp.lat)
                    currentFeature.properties.elevation += rp.elevation.roundToInt()
                }
                if (currentFeature.geometry.coordinates.size > 1) {
                    features += currentFeature
                }

                // With no bike-hire part, null encodes to JsonNull and the field is left out of
                // the trip. Otherwise an id is built from the JSON values of lat and lon.
                val bhire: JsonElement = Json.encodeToJsonElement(result.parts.firstOrNull { it.type == "pre_bike_hire" }?.destination)
                val bhire_ = if (bhire is JsonObject) buildJsonObject {
                    for (e in bhire) {
                        put(e.key, e.value)
                    }
                    put("id", "bs:${bhire["lat"]}:${bhire["lon"]}")
                } else {
                    bhire
                }

                val bret: JsonElement = if (result.parts.indexOfFirst { it.type == "post_bike_return" } > 0) {
                    Json.encodeToJsonElement(result.parts[result.parts.indexOfFirst { it.type == "post_bike_return" }].destination)
                } else {
                    JsonNull
                }
                // Same id building as for hire; JsonNull here also leaves the field out.
                val bret_ = if (bret is JsonObject) buildJsonObject {
                    for (e in bret) {
                        put(e.key, e.value)
                    }
                    put("id", "bs:${bret["lat"]}:${bret["lon"]}")
                } else {
                    bret
                }

                // A trip is emitted only for a route that produced at least one feature.
                if (features.size > 0) {
                    val trip = buildJsonObject {
                        put("binary", Base64.encode(result.binary))
                        putJsonObject("route") {
                            put("type", "FeatureCollection")
                            putJsonArray("features") {
                                for (f in features) {
                                    add(Json { encodeDefaults = true }.encodeToJsonElement(f))
                                }
                            }
                        }
                        put("distance_in_meters", result.distanceInMeters)
                        put("estimated_duration_in_seconds", result.estimatedDurationInSeconds)
                        put("total_climb_m", result.totalClimbM)
                        put("total_descent_m", result.totalDescentM)
                        put("routing_version", result.routingVersion)
                        put("map_timestamp", result.mapTimestamp)
                        put("map_version", result.mapVersion)
                        put("profile", result.profile)
                        put("parts", Json.encodeToJsonElement(result.parts))
                        if (hasFerries) put("has_ferries", true)
                        if (bhire_ != JsonNull) put("bike_sharing_hire", bhire_)
                        if (bret_ != JsonNull) put("bike_sharing_return", bret_)
                    }
                    trips += trip
                }
            }
        }

        // When no route survived, the reply holds an empty errors array instead of data.
        return if (trips.isNotEmpty()) {
            buildJsonObject {
                putJsonArray("data") {
                    for (tr in trips) {
                        add(tr)
                    }
                }
            }.toString()
        } else {
            buildJsonObject {
                putJsonArray("errors") {
                }
            }.toString()
        }
    }

    /**
     * The serialized request is Base64 bytes passed to the library as-is; the reply bytes are
     * Base64 encoded under data.
     */
    fun rerouting(request: String): String {
        val offlineLibrary = OfflineLibrary(filesDir())
        val req = Json { ignoreUnknownKeys = true }.decodeFromString<ReroutingRequest>(request)
        return buildJsonObject {
            put(
                "data",
                Base64.encode(
                    offlineLibrary.reroute(
                        Base64.decodeIgnoringSpaces(req.serialized_rerouting_request)
                    )
                )
            )
        }.toString()
    }

    /**
     * encodeDefaults makes fields holding default values appear in the search JSON too.
     */
    fun search(request: String): String {
        val offlineLibrary = OfflineLibrary(filesDir())
        val req = Json { ignoreUnknownKeys = true }.decodeFromString<SearchRequest>(request)
        return buildJsonObject {
            put(
                "data",
                Json{ encodeDefaults = true }.encodeToJsonElement(offlineLibrary.search(req.q, req.lat, req.lon, req.context_id, req.limit, ""))
            )
        }.toString()
    }

    /**
     * As an inner class it is tied to one manager, and its actions go through that manager.
     * Setters are internal, so only the manager updates progress. paused starts true, matching how
     * add stores new regions.
     */
    inner class OfflineRegion(val name: String, var wkt: String) {
        fun download() = setRegionPaused(this, false)
        fun pause() = setRegionPaused(this, true)
        fun uninstall() = this@OfflineManagerBase.uninstall(this)
        fun update() = this@OfflineManagerBase.update(this)

        var estimatedSizeInBytes: Long = 0L
            internal set
        var downloadedPercent: Int = 0
            internal set
        var isComplete: Boolean = false
            internal set
        var paused: Boolean = true
            internal set
        var listener: ((OfflineRegion) -> Unit)? = null
    }
}
