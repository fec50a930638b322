// Stand-in: part of the stand-in for the offline data server (see StubServer.kt) that net.elvifen.offline's
// Downloader fetches per-tile files from: map.<part>.sqlite and search.<part>.sqlite (README, "CONTRACTS": despite the
// name, UTF-8 GeoJSON), made from the server's own roads and places for the tile asked.
package stubserver

import java.time.Duration
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.floor

class Offline(private val data: Data) {
    private val files = ConcurrentHashMap<String, ByteArray>()

    /** GET/HEAD offline/v1/<name>: the tile's file with Content-Length and an Expires a week ahead, or 404. */
    fun file(name: String): Resp {
        val m = Regex("^(map|search)\\.(-?\\d+(?:\\.\\d+)?)_(-?\\d+(?:\\.\\d+)?)\\.sqlite$").find(name)
            ?: return Resp(404, "text/plain", "no such file: $name".toByteArray())
        val (kind, la, lo) = m.destructured
        val bytes = tileFile(kind, la.toDouble(), lo.toDouble())
            ?: return Resp(404, "text/plain", "no data in tile ${la}_$lo".toByteArray())
        return Resp(200, "application/octet-stream", bytes, mapOf("Expires" to httpDate(Instant.now().plus(Duration.ofDays(7)))))
    }

    /** The file of one tile (lower-left corner [lat], [lon]), or null when the server has no data there. */
    private fun tileFile(kind: String, lat: Double, lon: Double): ByteArray? {
        val bounds = doubleArrayOf(lat, lon, lat + TILE, lon + TILE)
        val key = "$kind:${Math.round(lat * 100)}:${Math.round(lon * 100)}"
        files[key]?.let { return it.takeIf { it.isNotEmpty() } }
        val roads = roads(bounds)
        val places = places(bounds)
        @Suppress("UNCHECKED_CAST")
        val empty = (roads["features"] as List<Any>).isEmpty() && (places["features"] as List<Any>).isEmpty()
        val bytes = if (empty) ByteArray(0) else j(if (kind == "map") roads else places).toString().toByteArray(Charsets.UTF_8)
        files[key] = bytes
        return bytes.takeIf { it.isNotEmpty() }
    }

    private fun touches(coords: List<DoubleArray>, b: DoubleArray?): Boolean {
        if (b == null) return true
        if (coords.size == 1) return coords[0][0] in b[0]..b[2] && coords[0][1] in b[1]..b[3]
        // a segment touches the tile when its bounding box does (roads here are straight pieces)
        return (1 until coords.size).any { i ->
            val p = coords[i - 1]; val q = coords[i]
            minOf(p[0], q[0]) <= b[2] && maxOf(p[0], q[0]) >= b[0] && minOf(p[1], q[1]) <= b[3] && maxOf(p[1], q[1]) >= b[1]
        }
    }

    /** The roads touching the bounds [minLat, minLon, maxLat, maxLon] (all when null), each kept whole. */
    fun roads(b: DoubleArray?): Map<String, Any?> = mapOf("type" to "FeatureCollection", "features" to
        data.roads.filter { touches(it.coords, b) }.map { r ->
            mapOf("type" to "Feature",
                "geometry" to mapOf("type" to "LineString", "coordinates" to r.coords.map { listOf(it[1], it[0]) }),
                "properties" to mapOf("name" to r.name, "highway" to r.highway))
        })

    /** The places and POIs inside the bounds (all when null). */
    fun places(b: DoubleArray?): Map<String, Any?> {
        fun feature(name: String, type: String, address: String, lat: Double, lon: Double) = mapOf("type" to "Feature",
            "geometry" to mapOf("type" to "Point", "coordinates" to listOf(lon, lat)),
            "properties" to mapOf("name" to name, "type" to type, "address" to address))
        val places = data.places.filter { touches(listOf(doubleArrayOf(it.lat, it.lon)), b) }
            .map { feature(it.name, it.type, it.address, it.lat, it.lon) }
        val pois = data.pois.filter { touches(listOf(doubleArrayOf(it.lat, it.lon)), b) }.map { p ->
            val street = data.places.minByOrNull { distanceM(p.lat, p.lon, it.lat, it.lon) }?.address ?: data.cityName()
            feature(p.name, p.json.str("category") ?: "poi", street, p.lat, p.lon)
        }
        return mapOf("type" to "FeatureCollection", "features" to places + pois)
    }

    /** Bytes of the map and search files of all tiles over the bounds [minLat, minLon, maxLat, maxLon]. */
    fun bytesFor(b: DoubleArray): Long {
        var sum = 0L
        var la = floor(b[0] / TILE) * TILE
        while (la < b[2]) {
            var lo = floor(b[1] / TILE) * TILE
            while (lo < b[3]) {
                sum += (tileFile("map", la, lo)?.size ?: 0) + (tileFile("search", la, lo)?.size ?: 0)
                lo += TILE
            }
            la += TILE
        }
        return sum
    }

    companion object {
        const val TILE = 0.25
    }
}
