// Stand-in: part of the stand-in for the app's REST API server and offline data server (see StubServer.kt).
// The routing of POST routing, GET routing/tracks/{id}, POST routing/reroute, tours and custom routes: shortest
// paths (Dijkstra) over the server's own roads, weighted by profile, written as the app's RoutingResponse with the
// route binary of the README's "CONTRACTS".
package stubserver

import java.util.Base64
import java.util.PriorityQueue
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.roundToInt

/** Point types of the route binary: ordinals of net.elvifen.offline.PointType. */
const val PT_MANUAL = 0
const val PT_FOOT = 1
const val PT_BIKE = 3

class Profile(
    val name: String,
    val speedMps: Double,
    val climbCostPerM: Double,
    val highwayFactor: Map<String, Double>,
)

val PROFILES = listOf(
    Profile("easy", 4.2, 14.0, mapOf("primary" to 2.2, "secondary" to 1.6, "tertiary" to 1.3, "cycleway" to 0.7,
        "living_street" to 0.9, "path" to 1.2)),
    Profile("balanced", 4.7, 6.0, mapOf("primary" to 1.4, "secondary" to 1.15, "tertiary" to 1.1, "cycleway" to 0.85)),
    Profile("fast", 5.3, 1.5, mapOf("cycleway" to 0.95, "path" to 1.3)),
)

/** Options of a routing request that change the weights. */
class RouteOptions(
    /** The request's surface_profile: "asphalt" avoids all other surfaces, "paved" avoids gravel, "all" none. */
    val surface: String = "all",
    val avoidTram: Boolean = false,
    val withMotor: Boolean = false,
    val useShortcuts: Boolean = true,
)

/** One routed piece: points [lat, lon, ele], the type and street of the segment starting at each point. */
class Leg(val points: MutableList<DoubleArray>, val types: MutableList<Int>, val names: MutableList<String>)

class RoutePart(val type: String, val leg: Leg)

class Router(private val data: Data) {
    private val lat = ArrayList<Double>()
    private val lon = ArrayList<Double>()
    private val ele = ArrayList<Double>()
    private class Edge(val to: Int, val length: Double, val road: Road)
    private val adj = ArrayList<MutableList<Edge>>()

    init {
        // Nodes every 25 m or less along each road; roads meeting at a shared coordinate share that node.
        val shared = HashMap<Pair<Long, Long>, Int>()
        fun node(la: Double, lo: Double, el: Double, key: Boolean): Int {
            val k = Math.round(la * 1e6) to Math.round(lo * 1e6)
            if (key) shared[k]?.let { return it }
            lat.add(la); lon.add(lo); ele.add(el); adj.add(mutableListOf())
            if (key) shared[k] = lat.size - 1
            return lat.size - 1
        }
        for (road in data.roads) {
            var prev = node(road.coords[0][0], road.coords[0][1], road.coords[0][2], true)
            for (i in 1 until road.coords.size) {
                val a = road.coords[i - 1]
                val b = road.coords[i]
                val n = ceil(distanceM(a[0], a[1], b[0], b[1]) / 25.0).toInt().coerceAtLeast(1)
                for (s in 1..n) {
                    val t = s.toDouble() / n
                    val cur = node(a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t, a[2] + (b[2] - a[2]) * t, s == n)
                    val len = distanceM(lat[prev], lon[prev], lat[cur], lon[cur])
                    adj[prev].add(Edge(cur, len, road))
                    adj[cur].add(Edge(prev, len, road))
                    prev = cur
                }
            }
        }
    }

    fun nearestNode(la: Double, lo: Double): Int = lat.indices.minByOrNull { distanceM(la, lo, lat[it], lon[it]) }!!

    fun distanceTo(node: Int, la: Double, lo: Double): Double = distanceM(la, lo, lat[node], lon[node])

    fun isFootOnly(road: Road) = road.highway in setOf("footway", "pedestrian", "steps")

    private fun edgeCost(from: Int, e: Edge, profile: Profile?, options: RouteOptions): Double {
        if (profile == null) return e.length // walking: plain shortest path
        var f = profile.highwayFactor[e.road.highway] ?: 1.0
        if (isFootOnly(e.road)) f *= if (options.useShortcuts) 3.0 else 12.0
        if (options.surface == "asphalt" && e.road.surface != "asphalt") f *= 3.0
        if (options.surface == "paved" && e.road.surface == "gravel") f *= 3.0
        if (options.avoidTram && e.road.tram) f *= 2.5
        val climb = (ele[e.to] - ele[from]).coerceAtLeast(0.0)
        val climbCost = climb * profile.climbCostPerM * (if (options.withMotor) 0.25 else 1.0)
        return e.length * f + climbCost
    }

    /**
     * Shortest path from the point nearest (la1, lo1) to the point nearest (la2, lo2); profile null walks.
     * [startBearing] (degrees) makes a start against that direction cost a turn.
     */
    fun leg(la1: Double, lo1: Double, la2: Double, lo2: Double, profile: Profile?, options: RouteOptions,
            startBearing: Double? = null): Leg? {
        val src = nearestNode(la1, lo1)
        val dst = nearestNode(la2, lo2)
        val dist = DoubleArray(lat.size) { Double.POSITIVE_INFINITY }
        val prevNode = IntArray(lat.size) { -1 }
        val prevEdge = arrayOfNulls<Edge>(lat.size)
        val queue = PriorityQueue<Pair<Double, Int>>(compareBy { it.first })
        dist[src] = 0.0
        queue.add(0.0 to src)
        while (queue.isNotEmpty()) {
            val (d, u) = queue.poll()
            if (d > dist[u]) continue
            if (u == dst) break
            for (e in adj[u]) {
                var c = d + edgeCost(u, e, profile, options)
                if (u == src && startBearing != null) {
                    val diff = abs(((bearingDeg(lat[u], lon[u], lat[e.to], lon[e.to]) - startBearing + 540) % 360) - 180)
                    if (diff > 100) c += 150.0
                }
                if (c < dist[e.to]) {
                    dist[e.to] = c
                    prevNode[e.to] = u
                    prevEdge[e.to] = e
                    queue.add(c to e.to)
                }
            }
        }
        if (dist[dst].isInfinite()) return null
        val nodes = mutableListOf<Int>()
        val edges = mutableListOf<Edge>()
        var cur = dst
        while (cur != src) {
            nodes.add(cur); edges.add(prevEdge[cur]!!); cur = prevNode[cur]
        }
        nodes.add(src)
        nodes.reverse(); edges.reverse()
        val leg = Leg(mutableListOf(), mutableListOf(), mutableListOf())
        // the requested start, when off the road, joins the road in a straight line
        if (distanceM(la1, lo1, lat[src], lon[src]) > 2.0) {
            leg.points.add(doubleArrayOf(la1, lo1, ele[src]))
            leg.types.add(PT_MANUAL)
            leg.names.add(edges.firstOrNull()?.road?.name ?: "")
        }
        for ((i, n) in nodes.withIndex()) {
            leg.points.add(doubleArrayOf(lat[n], lon[n], ele[n]))
            val e = edges.getOrNull(i) ?: edges.lastOrNull()
            leg.types.add(if (profile == null || (e != null && isFootOnly(e.road))) PT_FOOT else PT_BIKE)
            leg.names.add(e?.road?.name ?: "")
        }
        if (distanceM(la2, lo2, lat[dst], lon[dst]) > 2.0) {
            leg.types[leg.types.size - 1] = PT_MANUAL
            leg.points.add(doubleArrayOf(la2, lo2, ele[dst]))
            leg.types.add(PT_MANUAL)
            leg.names.add(leg.names.last())
        }
        return leg
    }

    /** A route through [stops] ([lat, lon]) as one leg, or null when a stop cannot be reached. */
    fun through(stops: List<DoubleArray>, profile: Profile?, options: RouteOptions, startBearing: Double? = null): Leg? {
        val all = Leg(mutableListOf(), mutableListOf(), mutableListOf())
        for (i in 1 until stops.size) {
            val leg = leg(stops[i - 1][0], stops[i - 1][1], stops[i][0], stops[i][1], profile, options,
                if (i == 1) startBearing else null) ?: return null
            val skip = if (all.points.isEmpty()) 0 else 1
            if (skip == 1) { all.types[all.types.size - 1] = leg.types[0]; all.names[all.names.size - 1] = leg.names[0] }
            all.points.addAll(leg.points.drop(skip)); all.types.addAll(leg.types.drop(skip)); all.names.addAll(leg.names.drop(skip))
        }
        if (all.points.isEmpty()) return null
        if (all.points.size == 1) { // start and destination at one place
            all.points.add(all.points[0]); all.types.add(all.types[0]); all.names.add(all.names[0])
        }
        return all
    }

    // ---- answers ----

    class Stats(val distance: Double, val duration: Double, val climb: Double, val descent: Double)

    fun stats(leg: Leg, profile: Profile?, options: RouteOptions): Stats {
        var d = 0.0; var t = 0.0; var up = 0.0; var down = 0.0
        for (i in 1 until leg.points.size) {
            val a = leg.points[i - 1]; val b = leg.points[i]
            val len = distanceM(a[0], a[1], b[0], b[1])
            val dz = b[2] - a[2]
            if (dz > 0) up += dz else down -= dz
            d += len
            val walking = profile == null || leg.types[i - 1] == PT_FOOT
            t += if (walking) len / 1.3 else len / profile!!.speedMps + dz.coerceAtLeast(0.0) * (if (options.withMotor) 2.0 else 8.0)
        }
        return Stats(d, t, up, down)
    }

    /** The route binary of the README's "CONTRACTS", base64. */
    fun binary(parts: List<RoutePart>, stops: List<DoubleArray>): String {
        val points = mutableListOf<Any>()
        val names = mutableListOf<String>()
        val partsJson = mutableListOf<Any>()
        for (part in parts) {
            val skip = if (points.isEmpty()) 0 else 1
            for (i in skip until part.leg.points.size) {
                val p = part.leg.points[i]
                points.add(listOf(p[0], p[1], round1(p[2]), part.leg.types[i]))
                names.add(part.leg.names[i])
            }
            partsJson.add(mapOf("endIndex" to points.size - 1, "type" to part.type))
        }
        val json = obj("points" to points, "names" to names, "parts" to partsJson,
            "stops" to stops.map { listOf(it[0], it[1]) })
        return Base64.getEncoder().encodeToString(json.toString().toByteArray(Charsets.UTF_8))
    }

    /** The route as GeoJSON: one LineString per run of one kind (bike / foot), with elevations. */
    fun geoJson(parts: List<RoutePart>): Map<String, Any?> {
        val features = mutableListOf<Any>()
        for (part in parts) {
            val leg = part.leg
            val n = leg.points.size
            fun kind(i: Int) = if (leg.types[i] == PT_FOOT) "foot" else "bike"
            var start = 0
            for (i in 1 until n) {
                // the segment from point j to j + 1 is of the kind of point j
                if (i == n - 1 || kind(i) != kind(start)) {
                    val run = leg.points.subList(start, i + 1)
                    features.add(mapOf("type" to "Feature",
                        "geometry" to mapOf("type" to "LineString", "coordinates" to run.map { listOf(it[1], it[0]) }),
                        "properties" to mapOf(kind(start) to true, "elevation" to run.map { it[2].roundToInt() },
                            "name" to leg.names[start], "part" to part.type.lowercase())))
                    start = i
                }
            }
        }
        return mapOf("type" to "FeatureCollection", "features" to features)
    }

    /** The app's RoutingResponse for a route made of [parts]. */
    fun response(parts: List<RoutePart>, stops: List<DoubleArray>, profile: Profile?, options: RouteOptions,
                 preview: Boolean, hire: Map<String, Any?>? = null, ret: Map<String, Any?>? = null): Map<String, Any?> {
        val partStats = parts.map { stats(it.leg, if (it.type == "ROUTE") profile else null, options) }
        return mapOf(
            "binary" to binary(parts, stops),
            "distance_in_meters" to partStats.sumOf { it.distance }.roundToInt(),
            "estimated_duration_in_seconds" to partStats.sumOf { it.duration }.roundToInt(),
            "total_climb_m" to round1(partStats.sumOf { it.climb }),
            "total_descent_m" to round1(partStats.sumOf { it.descent }),
            "routing_version" to ROUTING_VERSION,
            "map_timestamp" to MAP_TIMESTAMP,
            "map_version" to 1,
            "profile" to (profile?.name ?: "walk"),
            "parts" to parts.zip(partStats).map { (p, s) ->
                mapOf("distance_in_meters" to s.distance.roundToInt(), "duration_in_seconds" to s.duration.roundToInt(),
                    "type" to p.type.lowercase())
            },
            "route" to geoJson(parts),
            "preview" to preview,
            "bike_sharing_hire" to hire,
            "bike_sharing_return" to ret,
        )
    }

    /** A plain cycling route through [stops] for [profile], or null. */
    fun simple(stops: List<DoubleArray>, profile: Profile, options: RouteOptions = RouteOptions(), preview: Boolean = false,
               startBearing: Double? = null): Map<String, Any?>? {
        val leg = through(stops, profile, options, startBearing) ?: return null
        return response(listOf(RoutePart("ROUTE", leg)), stops, profile, options, preview)
    }

    companion object {
        const val ROUTING_VERSION = "stubserver-routing-1"
        const val MAP_TIMESTAMP = "2024-05-01T00:00:00Z"
        fun round1(v: Double) = Math.round(v * 10) / 10.0
        fun profile(name: String?) = PROFILES.firstOrNull { it.name == name }
    }
}
