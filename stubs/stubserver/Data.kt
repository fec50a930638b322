// Stand-in: part of the stand-in for the app's REST API server and offline data server (see StubServer.kt).
// The server's own data: the files under /stubserver/data/ (roads, places, layers, tours, areas, events...) and the
// geometry the handlers compute with.
package stubserver

import java.time.Duration
import java.time.Instant
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.serialization.json.JsonObject

class Road(val name: String, val highway: String, val surface: String, val tram: Boolean, val coords: List<DoubleArray>)

class Place(val id: String, val name: String, val type: String, val lat: Double, val lon: Double, val address: String)

/** A POI of a layer; [json] is its entry in layers.json. */
class LayerPoi(val layer: JsonObject, val json: JsonObject) {
    val id = json.str("id")!!
    val name = json.str("name")!!
    val lat = json.dbl("lat")!!
    val lon = json.dbl("lon")!!
    val layerId = layer.str("id")!!
    val viaTileJson = layer.str("source") == "tilejson"
}

class Data(val started: Instant) {
    val roads: List<Road>
    val places: List<Place>
    val city: JsonObject
    val layers: List<JsonObject>
    val pois: List<LayerPoi>
    val tours: List<JsonObject>
    val areas: List<JsonObject>
    val pingCategories: List<JsonObject>
    val events: JsonObject
    val offers: JsonObject
    val styles: List<JsonObject>
    val popups: List<JsonObject>
    /** One version string per data file, derived from its content. */
    val versions = mutableMapOf<String, String>()

    init {
        roads = load("roads").objects("roads").map { r ->
            Road(r.str("name")!!, r.str("highway")!!, r.str("surface") ?: "asphalt", r.bool("tram") ?: false,
                r.list("coords").map { c -> c.arr.map { (it as kotlinx.serialization.json.JsonPrimitive).content.toDouble() }.toDoubleArray() })
        }
        val placesFile = load("places")
        city = placesFile["city"].obj!!
        places = placesFile.objects("places").map {
            Place(it.str("id")!!, it.str("name")!!, it.str("type")!!, it.dbl("lat")!!, it.dbl("lon")!!, it.str("address")!!)
        }
        layers = load("layers").objects("layers")
        pois = layers.flatMap { l -> l.objects("pois").map { LayerPoi(l, it) } }
        tours = load("tours").objects("tours")
        areas = load("areas").objects("areas")
        pingCategories = load("ping_categories").objects("categories")
        events = load("events")
        offers = load("offers")
        styles = load("styles").objects("styles")
        popups = load("popups").objects("popups")
    }

    private fun load(name: String): JsonObject {
        val text = Data::class.java.getResourceAsStream("/stubserver/data/$name.json")
            ?.use { String(it.readBytes(), Charsets.UTF_8) }
            ?: error("data file /stubserver/data/$name.json is not on the classpath")
        versions[name] = "$name-" + Integer.toHexString(text.hashCode())
        return parseJson(text).obj!!
    }

    /** A date of the data files: ISO, or "+Nd" / "-Nd" days from the server's start. */
    fun date(s: String?): Instant? {
        if (s == null) return null
        val rel = Regex("^([+-]\\d+)d$").find(s) ?: return parseDate(s)
        return started.plus(Duration.ofDays(rel.groupValues[1].toLong()))
    }

    fun cityName(): String = city.str("postcode") + " " + city.str("name")
}

// ---- geometry ----

const val EARTH_RADIUS_M = 6371000.0

fun distanceM(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1)
    val dLon = Math.toRadians(lon2 - lon1)
    val a = sin(dLat / 2) * sin(dLat / 2) +
        cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2) * sin(dLon / 2)
    return 2 * EARTH_RADIUS_M * atan2(sqrt(a), sqrt(1 - a))
}

/** Initial bearing from the first point to the second, 0..360 degrees clockwise from north. */
fun bearingDeg(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    val p1 = Math.toRadians(lat1)
    val p2 = Math.toRadians(lat2)
    val dl = Math.toRadians(lon2 - lon1)
    val y = sin(dl) * cos(p2)
    val x = cos(p1) * sin(p2) - sin(p1) * cos(p2) * cos(dl)
    return (Math.toDegrees(atan2(y, x)) + 360) % 360
}

/** The outer rings [[lon, lat], ...] of a WKT POLYGON or MULTIPOLYGON. */
fun wktRings(wkt: String): List<List<DoubleArray>> =
    Regex("\\(\\(([^()]*)\\)").findAll(wkt).map { m ->
        m.groupValues[1].split(",").map { pair ->
            pair.trim().split(Regex("\\s+")).map { it.toDouble() }.toDoubleArray()
        }
    }.toList()

fun inWkt(wkt: String?, lat: Double, lon: Double): Boolean {
    if (wkt == null) return true
    return wktRings(wkt).any { ring ->
        var inside = false
        var j = ring.size - 1
        for (i in ring.indices) {
            val (xi, yi) = ring[i][0] to ring[i][1]
            val (xj, yj) = ring[j][0] to ring[j][1]
            if ((yi > lat) != (yj > lat) && lon < (xj - xi) * (lat - yi) / (yj - yi) + xi) inside = !inside
            j = i
        }
        inside
    }
}

/** Bounding box [minLat, minLon, maxLat, maxLon] of a WKT shape. */
fun wktBounds(wkt: String): DoubleArray {
    val pts = wktRings(wkt).flatten()
    return doubleArrayOf(pts.minOf { it[1] }, pts.minOf { it[0] }, pts.maxOf { it[1] }, pts.maxOf { it[0] })
}
