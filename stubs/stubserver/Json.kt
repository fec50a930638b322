// Stand-in: part of the stand-in for the app's REST API server and offline data server (see StubServer.kt).
// JSON helpers over kotlinx.serialization's JsonElement: building answers from plain Kotlin values, reading bodies.
package stubserver

import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

/** Any plain value (String, Number, Boolean, null, Map, List, JsonElement) as JSON. */
fun j(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Instant -> JsonPrimitive(isoDate(v))
    is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to j(it.value) })
    is Iterable<*> -> JsonArray(v.map { j(it) })
    is Array<*> -> JsonArray(v.map { j(it) })
    is DoubleArray -> JsonArray(v.map { JsonPrimitive(it) })
    else -> JsonPrimitive(v.toString())
}

fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject(pairs.associate { it.first to j(it.second) })

fun parseJson(text: String): JsonElement = Json.parseToJsonElement(text)

/** The object's members with [changes] applied (a null value keeps the key with JSON null). */
fun JsonObject.with(vararg changes: Pair<String, Any?>): JsonObject =
    JsonObject(this + changes.associate { it.first to j(it.second) })

fun JsonObject.without(vararg keys: String): JsonObject = JsonObject(this - keys.toSet())

val JsonElement?.obj: JsonObject? get() = this as? JsonObject
val JsonElement?.arr: List<JsonElement> get() = (this as? JsonArray) ?: emptyList()

fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
fun JsonObject.dbl(key: String): Double? = (this[key] as? JsonPrimitive)?.doubleOrNull
fun JsonObject.int(key: String): Int? = (this[key] as? JsonPrimitive)?.let { it.intOrNull ?: it.doubleOrNull?.toInt() }
fun JsonObject.long(key: String): Long? = (this[key] as? JsonPrimitive)?.let { it.longOrNull ?: it.doubleOrNull?.toLong() }
fun JsonObject.bool(key: String): Boolean? = (this[key] as? JsonPrimitive)?.booleanOrNull
fun JsonObject.list(key: String): List<JsonElement> = this[key].arr
fun JsonObject.objects(key: String): List<JsonObject> = this[key].arr.mapNotNull { it as? JsonObject }
fun JsonObject.strings(key: String): List<String> = this[key].arr.mapNotNull { (it as? JsonPrimitive)?.content }

private val ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
private val HTTP_DATE = DateTimeFormatter.RFC_1123_DATE_TIME.withZone(ZoneOffset.UTC)

/** RFC 3339 in UTC with milliseconds, as Moshi's Rfc3339DateJsonAdapter writes and reads it. */
fun isoDate(t: Instant): String = ISO.format(t.truncatedTo(ChronoUnit.MILLIS))

fun httpDate(t: Instant): String = HTTP_DATE.format(t)

fun parseDate(s: String?): Instant? = if (s == null) null else try {
    OffsetDateTime.parse(s).toInstant()
} catch (e: Exception) {
    try { Instant.parse(s) } catch (e2: Exception) { null }
}
