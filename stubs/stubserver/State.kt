// Stand-in: part of the stand-in for the app's REST API server and offline data server (see StubServer.kt).
// What the server keeps in memory while it runs: accounts (anonymous or registered), their session tokens and
// everything stored per account, with the per-entity versions that sessions/sync reports.
package stubserver

import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject

class Account(val id: String) {
    var username: String? = null
    var email: String? = null
    private var passwordSalt: String? = null
    private var passwordHash: String? = null
    var socialSubject: String? = null
    var privateEmail = false
    var newsletter = false
    var newsletterVersion: String? = null
    var description: String? = null
    var descriptionVersion: String? = null
    var resetToken: String? = null
    val created: Instant = Instant.now()
    val registered get() = username != null

    private val counters = HashMap<String, Int>()
    /** The version of one entity of this account ("tracks", "favorites", ...); [bump] makes a new one. */
    fun version(entity: String): String = "${id.take(8)}-$entity-${counters[entity] ?: 1}"
    fun bump(entity: String): String {
        counters[entity] = (counters[entity] ?: 1) + 1
        return version(entity)
    }
    private var itemCounter = 0
    /** A new version for one stored item or field. */
    fun newItemVersion(): String = "${id.take(8)}-i${++itemCounter}"

    val tracks = LinkedHashMap<String, JsonObject>()
    val favorites = LinkedHashMap<String, JsonObject>()
    val customRoutes = LinkedHashMap<String, JsonObject>()
    val pingPoints = LinkedHashMap<String, JsonObject>()
    val reviews = mutableListOf<JsonObject>()
    val devices = LinkedHashMap<String, JsonObject>()
    var settings: JsonObject? = null
    val popupsSeen = mutableSetOf<String>()
    /** Purchases recorded by POST subscriptions: order token to the purchase. */
    val purchases = LinkedHashMap<String, Purchase>()
    val liveLocations = LinkedHashMap<String, JsonObject>()

    fun setPassword(pw: String) {
        passwordSalt = randomToken(8)
        passwordHash = sha256(passwordSalt + pw)
    }

    fun checkPassword(pw: String?): Boolean = pw != null && passwordHash != null && sha256(passwordSalt + pw) == passwordHash
}

class Purchase(val orderToken: String, val packageName: String, val sku: String, val period: String,
               val start: Instant, val end: Instant, val offerId: String?, val orderId: String?)

class State {
    val accounts = LinkedHashMap<String, Account>()
    /** Session token to account id. */
    val sessions = LinkedHashMap<String, String>()
    /** Why accounts were deleted (POST user/delete). */
    val deletionReasons = mutableListOf<String>()

    fun newAccount(): Account = Account(randomToken(16)).also { accounts[it.id] = it }

    fun newSession(account: Account): String = randomToken(24).also { sessions[it] = account.id }

    fun account(token: String?): Account? = token?.let { sessions[it] }?.let { accounts[it] }

    fun findLogin(login: String): Account? = accounts.values.firstOrNull {
        it.registered && (it.username.equals(login, true) || it.email.equals(login, true))
    }

    fun deleteAccount(account: Account) {
        accounts.remove(account.id)
        sessions.values.removeAll { it == account.id }
    }

    /** Moves what an anonymous account stored to [target] (signing in keeps what was recorded before). */
    fun merge(from: Account, target: Account) {
        if (from === target) return
        fun <T> move(a: MutableMap<String, T>, b: MutableMap<String, T>, entity: String) {
            val added = a.keys.filter { it !in b }
            added.forEach { b[it] = a[it]!! }
            if (added.isNotEmpty()) target.bump(entity)
        }
        move(from.tracks, target.tracks, "tracks")
        move(from.favorites, target.favorites, "favorites")
        move(from.customRoutes, target.customRoutes, "custom_routes")
        move(from.pingPoints, target.pingPoints, "ping_points")
        move(from.purchases, target.purchases, "subscriptions")
        target.reviews.addAll(from.reviews)
        target.devices.putAll(from.devices)
    }
}

private val random = SecureRandom()

fun randomToken(bytes: Int): String {
    val b = ByteArray(bytes)
    random.nextBytes(b)
    return b.joinToString("") { "%02x".format(it) }
}

fun sha256(s: String): String =
    MessageDigest.getInstance("SHA-256").digest(s.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

/**
 * Merges a stored item with what the client sent, field by field: the client's value of a field is taken when it
 * sent no `<field>_version` or the current one (it changed what it last saw); a taken field that differs gets
 * [newVersion] as its `<field>_version`. Other keys of [incoming] are taken as sent, unless listed in [keep].
 */
fun mergeVersioned(stored: JsonObject?, incoming: JsonObject, fields: List<String>, newVersion: String,
                   keep: Set<String> = emptySet()): Pair<JsonObject, Boolean> {
    if (stored == null) {
        return JsonObject(incoming + fields.associate { "${it}_version" to j(newVersion) }) to true
    }
    val result = stored.toMutableMap()
    var changed = false
    for ((k, v) in incoming) {
        // a null of the client means it does not know the value (e.g. what the server computes)
        if (k in fields || k.endsWith("_version") || k == "version" || k in keep || v is JsonNull) continue
        if (result[k] != v) { result[k] = v; changed = true }
    }
    for (f in fields) {
        if (!incoming.containsKey(f)) continue
        val clientVersion = incoming.str("${f}_version")
        if ((clientVersion == null || clientVersion == stored.str("${f}_version")) && incoming[f] != stored[f]) {
            result[f] = incoming[f]!!
            result["${f}_version"] = j(newVersion)
            changed = true
        }
    }
    return JsonObject(result) to changed
}
