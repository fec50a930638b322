// Stand-in: part of the stand-in for the app's REST API server (see StubServer.kt).
// Vector tiles (Mapbox Vector Tile 2.1, protobuf) of a TileJSON layer's POIs, for the VectorSource that the app's
// RemoteLayer adds for layer details with tilejson data.
package stubserver

import java.io.ByteArrayOutputStream
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.tan

object Tiles {
    const val LAYER = "pois"
    private const val EXTENT = 4096

    private class Pb {
        val out = ByteArrayOutputStream()
        fun varint(v: Long) { var x = v; while (x and 0x7fL.inv() != 0L) { out.write(((x and 0x7f) or 0x80).toInt()); x = x ushr 7 }; out.write(x.toInt()) }
        fun key(field: Int, wire: Int) = varint(((field shl 3) or wire).toLong())
        fun uint(field: Int, v: Long) { key(field, 0); varint(v) }
        fun bytes(field: Int, b: ByteArray) { key(field, 2); varint(b.size.toLong()); out.write(b) }
        fun string(field: Int, s: String) = bytes(field, s.toByteArray(Charsets.UTF_8))
        fun packed(field: Int, values: List<Int>) { val p = Pb(); values.forEach { p.varint(it.toLong() and 0xffffffffL) }; bytes(field, p.out.toByteArray()) }
    }

    private fun zigzag(n: Int) = (n shl 1) xor (n shr 31)

    /** The tile z/x/y with the POIs inside it as point features (properties id, name, icon, type). */
    fun encode(pois: List<LayerPoi>, z: Int, x: Int, y: Int): ByteArray {
        val n = 1 shl z
        val keys = listOf("id", "name", "icon", "type")
        val values = mutableListOf<String>()
        fun value(s: String): Int = values.indexOf(s).takeIf { it >= 0 } ?: run { values.add(s); values.size - 1 }
        val layer = Pb()
        layer.uint(15, 2)
        layer.string(1, LAYER)
        for (p in pois) {
            val wx = (p.lon + 180) / 360 * n
            val latR = Math.toRadians(p.lat)
            val wy = (1 - ln(tan(latR) + 1 / cos(latR)) / PI) / 2 * n
            val px = ((wx - x) * EXTENT).toInt(); val py = ((wy - y) * EXTENT).toInt()
            if (px !in 0 until EXTENT || py !in 0 until EXTENT) continue
            val icon = p.layer.objects("categories").firstOrNull { it.str("id") == p.json.str("category") }?.str("icon") ?: "poi"
            val f = Pb()
            f.uint(1, (pois.indexOf(p) + 1).toLong())
            f.packed(2, listOf(0, value(p.id), 1, value(p.name), 2, value(icon), 3, value("tilejson")))
            f.uint(3, 1) // POINT
            f.packed(4, listOf((1 and 7) or (1 shl 3), zigzag(px), zigzag(py)))
            layer.bytes(2, f.out.toByteArray())
        }
        keys.forEach { layer.string(3, it) }
        values.forEach { v -> val pv = Pb(); pv.string(1, v); layer.bytes(4, pv.out.toByteArray()) }
        layer.uint(5, EXTENT.toLong())
        val tile = Pb()
        tile.bytes(3, layer.out.toByteArray())
        return tile.out.toByteArray()
    }
}
