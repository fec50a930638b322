// Stand-in for the native offline router and geocoder net.elvifen.offline.OfflineLibrary (a JNI library that is
// not available here). It answers from its inputs and the tile files downloaded into `dir` (GeoJSON, see
// README, "CONTRACTS"): search matches the places of the search files near a position; route and reroute
// find the shortest path over the roads of the map files (A* over road vertices joined where coordinates coincide)
// and answer the route binary of the contract (UTF-8 JSON: points, names, parts, stops).
package net.elvifen.offline

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonArray
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.PriorityQueue
import java.util.TimeZone
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class OfflineLibrary(private val dir: String) {

    /**
     * Routes through the points given by [lats]/[lons], first to last. Returns no result when a point is farther
     * than [closestRoadRadiusM] from a road, or when the roads do not join them within [maxDistance] meters.
     */
    @Suppress("UNUSED_PARAMETER")
    fun route(
        lats: List<Double>,
        lons: List<Double>,
        viasSides: List<Int>,
        segmentsWeightings: List<Double>,
        segmentsElevationWeightings: List<Double>,
        maxDetect: MaxDetect,
        profile: RoutingProfile,
        surfaceProfile: SurfaceProfile,
        startId: String,
        endId: String,
        viasIds: List<String>,
        viasLats: List<Double>,
        viasLons: List<Double>,
        startSide: Int,
        endSide: Int,
        startAngle: Double,
        endAngle: Double,
        directional: Boolean,
        alternatives: Boolean,
        startAngleCutoff: Double,
        endAngleCutoff: Double,
        closestRoadRadiusM: Int,
        maxSnapDistanceM: Int,
        maxDismountM: Int,
        maxTime: Int,
        maxDistance: Int,
    ): List<RoutingResult> {
        val stops = lats.indices.map { Point(lats[it], lons[it]) }
        val route = findRoute(stops, closestRoadRadiusM.toDouble(), maxDistance.toDouble()) ?: return emptyList()
        val distance = route.distance.roundToLong().toDouble()
        val duration = (route.distance / CYCLING_SPEED_MPS).roundToInt()
        val last = route.points.last()
        return listOf(
            RoutingResult(
                binary = route.binary(stops),
                route = route.points.map { RoutingResultPoint(it.lat, it.lon, PointType.BIKE, 0.0) },
                distanceInMeters = distance,
                estimatedDurationInSeconds = duration,
                totalClimbM = 0,
                totalDescentM = 0,
                routingVersion = ROUTING_VERSION,
                mapTimestamp = mapTimestamp(),
                mapVersion = 1,
                profile = profile.name.lowercase(),
                parts = listOf(RoutingResultPart(distance, duration, "route", stops.last(), last, route.points.lastIndex.toDouble())),
            )
        )
    }

    /**
     * Answers a rerouting request (UTF-8 JSON `{"from": [lat, lon], "bearing": deg, "stops": [[lat, lon], ...]}`)
     * with a route binary from `from` through the stops.
     */
    fun reroute(request: ByteArray): ByteArray {
        val json = Json.parseToJsonElement(request.decodeToString()).jsonObject
        val from = json.getValue("from").jsonArray.toPoint()
        val stops = json.getValue("stops").jsonArray.map { it.jsonArray.toPoint() }
        val all = listOf(from) + stops
        val route = findRoute(all, REROUTE_SNAP_RADIUS_M, Double.MAX_VALUE)
            ?: throw IllegalStateException("No offline route from $from")
        return route.binary(all)
    }

    /**
     * Places whose name and address contain every word of [q]; near ([lat], [lon]) when it is a position, nearest
     * first.
     */
    @Suppress("UNUSED_PARAMETER")
    fun search(q: String, lat: Double, lon: Double, contextId: String?, limit: Int, language: String): List<SearchResult> {
        val words = q.lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        if (words.isEmpty()) return emptyList()
        val center = if (lat in -90.0..90.0 && lon in -180.0..180.0) Point(lat, lon) else null
        val files = if (center == null) {
            File(dir).listFiles { f -> f.name.startsWith("search.") && f.name.endsWith(".sqlite") }?.toList().orEmpty()
        } else {
            val tile = tileForPoint(center)
            (-1..1).flatMap { dLat -> (-1..1).map { dLon -> Tile(tile.startLat + dLat * LAT_TILE_SIZE, tile.startLon + dLon * LON_TILE_SIZE) } }
                .map { File(searchFileName(it, dir)) }
                .filter { it.exists() }
        }
        val found = LinkedHashMap<String, SearchResult>()
        for (file in files) {
            for (feature in features(file)) {
                val properties = feature["properties"] as? JsonObject ?: continue
                val geometry = feature["geometry"] as? JsonObject ?: continue
                if (geometry["type"]?.jsonPrimitive?.content != "Point") continue
                val name = properties["name"]?.jsonPrimitive?.content ?: continue
                val address = properties["address"]?.jsonPrimitive?.content ?: ""
                val type = properties["type"]?.jsonPrimitive?.content ?: "place"
                val text = "$name $address".lowercase()
                if (words.any { it !in text }) continue
                val point = geometry.getValue("coordinates").jsonArray.let { Point(it[1].jsonPrimitive.double, it[0].jsonPrimitive.double) }
                val id = "offline:${point.lat},${point.lon}:$name"
                found[id] = SearchResult(name, address, type, point.lat, point.lon, id, "")
            }
        }
        val results = found.values.toList()
        val sorted = if (center != null) results.sortedBy { Point(it.lat, it.lon).distance(center) } else results.sortedBy { it.name }
        return sorted.take(limit)
    }

    private class Edge(val to: Int, val length: Double, val name: String)

    private class Route(val points: List<Point>, val names: List<String>, val distance: Double) {
        fun binary(stops: List<Point>): ByteArray = buildJsonObject {
            putJsonArray("points") {
                for (p in points) addJsonArray { add(p.lat); add(p.lon); add(0.0); add(PointType.BIKE.ordinal) }
            }
            putJsonArray("names") { for (n in names) add(n) }
            putJsonArray("parts") { addJsonObject { put("endIndex", points.lastIndex); put("type", "ROUTE") } }
            putJsonArray("stops") { for (s in stops) addJsonArray { add(s.lat); add(s.lon) } }
        }.toString().encodeToByteArray()
    }

    /** The road graph of all map files in [dir]. */
    private inner class Graph {
        val vertices = mutableListOf<Point>()
        val edges = mutableListOf<MutableList<Edge>>()
        private val index = HashMap<Pair<Long, Long>, Int>()

        init {
            val files = File(dir).listFiles { f -> f.name.startsWith("map.") && f.name.endsWith(".sqlite") }.orEmpty()
            for (file in files) {
                for (feature in features(file)) {
                    val geometry = feature["geometry"] as? JsonObject ?: continue
                    if (geometry["type"]?.jsonPrimitive?.content != "LineString") continue
                    val name = (feature["properties"] as? JsonObject)?.get("name")?.jsonPrimitive?.content ?: ""
                    val line = geometry.getValue("coordinates").jsonArray.map {
                        Point(it.jsonArray[1].jsonPrimitive.double, it.jsonArray[0].jsonPrimitive.double)
                    }
                    for (i in 1 until line.size) {
                        val a = vertex(line[i - 1])
                        val b = vertex(line[i])
                        if (a == b || edges[a].any { it.to == b }) continue
                        val length = line[i - 1].distance(line[i])
                        edges[a] += Edge(b, length, name)
                        edges[b] += Edge(a, length, name)
                    }
                }
            }
        }

        private fun vertex(p: Point): Int {
            val key = Pair((p.lat * 1e7).roundToLong(), (p.lon * 1e7).roundToLong())
            return index.getOrPut(key) {
                vertices += p
                edges += mutableListOf<Edge>()
                vertices.lastIndex
            }
        }

        fun nearest(p: Point, radius: Double): Int? =
            vertices.indices.filter { edges[it].isNotEmpty() }.minByOrNull { vertices[it].distance(p) }
                ?.takeIf { vertices[it].distance(p) <= radius }

        /** A* from [from] to [to]; the vertices of the path and the names of their edges, or null. */
        fun path(from: Int, to: Int, maxDistance: Double): Pair<List<Int>, List<String>>? {
            val cost = HashMap<Int, Double>().apply { put(from, 0.0) }
            val previous = HashMap<Int, Pair<Int, String>>()
            val queue = PriorityQueue<Pair<Int, Double>>(compareBy { it.second })
            queue += from to vertices[from].distance(vertices[to])
            val done = HashSet<Int>()
            while (queue.isNotEmpty()) {
                val (v, _) = queue.poll()
                if (!done.add(v)) continue
                if (v == to) break
                val c = cost.getValue(v)
                for (e in edges[v]) {
                    val nc = c + e.length
                    if (nc > maxDistance || nc >= (cost[e.to] ?: Double.MAX_VALUE)) continue
                    cost[e.to] = nc
                    previous[e.to] = v to e.name
                    queue += e.to to nc + vertices[e.to].distance(vertices[to])
                }
            }
            if (to != from && to !in previous) return null
            val path = mutableListOf(to)
            val names = mutableListOf<String>()
            while (path.last() != from) {
                val (p, name) = previous.getValue(path.last())
                path += p
                names += name
            }
            path.reverse()
            names.reverse()
            return path to names
        }
    }

    private fun findRoute(stops: List<Point>, snapRadius: Double, maxDistance: Double): Route? {
        if (stops.size < 2) return null
        val graph = Graph()
        val snapped = stops.map { graph.nearest(it, snapRadius) ?: return null }
        val points = mutableListOf(graph.vertices[snapped.first()])
        val names = mutableListOf<String>()
        var distance = 0.0
        for (i in 1 until snapped.size) {
            val (path, pathNames) = graph.path(snapped[i - 1], snapped[i], maxDistance - distance) ?: return null
            for (j in 1 until path.size) {
                val p = graph.vertices[path[j]]
                distance += points.last().distance(p)
                points += p
                names += pathNames[j - 1]
            }
        }
        if (points.size < 2) return null
        names += names.lastOrNull() ?: ""
        return Route(points, names, distance)
    }

    private fun features(file: File): List<JsonObject> = try {
        Json.parseToJsonElement(file.readText()).jsonObject["features"]?.jsonArray?.map { it.jsonObject }.orEmpty()
    } catch (e: Exception) {
        Logging.log("Unreadable offline data file ${file.name}", e)
        emptyList()
    }

    private fun JsonArray.toPoint() = Point(this[0].jsonPrimitive.double, this[1].jsonPrimitive.double)

    private fun mapTimestamp(): String {
        val newest = File(dir).listFiles { f -> f.name.startsWith("map.") }?.maxOfOrNull { it.lastModified() } ?: 0L
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(newest))
    }

    companion object {
        private const val ROUTING_VERSION = "offline-1"
        private const val CYCLING_SPEED_MPS = 15.0 / 3.6
        private const val REROUTE_SNAP_RADIUS_M = 200.0
    }
}
