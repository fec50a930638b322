// Stand-in: part of the stand-in for the app's REST API server (see StubServer.kt).
// The /api/v2/ endpoints over the server's own data: layers and their POIs (GeoJSON or TileJSON), tours, search and
// reverse geocoding, free areas, map styles (style JSON written here), timeline and events, offers, partner products,
// ping categories, and the routing requests.
package stubserver

import java.time.Instant
import java.text.Normalizer
import java.util.Base64
import kotlin.math.roundToInt
import kotlinx.serialization.json.JsonObject

class Content(val data: Data, val router: Router, val images: Images, val offline: Offline) {

    private val tourRoutes = HashMap<String, Map<String, Any?>>()
    private val layersVersion = data.versions["layers"] + "." + data.versions["tours"]

    fun register(on: (String, String, Boolean, (Req, Account?, List<String>) -> Resp) -> Unit) {
        on("GET", "layers", true) { req, _, _ -> Resp.ok(layerSummaries(req), layersVersion) }
        on("GET", "layers/{}", true) { req, _, (id) -> layerById(id)?.let { Resp.ok(layerDetail(req, it), layersVersion) } ?: Resp.notFound("layer") }
        on("GET", "layers/{}/tilejson.json", false) { req, _, (id) -> layerById(id)?.let { Resp.json(200, tileJson(req, it)) } ?: Resp.notFound("layer") }
        on("GET", "layers/{}/tiles/{}/{}/{}.pbf", false) { _, _, (id, z, x, y) ->
            if (layerById(id) == null) Resp.notFound("layer")
            else Resp(200, "application/x-protobuf", Tiles.encode(data.pois.filter { it.layerId == id }, z.toInt(), x.toInt(), y.toInt()))
        }
        on("GET", "layers/tilejson/detail/{}", true) { req, _, (id) ->
            data.pois.firstOrNull { it.id == id }?.let { Resp.ok(poi(req, it), layersVersion) } ?: Resp.notFound("POI")
        }
        on("GET", "pois/{}", true) { req, _, (id) -> data.pois.firstOrNull { it.id == id }?.let { Resp.ok(poi(req, it), layersVersion) } ?: Resp.notFound("POI") }
        on("GET", "tours/{}", true) { req, _, (id) -> data.tours.firstOrNull { it.str("id") == id }?.let { Resp.ok(tour(req, it), layersVersion) } ?: Resp.notFound("tour") }
        on("GET", "search", true) { req, _, _ -> Resp.ok(search(req)) }
        on("GET", "search/reverse", true) { req, _, _ ->
            val lat = req.query["lat"]?.toDoubleOrNull(); val lon = req.query["lon"]?.toDoubleOrNull()
            if (lat == null || lon == null) Resp.error(400, "invalid_coordinates", "lat and lon are needed.")
            else reverse(lat, lon)?.let { Resp.ok(it) } ?: Resp.error(404, "not_found", "There is no address near this point.")
        }
        on("GET", "free_areas", true) { req, _, _ -> Resp.ok(freeAreas(req), data.versions["areas"]) }
        on("GET", "free_areas/{}", true) { req, _, (id) -> areaById(id)?.let { Resp.ok(freeArea(req, it), data.versions["areas"]) } ?: Resp.notFound("free area") }
        on("GET", "free_areas/{}/outline.geojson", false) { _, _, (id) -> areaById(id)?.let { Resp.json(200, mapOf("type" to "FeatureCollection", "features" to listOf(areaFeature(null, it)))) } ?: Resp.notFound("free area") }
        on("GET", "map_styles", true) { req, _, _ -> Resp.ok(data.styles.map { mapStyle(req, it) }, data.versions["styles"]) }
        on("GET", "map_styles/{}/style.json", false) { req, _, (id) -> data.styles.firstOrNull { it.str("id") == id }?.let { Resp.json(200, styleJson(req, it)) } ?: Resp.notFound("map style") }
        on("GET", "map_data/roads.geojson", false) { _, _, _ -> Resp.json(200, offline.roads(null)) }
        on("GET", "map_data/places.geojson", false) { _, _, _ -> Resp.json(200, offline.places(null)) }
        on("GET", "map_data/water.geojson", false) { _, _, _ -> Resp.json(200, water()) }
        on("GET", "events/timeline", true) { req, _, _ -> Resp.ok(data.events.objects("timeline").map { timelineItem(req, it) }, data.versions["events"]) }
        on("GET", "events/details/{}", true) { req, _, (id) ->
            data.events.objects("details").firstOrNull { it.str("id") == id }?.let { Resp.ok(eventDetails(req, it), data.versions["events"]) } ?: Resp.notFound("event")
        }
        on("GET", "offers", true) { req, _, _ -> Resp.ok(offers(req), data.versions["offers"]) }
        on("GET", "market/products", true) { req, _, _ ->
            Resp.ok(data.offers.objects("products").map { p ->
                mapOf("id" to p.str("id"), "title" to p.str("title"), "background_url" to req.img(p.str("background")!!),
                    "logo_url" to req.icon(p.str("logo")!!), "url" to req.page(p.str("page")!!),
                    "use_dark_background_style" to p.bool("use_dark_background_style"), "geographic_area" to p.str("geographic_area"),
                    "index" to p.int("index"), "version" to data.versions["offers"])
            }, data.versions["offers"])
        }
        on("GET", "ping/categories", true) { req, _, _ ->
            Resp.ok(data.pingCategories.map { c ->
                c.with("image_url" to req.img("ping-" + c.str("id")), "icon_url" to req.icon("ping-" + c.str("id")))
            }, data.versions["ping_categories"])
        }
    }

    // ---- layers and POIs ----

    private fun layerById(id: String) = data.layers.firstOrNull { it.str("id") == id }
    private fun areaById(id: String) = data.areas.firstOrNull { it.str("id") == id }

    private fun boundsWkt(points: List<DoubleArray>, pad: Double = 0.005): String {
        val s = points.minOf { it[0] } - pad; val w = points.minOf { it[1] } - pad
        val n = points.maxOf { it[0] } + pad; val e = points.maxOf { it[1] } + pad
        return "POLYGON (($w $s, $e $s, $e $n, $w $n, $w $s))"
    }

    private fun layerArea(l: JsonObject) = boundsWkt(data.pois.filter { it.layerId == l.str("id") }.map { doubleArrayOf(it.lat, it.lon) })

    private fun layerSummaries(req: Req): List<Map<String, Any?>> {
        val own = data.layers.map { l ->
            mapOf("id" to l.str("id"), "name" to l.str("name"), "description" to l.str("description"),
                "geographic_area" to layerArea(l), "icon_url" to req.icon(l.str("icon")!!),
                "display_automatically" to l.bool("display_automatically"), "type" to l.str("source"),
                "detail_url" to req.api("layers/" + l.str("id")), "version" to layersVersion,
                "layer_category_items" to l.objects("categories").mapIndexed { i, c ->
                    mapOf("id" to c.str("id"), "image_url" to req.icon(c.str("icon")!!), "title" to c.str("title"),
                        "layer_category_property_value" to c.str("id"), "show_in_legend" to c.bool("show_in_legend"),
                        "index" to i, "items" to emptyList<Any>(), "bike_sharing_provider" to l.str("bike_sharing_provider"),
                        "bike_sharing_branding_color" to l.str("bike_sharing_branding_color"))
                },
                "ttl" to null, "min_zoom" to l.dbl("min_zoom"))
        }
        // the layers the app draws itself from what it syncs: free areas and the user's favourites
        val local = listOf("layer:free_areas" to "Freie Gebiete", "layer:favorites" to "Favoriten").map { (id, name) ->
            mapOf("id" to id, "name" to name, "description" to null, "geographic_area" to null,
                "icon_url" to req.icon(id.removePrefix("layer:")), "display_automatically" to (id == "layer:favorites"),
                "type" to id.removePrefix("layer:"), "detail_url" to null, "version" to layersVersion,
                "layer_category_items" to emptyList<Any>(), "ttl" to null, "min_zoom" to null)
        }
        return own + local
    }

    private fun category(p: LayerPoi) = p.layer.objects("categories").firstOrNull { it.str("id") == p.json.str("category") }

    private fun poiType(p: LayerPoi) = if (p.viaTileJson) "tilejson" else "poi"

    private fun poiFeature(req: Req, p: LayerPoi) = mapOf("type" to "Feature", "id" to p.id,
        "geometry" to mapOf("type" to "Point", "coordinates" to listOf(p.lon, p.lat)),
        "properties" to mapOf("id" to p.id, "name" to p.name, "type" to poiType(p),
            "icon_url" to req.icon(category(p)?.str("icon") ?: "poi"), "detail_url" to req.api("pois/" + p.id),
            "layer_category" to p.json.str("category"), "show_at_all_zoom_levels" to false,
            "bike_sharing_provider" to p.layer.str("bike_sharing_provider"), "version" to layersVersion))

    fun poi(req: Req, p: LayerPoi): Map<String, Any?> {
        val address = reverse(p.lat, p.lon)?.get("summary") as String?
        val provider = p.layer.str("bike_sharing_provider")
        return mapOf("id" to p.id, "name" to p.name,
            "description_short" to (p.json.str("description_short") ?: address),
            "description_long" to p.json.str("description_long"),
            "category" to category(p)?.str("title"), "detail_url" to req.api("pois/" + p.id),
            "share_subject" to p.name, "share_text" to "${p.name}, $address",
            "lat" to p.lat, "lon" to p.lon, "icon_url" to req.icon(category(p)?.str("icon") ?: "poi"),
            "tail_image_url" to null, "image_url" to req.img(p.id), "image_copyright" to "Stadt " + data.city.str("name"),
            "actions" to listOfNotNull(p.json.str("website")?.let {
                mapOf("title" to "Website", "icon_url" to req.icon("web"), "web_url" to req.page(it), "external_url" to null,
                    "branding_color" to p.layer.str("bike_sharing_branding_color"))
            }),
            "show_at_all_zoom_levels" to false, "ttl" to (if (provider != null) 60L else null), "type" to poiType(p),
            "bike_sharing_provider" to provider, "layer_category" to p.json.str("category"),
            "num_bikes_available" to p.json.int("bikes"), "num_docks_available" to p.json.int("docks"),
            "free_bike" to if (provider != null) false else null, "allow_overloading" to if (provider != null) false else null,
            "version" to layersVersion)
    }

    private fun poiResult(req: Req, p: LayerPoi, from: DoubleArray? = null) = searchResult(
        id = p.id, name = p.name, summary = p.json.str("description_short") ?: (reverse(p.lat, p.lon)?.get("summary") as String?),
        type = poiType(p), lat = p.lat, lon = p.lon, icon = req.icon(category(p)?.str("icon") ?: "poi"),
        detail = if (p.viaTileJson) null else req.api("pois/" + p.id), from = from,
        extra = mapOf("layer_category" to p.json.str("category"), "bike_sharing_provider" to p.layer.str("bike_sharing_provider"),
            "num_bikes_available" to p.json.int("bikes"), "num_docks_available" to p.json.int("docks")))

    private fun layerDetail(req: Req, l: JsonObject): Map<String, Any?> {
        val id = l.str("id")!!
        val pois = data.pois.filter { it.layerId == id }
        val tilejson = l.str("source") == "tilejson"
        val tours = data.tours.filter { t -> t.str("id") in l.strings("tours") }
        val features = (if (tilejson) emptyList() else pois.map { poiFeature(req, it) }) + tours.flatMap { tourFeatures(req, it) }
        return mapOf("id" to id, "name" to l.str("name"), "description" to l.str("description"),
            "geographic_area" to layerArea(l), "icon_url" to req.icon(l.str("icon")!!),
            "display_automatically" to l.bool("display_automatically"),
            "geojson" to mapOf("type" to "FeatureCollection", "features" to features),
            "pois" to pois.map { poiResult(req, it) }, "tours" to tours.map { tourResult(req, it) },
            "type" to l.str("source"), "version" to layersVersion,
            "ttl" to (if (l.str("bike_sharing_provider") != null) 60L else null),
            "tilejson" to if (!tilejson) null else listOf(mapOf("url" to req.api("layers/$id/tilejson.json"), "source_layer_id" to Tiles.LAYER,
                "icons" to l.objects("categories").map { c -> mapOf("key" to c.str("icon"), "url" to req.icon(c.str("icon")!!)) })))
    }

    private fun tileJson(req: Req, l: JsonObject): Map<String, Any?> {
        val b = wktBounds(layerArea(l))
        return mapOf("tilejson" to "2.2.0", "name" to l.str("name"), "scheme" to "xyz", "minzoom" to 0, "maxzoom" to 18,
            "bounds" to listOf(b[1], b[0], b[3], b[2]),
            "tiles" to listOf(req.api("layers/" + l.str("id") + "/tiles/{z}/{x}/{y}.pbf")),
            "vector_layers" to listOf(mapOf("id" to Tiles.LAYER, "fields" to mapOf("id" to "String", "name" to "String", "icon" to "String", "type" to "String"))))
    }

    // ---- tours ----

    private fun tourRoute(t: JsonObject): Map<String, Any?> = tourRoutes.getOrPut(t.str("id")!!) {
        val stops = t.list("waypoints").map { w -> w.arr.map { it.toString().toDouble() }.toDoubleArray() }
        router.simple(stops, Router.profile("easy")!!) ?: error("tour ${t.str("id")} cannot be routed")
    }

    private fun tourFeatures(req: Req, t: JsonObject): List<Map<String, Any?>> {
        val start = t.list("waypoints").first().arr.map { it.toString().toDouble() }
        @Suppress("UNCHECKED_CAST")
        val lines = ((tourRoute(t)["route"] as Map<String, Any?>)["features"] as List<Map<String, Any?>>)
        return listOf(mapOf("type" to "Feature", "id" to t.str("id"),
            "geometry" to mapOf("type" to "Point", "coordinates" to listOf(start[1], start[0])),
            "properties" to mapOf("id" to t.str("id"), "name" to t.str("name"), "type" to "tour", "icon_url" to req.icon("tour"),
                "detail_url" to req.api("tours/" + t.str("id")), "show_at_all_zoom_levels" to true,
                "distance" to tourRoute(t)["distance_in_meters"], "duration" to tourRoute(t)["estimated_duration_in_seconds"],
                "is_featured" to t.bool("is_featured"), "featured_category" to t.str("featured_category"),
                "preview_image_url" to req.img(t.str("image") + "-preview"), "version" to layersVersion))) +
            lines.map { f -> f + ("properties" to mapOf("id" to t.str("id"), "type" to "tour", "line-color" to "#2E7D32", "line-width-multiplier" to 1.0)) }
    }

    private fun tourResult(req: Req, t: JsonObject, from: DoubleArray? = null): Map<String, Any?> {
        val start = t.list("waypoints").first().arr.map { it.toString().toDouble() }
        val r = tourRoute(t)
        return searchResult(id = t.str("id")!!, name = t.str("name")!!, summary = t.str("description_short"), type = "tour",
            lat = start[0], lon = start[1], icon = req.icon("tour"), detail = req.api("tours/" + t.str("id")), from = from,
            extra = mapOf("distance" to r["distance_in_meters"], "duration" to r["estimated_duration_in_seconds"],
                "is_featured" to t.bool("is_featured"), "featured_category" to t.str("featured_category"),
                "preview_image_url" to req.img(t.str("image") + "-preview"), "show_at_all_zoom_levels" to true))
    }

    private fun tour(req: Req, t: JsonObject): Map<String, Any?> {
        val start = t.list("waypoints").first().arr.map { it.toString().toDouble() }
        val pois = data.pois.filter { it.id in t.strings("pois") }
        val r = tourRoute(t)
        return mapOf("id" to t.str("id"), "name" to t.str("name"), "description_short" to t.str("description_short"),
            "description_long" to t.str("description_long"), "share_subject" to t.str("name"),
            "share_text" to "${t.str("name")}: ${t.str("description_short")}", "lat" to start[0], "lon" to start[1],
            "icon_url" to req.icon("tour"), "image_url" to req.img(t.str("image")!!), "preview_image_url" to req.img(t.str("image") + "-preview"),
            "image_copyright" to "Stadt " + data.city.str("name"), "serialized_route" to r,
            "pois_geojson" to mapOf("type" to "FeatureCollection", "features" to pois.map { poiFeature(req, it) }),
            "pois" to pois.map { poiResult(req, it) }, "show_at_all_zoom_levels" to true,
            "distance" to r["distance_in_meters"], "duration" to r["estimated_duration_in_seconds"],
            "is_featured" to t.bool("is_featured"), "featured_category" to t.str("featured_category"),
            "type" to "tour", "version" to layersVersion)
    }

    // ---- search ----

    private fun searchResult(id: String, name: String, summary: String?, type: String, lat: Double, lon: Double,
                             icon: String? = null, detail: String? = null, from: DoubleArray? = null,
                             extra: Map<String, Any?> = emptyMap()): Map<String, Any?> = mapOf(
        "name" to name, "summary" to summary, "type" to type, "lat" to lat, "lon" to lon, "id" to id,
        "icon_url" to icon, "detail_url" to detail, "show_at_all_zoom_levels" to false,
        "distance" to from?.let { distanceM(it[0], it[1], lat, lon).roundToInt() }, "duration" to null,
        "is_featured" to false, "featured_category" to null, "preview_image_url" to null, "ttl" to null,
        "bike_sharing_provider" to null, "layer_category" to null, "num_bikes_available" to null,
        "num_docks_available" to null, "free_bike" to null, "allow_overloading" to null, "version" to layersVersion) + extra

    private fun norm(s: String) = Normalizer.normalize(s.lowercase().replace("ß", "ss"), Normalizer.Form.NFD)
        .replace(Regex("\\p{M}"), "").replace(Regex("[^a-z0-9 ]"), " ").replace(Regex("\\s+"), " ").trim()

    /** How well [text] matches the query words: 0 best, null no match. */
    private fun score(text: String, words: List<String>): Int? {
        val t = norm(text)
        if (words.any { it !in t }) return null
        return when {
            t.startsWith(words.joinToString(" ")) -> 0
            words.all { w -> t.split(" ").any { it.startsWith(w) } } -> 1
            else -> 2
        }
    }

    private fun search(req: Req): List<Map<String, Any?>> {
        val words = norm(req.query["q"].orEmpty()).split(" ").filter { it.isNotEmpty() }
        if (words.isEmpty()) return emptyList()
        val lat = req.query["lat"]?.toDoubleOrNull(); val lon = req.query["lon"]?.toDoubleOrNull()
        val from = if (lat != null && lon != null) doubleArrayOf(lat, lon) else null
        val found = mutableListOf<Pair<Int, Map<String, Any?>>>()
        fun add(s: Int?, item: Map<String, Any?>) { if (s != null) found.add(s to item) }
        for (p in data.places) add(score(p.name, words) ?: score(p.address, words)?.plus(3),
            searchResult(p.id, p.name, p.address, "address", p.lat, p.lon, req.icon(p.type), from = from))
        for (p in data.pois) add(score(p.name, words), poiResult(req, p, from))
        for (t in data.tours) add(score(t.str("name")!!, words), tourResult(req, t, from))
        for (a in data.areas) add(score(a.str("name")!!, words), searchResult(a.str("id")!!, a.str("name")!!, a.str("description"),
            "free_area", a.dbl("lat")!!, a.dbl("lon")!!, req.icon("free-area"), req.api("free_areas/" + a.str("id")), from))
        for ((name, roads) in data.roads.groupBy { it.name }) {
            val c = roads.flatMap { it.coords }
            val mid = c[c.size / 2]
            add(score(name, words), searchResult("street:$name", name, data.cityName(), "address", mid[0], mid[1], req.icon("street"), from = from))
        }
        return found.sortedWith(compareBy<Pair<Int, Map<String, Any?>>> { it.first }
            .thenBy { (it.second["distance"] as Int?) ?: 0 }.thenBy { it.second["name"] as String })
            .map { it.second }.take(25)
    }

    /** The road nearest to a point: its name and the distance in metres. */
    private fun nearestRoad(lat: Double, lon: Double): Pair<Road, Double>? {
        val kx = 111320.0 * Math.cos(Math.toRadians(lat)); val ky = 110540.0
        var best: Pair<Road, Double>? = null
        for (r in data.roads) for (i in 1 until r.coords.size) {
            val ax = r.coords[i - 1][1] * kx; val ay = r.coords[i - 1][0] * ky
            val dx = r.coords[i][1] * kx - ax; val dy = r.coords[i][0] * ky - ay
            val px = lon * kx; val py = lat * ky
            val len = dx * dx + dy * dy
            val t = if (len == 0.0) 0.0 else (((px - ax) * dx + (py - ay) * dy) / len).coerceIn(0.0, 1.0)
            val d = Math.hypot(ax + t * dx - px, ay + t * dy - py)
            if (best == null || d < best.second) best = r to d
        }
        return best
    }

    /** The address of a point: a place within 30 m, else the nearest street within 300 m. */
    fun reverse(lat: Double, lon: Double): Map<String, Any?>? {
        val place = data.places.minByOrNull { distanceM(lat, lon, it.lat, it.lon) }
        if (place != null && distanceM(lat, lon, place.lat, place.lon) <= 30) {
            return searchResult(place.id, place.name, place.address, "address", lat, lon)
        }
        val (road, d) = nearestRoad(lat, lon) ?: return null
        if (d > 300) return null
        return searchResult("reverse:%.5f,%.5f".format(java.util.Locale.US, lat, lon), road.name, data.cityName(), "address", lat, lon)
    }

    /** A short place name for a track: the street (or place) and the town. */
    fun placeName(lat: Double, lon: Double): String =
        reverse(lat, lon)?.let { "${it["name"]}, ${data.city.str("name")}" } ?: data.city.str("name")!!

    // ---- free areas and map styles ----

    private fun areaFeature(req: Req?, a: JsonObject): Map<String, Any?> = mapOf("type" to "Feature", "id" to a.str("id"),
        "geometry" to mapOf("type" to "Polygon", "coordinates" to wktRings(a.str("geographic_area")!!).map { ring -> ring.map { listOf(it[0], it[1]) } }),
        "properties" to mapOf("id" to a.str("id"), "name" to a.str("name"), "type" to "free_area",
            "detail_url" to req?.api("free_areas/" + a.str("id")), "line-color" to a.str("branding_color")))

    private fun freeAreas(req: Req): Map<String, Any?> = mapOf("id" to "layer:free_areas", "name" to "Freie Gebiete",
        "description" to "Gebiete, in denen alle Funktionen frei sind.", "geographic_area" to null,
        "icon_url" to req.icon("free-area"), "display_automatically" to true,
        "geojson" to mapOf("type" to "FeatureCollection", "features" to data.areas.map { areaFeature(req, it) }),
        "pois" to data.areas.map { a -> searchResult(a.str("id")!!, a.str("name")!!, a.str("description"), "free_area",
            a.dbl("lat")!!, a.dbl("lon")!!, req.icon("free-area"), req.api("free_areas/" + a.str("id"))) },
        "tours" to emptyList<Any>(), "type" to "free_areas", "version" to data.versions["areas"], "ttl" to null, "tilejson" to null)

    private fun freeArea(req: Req, a: JsonObject): Map<String, Any?> {
        val wkt = a.str("geographic_area")!!
        val id = a.str("id")!!
        return mapOf("id" to id, "name" to a.str("name"), "description" to a.str("description"), "geographic_area" to wkt,
            "lat" to a.dbl("lat"), "lon" to a.dbl("lon"), "branding_color" to a.str("branding_color"),
            "branding_color_for_dark_background" to a.str("branding_color_for_dark_background"),
            "branding_image_url" to req.img("$id-branding"), "splash_screen_branding_image_url" to req.img("$id-splash"),
            "promo_image_url" to req.img("$id-promo"), "promo_image_bg_url" to req.img("$id-promo-bg"),
            "promo_title" to a.str("promo_title"), "promo_description" to a.str("promo_description"),
            "photograph_url" to req.img("$id-photo"), "preview_image_url" to req.img("$id-preview"),
            "preview_title" to a.str("preview_title"), "preview_description" to a.str("preview_description"),
            "geographic_area_outline_url" to req.api("free_areas/$id/outline.geojson"), "valid_until" to null,
            "file_size" to offline.bytesFor(wktBounds(wkt)), "active" to (a.bool("active") ?: true),
            "tour_count" to data.tours.count { t -> t.list("waypoints").first().arr.map { it.toString().toDouble() }.let { inWkt(wkt, it[0], it[1]) } },
            "poi_count" to data.pois.count { inWkt(wkt, it.lat, it.lon) },
            "osm_poi_count" to data.places.count { inWkt(wkt, it.lat, it.lon) },
            "version" to data.versions["areas"])
    }

    private fun mapStyle(req: Req, s: JsonObject) = mapOf("id" to s.str("id"),
        "style_url" to req.api("map_styles/${s.str("id")}/style.json"), "terrain_url" to null, "name" to s.str("name"),
        "description" to s.str("description"), "image_url" to req.img("style-" + s.str("id")),
        "is_premium" to s.bool("is_premium"), "index" to s.int("index"))

    /** A Mapbox GL style (v8) over the server's own roads, places and river, in the style's colours. */
    private fun styleJson(req: Req, s: JsonObject): Map<String, Any?> {
        val c = s["colors"].obj!!
        fun roadLayer(id: String, filter: List<Any>, color: String, width: Double, dash: Boolean = false) = mapOf(
            "id" to id, "type" to "line", "source" to "karnau-roads", "filter" to filter,
            "layout" to mapOf("line-cap" to "round", "line-join" to "round"),
            "paint" to (mapOf("line-color" to color, "line-width" to width) + if (dash) mapOf("line-dasharray" to listOf(2, 1)) else emptyMap()))
        val bbox = data.city["bbox"].arr.map { it.toString().toDouble() }
        return mapOf("version" to 8, "name" to s.str("name"),
            "center" to listOf((bbox[1] + bbox[3]) / 2, (bbox[0] + bbox[2]) / 2), "zoom" to 14.5,
            "sources" to mapOf(
                "karnau-roads" to mapOf("type" to "geojson", "data" to req.api("map_data/roads.geojson")),
                "karnau-places" to mapOf("type" to "geojson", "data" to req.api("map_data/places.geojson")),
                "karnau-water" to mapOf("type" to "geojson", "data" to req.api("map_data/water.geojson"))),
            "layers" to listOf(
                mapOf("id" to "background", "type" to "background", "paint" to mapOf("background-color" to c.str("background"))),
                mapOf("id" to "water", "type" to "fill", "source" to "karnau-water", "paint" to mapOf("fill-color" to c.str("water"))),
                roadLayer("roads-minor", listOf("in", "highway", "residential", "living_street", "tertiary"), c.str("road")!!, 3.0),
                roadLayer("roads-secondary", listOf("==", "highway", "secondary"), c.str("secondary")!!, 4.0),
                roadLayer("roads-primary", listOf("==", "highway", "primary"), c.str("primary")!!, 5.0),
                roadLayer("cycleways", listOf("==", "highway", "cycleway"), c.str("cycleway")!!, 2.5),
                roadLayer("paths", listOf("in", "highway", "path", "footway", "steps"), c.str("path")!!, 1.5, dash = true),
                mapOf("id" to "places", "type" to "circle", "source" to "karnau-places",
                    "paint" to mapOf("circle-color" to c.str("label"), "circle-radius" to 3))))
    }

    /** The river between the two riverside cycleways, as a polygon. */
    private fun water(): Map<String, Any?> {
        val west = data.roads.first { it.name == "Karnradweg West" }.coords.let { it.first()[1] }
        val east = data.roads.first { it.name == "Karnradweg Ost" }.coords.let { it.first()[1] }
        val b = data.city["bbox"].arr.map { it.toString().toDouble() }
        val w = west + 0.0003; val e = east - 0.0003
        return mapOf("type" to "FeatureCollection", "features" to listOf(mapOf("type" to "Feature",
            "geometry" to mapOf("type" to "Polygon", "coordinates" to listOf(listOf(listOf(w, b[0]), listOf(e, b[0]), listOf(e, b[2]), listOf(w, b[2]), listOf(w, b[0])))),
            "properties" to mapOf("name" to "Karn", "type" to "river"))))
    }

    // ---- community ----

    private fun dateOf(s: String?) = data.date(s)?.let { isoDate(it) }

    private fun timelineItem(req: Req, t: JsonObject): Map<String, Any?> = mapOf(
        "id" to t.str("id"), "index" to t.int("index"), "hideable_group_id" to t.str("hideable_group_id"),
        "category" to t.str("category"), "is_featured" to (t.bool("is_featured") ?: false),
        "is_hideable_without_subscription" to (t.bool("is_hideable_without_subscription") ?: false),
        "type" to t.str("type"), "updated_at" to dateOf(t.str("updated_at")), "geographic_area" to t.str("geographic_area"),
        "title" to t.str("title"), "color" to t.str("color"), "header_url" to t.str("header")?.let { req.img(it) },
        "starts_at" to dateOf(t.str("starts_at")),
        "details" to data.events.objects("details").firstOrNull { it.str("id") == t.str("id") }?.let {
            mapOf("reference_url" to req.api("events/details/" + t.str("id")), "version" to data.versions["events"])
        },
        "description" to t.str("description"), "web_url" to t.str("page")?.let { req.page(it) },
        "action" to t["action"].obj, "card_url" to null, "external_url" to null, "sandboxed_url" to null,
        "share_text" to t.str("share_text"), "share_subject" to t.str("share_subject"), "source" to t.str("source"),
        "html" to null,
        "children" to t.objects("children").map { c ->
            mapOf("id" to c.str("id"), "index" to c.int("index"), "hideable_group_id" to c.str("hideable_group_id"),
                "type" to c.str("type"), "updated_at" to dateOf(c.str("updated_at")), "title" to c.str("title"),
                "color" to c.str("color"), "header_url" to c.str("header")?.let { req.img(it) }, "html_preview" to null,
                "description" to c.str("description"), "external_url" to null, "share_text" to c.str("title"),
                "share_subject" to c.str("title"), "source" to t.str("source"), "is_featured" to (c.bool("is_featured") ?: false),
                "is_hideable_without_subscription" to (c.bool("is_hideable_without_subscription") ?: false), "html" to null,
                "is_highlighted_with_color" to false)
        }.takeIf { it.isNotEmpty() },
        "is_highlighted_with_color" to t.bool("is_highlighted_with_color"), "label" to t.str("label"))

    private fun eventDetails(req: Req, d: JsonObject): Map<String, Any?> = mapOf(
        "id" to d.str("id"), "type" to d.str("type"), "title" to d.str("title"), "color" to d.str("color"),
        "description" to d.str("description"), "header_url" to req.img(d.str("header")!!), "details" to d.str("details"),
        "address" to d.str("address"), "starts_at" to dateOf(d.str("starts_at")), "ends_at" to dateOf(d.str("ends_at")),
        "updated_at" to dateOf(d.str("updated_at")),
        "location" to mapOf("lat" to d.dbl("lat"), "lon" to d.dbl("lon")),
        "author_name" to d.str("author_name"), "author_avatar_url" to req.icon("author-" + d.str("id")),
        "author_description" to d.str("author_description"), "share_text" to d.str("share_text"),
        "version" to data.versions["events"])

    private fun offers(req: Req): List<Map<String, Any?>> = data.offers.objects("offers").map { o ->
        val out: MutableMap<String, Any?> = o.toMutableMap()
        for (key in listOf("offer_card_background", "offer_card_text_background", "purchase_screen_header", "purchase_screen_photo", "dialog_header")) {
            out.remove(key)
            out[key + "_url"] = o.str(key)?.let { req.img(it) }
        }
        out["offer_expiration_date"] = dateOf(o.str("offer_expiration_date"))
        out
    }

    fun popup(req: Req, p: JsonObject): Map<String, Any?> {
        val out: MutableMap<String, Any?> = p.toMutableMap()
        out.remove("header")
        out["header_url"] = p.str("header")?.let { req.img(it) }
        return out
    }

    // ---- routing ----

    private fun options(b: JsonObject) = RouteOptions(
        surface = b.str("surface_profile") ?: "all",
        avoidTram = b.bool("avoid_tram_tracks") ?: false,
        withMotor = b.bool("with_motor") ?: false,
        useShortcuts = b.bool("use_shortcuts") ?: true)

    private fun outside(stops: List<DoubleArray>) = stops.any { s ->
        val n = router.nearestNode(s[0], s[1]); router.distanceTo(n, s[0], s[1]) > 3000
    }

    private fun station(json: JsonObject) = mapOf("lat" to json.dbl("lat"), "lon" to json.dbl("lon"), "name" to json.str("name"), "id" to json.str("id"))

    /** The bike-sharing station to use: the one asked for, else the nearest of the providers' stations with [need]. */
    private fun pickStation(asked: List<JsonObject>, providers: List<String>?, near: DoubleArray, need: String): Map<String, Any?>? {
        asked.firstOrNull()?.let { return station(it) }
        return data.pois.filter { p -> p.layer.str("bike_sharing_provider")?.let { providers == null || it in providers } == true }
            .filter { (it.json.int(need) ?: 0) > 0 }
            .minByOrNull { distanceM(near[0], near[1], it.lat, it.lon) }
            ?.let { mapOf("lat" to it.lat, "lon" to it.lon, "name" to it.name, "id" to it.id) }
    }

    fun routing(req: Req): Resp {
        val b = req.json
        val stops = b.objects("coordinates").mapNotNull { c -> val la = c.dbl("lat"); val lo = c.dbl("lon"); if (la != null && lo != null) doubleArrayOf(la, lo) else null }
        if (stops.size < 2) return Resp.error(400, "invalid_coordinates", "A route needs at least two coordinates.")
        if (outside(stops)) return Resp.error(400, "outside_routing_area", "A point lies outside the routing area of ${data.city.str("name")}.")
        val options = options(b)
        val hint = Router.profile(b.str("profile_hint"))
        val profiles = (listOfNotNull(hint) + PROFILES).distinct().let { if (b.bool("preview") == true) it.take(1) else it }
        val providers = b.strings("bike_sharing_providers").takeIf { b["bike_sharing_providers"]?.let { it is kotlinx.serialization.json.JsonArray } == true }
        val hire = if (b.bool("use_bike_sharing_hire") == true) pickStation(b.objects("bike_sharing_hire_stations"), providers, stops.first(), "bikes") else null
        val ret = if (b.bool("use_bike_sharing_return") == true) pickStation(b.objects("bike_sharing_return_stations"), providers, stops.last(), "docks") else null
        fun at(s: Map<String, Any?>) = doubleArrayOf(s["lat"] as Double, s["lon"] as Double)
        val routes = profiles.mapNotNull { profile ->
            val parts = mutableListOf<RoutePart>()
            val rideStops = stops.toMutableList()
            if (hire != null) {
                parts.add(RoutePart("PRE_BIKE_HIRE", router.through(listOf(stops.first(), at(hire)), null, options) ?: return@mapNotNull null))
                rideStops[0] = at(hire)
            }
            if (ret != null) rideStops[rideStops.size - 1] = at(ret)
            parts.add(RoutePart("ROUTE", router.through(rideStops, profile, options) ?: return@mapNotNull null))
            if (ret != null) parts.add(RoutePart("POST_BIKE_RETURN", router.through(listOf(at(ret), stops.last()), null, options) ?: return@mapNotNull null))
            router.response(parts, stops, profile, options, b.bool("preview") ?: false, hire, ret)
        }
        if (routes.isEmpty()) return Resp.error(404, "no_route_found", "No route could be found between these points.")
        return Resp.ok(routes)
    }

    /** A route along a recorded track: through its points every 400 m. */
    fun routeForTrack(track: JsonObject): Resp {
        val pts = track.objects("segments").flatMap { it.objects("points") }.mapNotNull { p ->
            val la = p.dbl("lat"); val lo = p.dbl("lon"); if (la != null && lo != null) doubleArrayOf(la, lo) else null
        }
        if (pts.size < 2) return Resp.error(404, "not_found", "The track has no points to route along.")
        val stops = mutableListOf(pts.first())
        var run = 0.0
        for (i in 1 until pts.size - 1) {
            run += distanceM(pts[i - 1][0], pts[i - 1][1], pts[i][0], pts[i][1])
            if (run >= 400) { stops.add(pts[i]); run = 0.0 }
        }
        stops.add(pts.last())
        if (outside(stops)) return Resp.error(400, "outside_routing_area", "The track leaves the routing area of ${data.city.str("name")}.")
        val route = router.simple(stops, Router.profile("balanced")!!) ?: return Resp.error(404, "no_route_found", "No route follows this track.")
        return Resp.ok(listOf(route))
    }

    /** POST routing/reroute: the rerouting request of the README's "CONTRACTS" in, a route binary out (both base64). */
    fun reroute(req: Req): Resp {
        val r = try {
            parseJson(String(Base64.getMimeDecoder().decode(req.json.str("serialized_rerouting_request")!!), Charsets.UTF_8)).obj!!
        } catch (e: Exception) {
            return Resp.error(400, "invalid_rerouting_request", "The rerouting request could not be read.")
        }
        val from = r.list("from").map { it.toString().toDouble() }
        val stops = listOf(doubleArrayOf(from[0], from[1])) + r.list("stops").map { s -> s.arr.map { it.toString().toDouble() }.toDoubleArray() }
        if (stops.size < 2) return Resp.error(400, "invalid_rerouting_request", "The rerouting request has no destination.")
        if (outside(stops)) return Resp.error(400, "outside_routing_area", "A point lies outside the routing area.")
        val route = router.simple(stops, Router.profile("balanced")!!, startBearing = r.dbl("bearing"))
            ?: return Resp.error(404, "no_route_found", "No route could be found.")
        return Resp.ok(route["binary"])
    }

    /** The route of a custom route's options (CustomRouteOptions), or null. */
    fun customRoute(routing: JsonObject): Map<String, Any?>? {
        val stops = routing.objects("coordinates").mapNotNull { c -> val la = c.dbl("lat"); val lo = c.dbl("lon"); if (la != null && lo != null) doubleArrayOf(la, lo) else null }
        if (stops.size < 2 || outside(stops)) return null
        return router.simple(stops, Router.profile(routing.str("profile_hint")) ?: Router.profile("balanced")!!, options(routing))
    }
}
