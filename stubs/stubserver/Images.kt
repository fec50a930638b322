// Stand-in: part of the stand-in for the app's REST API server (see StubServer.kt).
// The server's own static files under /static/: icons and pictures named by the data (drawn here, a colour per name),
// simple HTML pages for the web links of the data, route previews of custom routes, and the heatmap picture.
package stubserver

import java.awt.BasicStroke
import java.awt.Color
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlinx.serialization.json.JsonObject

class Images(private val data: Data) {
    init {
        System.setProperty("java.awt.headless", "true")
    }

    private fun colorOf(name: String) = Color.getHSBColor((name.hashCode() and 0xffff) / 65535f, 0.55f, 0.85f)

    private fun encode(img: BufferedImage, format: String = "png"): ByteArray =
        ByteArrayOutputStream().also { ImageIO.write(img, format, it) }.toByteArray()

    fun static(path: String, state: State): Resp {
        val m = Regex("^(icon|img|page|route)/([^/]+)\\.(png|html)$").find(path) ?: return Resp.notFound("file")
        val (kind, name) = m.destructured
        return when (kind) {
            "icon" -> Resp(200, "image/png", icon(name))
            "img" -> Resp(200, "image/png", picture(name))
            "page" -> Resp(200, "text/html; charset=utf-8", page(name).toByteArray(Charsets.UTF_8))
            else -> {
                val route = synchronized(state) { state.accounts.values.firstNotNullOfOrNull { it.customRoutes[name] } }
                    ?: return Resp.notFound("route")
                Resp(200, "image/png", routePreview(route))
            }
        }
    }

    private fun icon(name: String): ByteArray {
        val img = BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB)
        val g = img.createGraphics()
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
        g.color = colorOf(name)
        g.fillOval(4, 4, 56, 56)
        g.color = Color.WHITE
        g.stroke = BasicStroke(4f)
        g.drawOval(4, 4, 56, 56)
        g.dispose()
        return encode(img)
    }

    private fun picture(name: String): ByteArray {
        val img = BufferedImage(640, 360, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        val c = colorOf(name)
        g.paint = java.awt.GradientPaint(0f, 0f, c, 640f, 360f, c.darker())
        g.fillRect(0, 0, 640, 360)
        g.color = Color(255, 255, 255, 90)
        for (i in 0 until 8) g.fillOval(40 + i * 70, 140 + (i % 3) * 30, 60, 60)
        g.dispose()
        return encode(img)
    }

    private fun page(name: String): String {
        val title = name.split('-').joinToString(" ") { it.replaceFirstChar(Char::uppercase) }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head>" +
            "<body><h1>$title</h1><p>${data.city.str("name")} &ndash; ${data.cityName()}</p></body></html>"
    }

    /** Draws lines [lat, lon] into a picture of the town's bounding box. */
    private fun draw(lines: List<List<DoubleArray>>, w: Int, h: Int, bg: Color, fg: Color, width: Float, format: String): ByteArray {
        val all = lines.flatten()
        val b = data.city["bbox"].arr.map { it.toString().toDouble() }
        val s = minOf(b[0], all.minOfOrNull { it[0] } ?: b[0]); val n = maxOf(b[2], all.maxOfOrNull { it[0] } ?: b[2])
        val west = minOf(b[1], all.minOfOrNull { it[1] } ?: b[1]); val e = maxOf(b[3], all.maxOfOrNull { it[1] } ?: b[3])
        val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
        g.color = bg
        g.fillRect(0, 0, w, h)
        fun x(lon: Double) = ((lon - west) / (e - west) * (w - 20) + 10).toInt()
        fun y(lat: Double) = ((n - lat) / (n - s) * (h - 20) + 10).toInt()
        g.color = Color(200, 200, 200)
        g.stroke = BasicStroke(1f)
        for (r in data.roads) for (i in 1 until r.coords.size) {
            g.drawLine(x(r.coords[i - 1][1]), y(r.coords[i - 1][0]), x(r.coords[i][1]), y(r.coords[i][0]))
        }
        g.color = fg
        g.stroke = BasicStroke(width, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND)
        for (line in lines) for (i in 1 until line.size) {
            g.drawLine(x(line[i - 1][1]), y(line[i - 1][0]), x(line[i][1]), y(line[i][0]))
        }
        g.dispose()
        return encode(img, format)
    }

    private fun routePreview(route: JsonObject): ByteArray {
        val lines = route["route"].obj?.get("route").obj?.objects("features").orEmpty().map { f ->
            f["geometry"].obj!!.list("coordinates").map { c -> c.arr.map { it.toString().toDouble() }.let { doubleArrayOf(it[1], it[0]) } }
        }
        return draw(lines, 400, 300, Color(244, 241, 234), Color(46, 125, 50), 5f, "png")
    }

    /** The heatmap: the user's tracks drawn over the town's roads. */
    fun heatmap(tracks: Collection<JsonObject>): ByteArray {
        val lines = tracks.flatMap { t -> t.objects("segments") }.map { s ->
            s.objects("points").mapNotNull { p -> p.dbl("lat")?.let { la -> p.dbl("lon")?.let { doubleArrayOf(la, it) } } }
        }
        return draw(lines, 800, 800, Color(30, 35, 40), Color(255, 80, 40, 160), 4f, "jpg")
    }
}
