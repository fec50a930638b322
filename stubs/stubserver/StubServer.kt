// Stand-in for the app's own REST API server (org.tallemex.api.WebService, NoTimeOutWebService,
// AuthenticationWebService; base URL R.string.api_url = http://127.0.0.1:8765/api/v2/) and for the offline data server
// that net.elvifen.offline's Downloader fetches per-tile files from (http://127.0.0.1:8765/offline/v1/). Neither
// server can be had, so this one does their work on loopback: state in memory, answers computed from the requests
// and its own small data files (/stubserver/data/, an invented town "Karnau"). See the README, "CONTRACTS".
//
// Start:  StubServer.start(port = 8765)  (idempotent per port)   stop()   reset()   main() (prints the address).
package stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.BindException
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.net.URLDecoder
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import kotlinx.serialization.json.JsonObject

/** One request as the handlers see it. [base] is the server's own address as the client named it. */
class Req(val method: String, val path: String, val query: Map<String, String>, private val headers: com.sun.net.httpserver.Headers,
          val body: ByteArray, val base: String) {
    val text: String get() = String(body, Charsets.UTF_8)
    val json: JsonObject by lazy { (try { parseJson(text) } catch (e: Exception) { null }).obj ?: JsonObject(emptyMap()) }
    fun header(name: String): String? = headers.getFirst(name)
    val bearer: String? get() = header("Authorization")?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() && it != "null" }
    /** URL of the server's own static files and API paths. */
    fun url(path: String) = "$base/$path"
    fun img(name: String) = url("static/img/$name.png")
    fun icon(name: String) = url("static/icon/$name.png")
    fun page(name: String) = url("static/page/$name.html")
    fun api(path: String) = url("api/v2/$path")
}

class Resp(val status: Int, val contentType: String, val body: ByteArray, val headers: Map<String, String> = emptyMap()) {
    companion object {
        const val JSON = "application/json" // exactly this: the app's ErrorInterceptor compares the whole type
        fun json(status: Int, value: Any?) = Resp(status, JSON, j(value).toString().toByteArray(Charsets.UTF_8))
        /** The ApiResponse envelope: {"data": ..., "errors": [], "version": ...}. */
        fun ok(data: Any?, version: String? = null) = json(200, mapOf("data" to data, "errors" to emptyList<Any>(), "version" to version))
        fun error(status: Int, code: String, message: String, data: Any? = null) =
            json(status, mapOf("data" to data, "errors" to listOf(mapOf("code" to code, "message" to message)), "version" to null))
        fun errors(status: Int, errors: List<Pair<String, String>>) =
            json(status, mapOf("data" to null, "errors" to errors.map { mapOf("code" to it.first, "message" to it.second) }, "version" to null))
        fun notFound(what: String = "resource") = error(404, "not_found", "The $what was not found.")
    }
}

/**
 * A server stand-in on 127.0.0.1:[port]. When the port is taken by a stub server of another class loader or process
 * (Robolectric loads test classes in its own loader), the handle controls that one over loopback.
 */
class StubServer private constructor(val port: Int, private val local: Running?) {

    val address: String get() = "http://127.0.0.1:$port/"

    /** Stops this server; a later start() on its port makes a new one. */
    fun stop() {
        servers.remove(port, this)
        if (local != null) local.stop() else control("stop")
    }

    /** Forgets all state: accounts, sessions, tracks, favourites, purchases... */
    fun reset() {
        if (local != null) local.reset() else control("reset")
    }

    private fun control(command: String) {
        val c = URL("http://127.0.0.1:$port/_control/$command").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.responseCode.also { c.disconnect() }
    }

    companion object {
        const val DEFAULT_PORT = 8765
        private val servers = ConcurrentHashMap<Int, StubServer>()

        /** Starts the server on 127.0.0.1:[port], or returns the one already running there in this JVM. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = DEFAULT_PORT): StubServer = synchronized(servers) {
            servers[port]?.takeIf { it.local?.running ?: isStubServer(port) }
                ?: create(port).also { servers[port] = it }
        }

        private fun create(port: Int): StubServer = try {
            StubServer(port, Running(port))
        } catch (e: BindException) {
            if (isStubServer(port)) StubServer(port, null) else throw e
        }

        private fun isStubServer(port: Int): Boolean = try {
            val c = URL("http://127.0.0.1:$port/_control/ping").openConnection() as HttpURLConnection
            c.connectTimeout = 2000
            c.readTimeout = 2000
            (c.responseCode == 200 && c.inputStream.use { String(it.readBytes()) } == "stubserver").also { c.disconnect() }
        } catch (e: Exception) {
            false
        }

        /** Stops every server started in this JVM. */
        fun stop() = servers.values.toList().forEach { it.stop() }

        /** Forgets the state of every server started in this JVM. */
        fun reset() = servers.values.forEach { it.reset() }
    }
}

/** The running server: the HTTP listener, the data and the state. */
internal class Running(val port: Int) {
    private val started = Instant.now()
    private val data = Data(started)
    private val router = Router(data)
    @Volatile private var state = State()
    private val images = Images(data)
    private val offline = Offline(data)
    private val content = Content(data, router, images, offline)
    private val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50)
    @Volatile var running = true
        private set

    init {
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "stubserver-$port").apply { isDaemon = true } }
        http.createContext("/") { ex -> serve(ex) }
        http.start()
    }

    fun stop() {
        running = false
        http.stop(0)
    }

    fun reset() {
        synchronized(this) { state = State() }
    }

    private fun serve(ex: HttpExchange) {
        val resp = try {
            val uri = ex.requestURI
            val query = (uri.rawQuery ?: "").split("&").filter { it.isNotEmpty() }.associate {
                val kv = it.split("=", limit = 2)
                URLDecoder.decode(kv[0], "UTF-8") to URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
            }
            val host = ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:$port"
            val req = Req(ex.requestMethod.uppercase(), uri.path, query, ex.requestHeaders, ex.requestBody.readBytes(), "http://$host")
            dispatch(req)
        } catch (e: Exception) {
            System.err.println("stubserver: ${ex.requestMethod} ${ex.requestURI} failed: $e")
            e.printStackTrace()
            Resp.error(500, "server_error", "The server failed: $e")
        }
        val head = ex.requestMethod.equals("HEAD", true)
        resp.headers.forEach { (k, v) -> ex.responseHeaders.set(k, v) }
        ex.responseHeaders.set("Content-Type", resp.contentType)
        if (head) {
            ex.responseHeaders.set("Content-Length", resp.body.size.toString())
            ex.sendResponseHeaders(resp.status, -1)
        } else {
            ex.sendResponseHeaders(resp.status, if (resp.body.isEmpty()) -1 else resp.body.size.toLong())
            ex.responseBody.use { it.write(resp.body) }
        }
        ex.close()
        if (ex.requestURI.path == "/_control/stop" && ex.requestMethod == "POST") stop()
    }

    private fun dispatch(req: Req): Resp {
        val p = req.path
        val st = synchronized(this) { state }
        return when {
            p.startsWith("/api/v2/") -> synchronized(st) { Api(data, router, st, content).handle(req, p.removePrefix("/api/v2/").trimEnd('/')) }
            p.startsWith("/offline/v1/") && (req.method == "GET" || req.method == "HEAD") -> offline.file(p.removePrefix("/offline/v1/"))
            p.startsWith("/static/") && (req.method == "GET" || req.method == "HEAD") -> images.static(p.removePrefix("/static/"), st)
            p == "/_control/ping" -> Resp(200, "text/plain", "stubserver".toByteArray())
            p == "/_control/reset" && req.method == "POST" -> { reset(); Resp.ok(true) }
            p == "/_control/stop" && req.method == "POST" -> Resp.ok(true)
            else -> Resp.notFound("path $p")
        }
    }
}

/** Starts the server (port 8765, or the system property stubserver.port), prints its address, runs until killed. */
fun main() {
    val port = System.getProperty("stubserver.port")?.toIntOrNull() ?: StubServer.DEFAULT_PORT
    val server = StubServer.start(port)
    println("StubServer running at ${server.address}")
    println("  REST API:     ${server.address}api/v2/")
    println("  offline data: ${server.address}offline/v1/")
    System.out.flush()
    CountDownLatch(1).await()
}
