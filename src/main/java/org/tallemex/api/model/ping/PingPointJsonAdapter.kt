/*
 * Converts PingPoint to and from JSON objects for Moshi. fromJson reads the object's keys in any
 * order, matching each against a fixed name table by position, and keeps every value in a nullable
 * local. Only after the object closes does it build the PingPoint, failing if uuid, lat, lon or
 * ping_time never appeared. Each field is read and written through a per-type adapter that is
 * fetched from the Moshi instance once, at construction. toJson writes the nine keys in a fixed
 * order.
 */
package org.tallemex.api.model.ping

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

@Suppress("DEPRECATION", "NAME_SHADOWING", "UNCHECKED_CAST", "ArrayInDataClass", "RedundantExplicitType")
class PingPointJsonAdapter(moshi: Moshi) : JsonAdapter<PingPoint>() {
  /**
   * selectName returns a key's position in this list, so reordering or inserting names here means
   * renumbering the when branches in fromJson to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "lat", "lon", "track_uuid", "ping_time",
      "bearing", "category_id", "subcategory_id", "version")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

  /**
   * lat and lon share this primitive float adapter, and fromJson rejects a JSON null for either
   * one.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "lat")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "trackUuid")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "pingTime")

  /**
   * This uses the boxed Integer type, so a JSON null for bearing reads back as a Kotlin null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "bearing")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("PingPoint").append(')')
    }

  override fun fromJson(reader: JsonReader): PingPoint {
    var uuid: String? = null
    var lat: Float? = null
    var lon: Float? = null
    var trackUuid: String? = null
    var pingTime: Date? = null
    var bearing: Int? = null
    var categoryId: String? = null
    var subcategoryId: String? = null
    var version: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present but null fails here through unexpectedNull, while a key that never
        // appears fails later through missingProperty.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
        1 -> lat = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
        2 -> lon = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lon", "lon", reader)
        // Optional fields accept null as it comes. If a key is repeated, the last value wins,
        // because each branch simply overwrites its local.
        3 -> trackUuid = nullableStringAdapter.fromJson(reader)
        4 -> pingTime = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pingTime", "ping_time", reader)
        5 -> bearing = nullableIntAdapter.fromJson(reader)
        6 -> categoryId = nullableStringAdapter.fromJson(reader)
        7 -> subcategoryId = nullableStringAdapter.fromJson(reader)
        8 -> version = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader in step, so unrecognised keys
          // and nested structures are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with uuid, lat, lon and ping_time but no bearing yields a PingPoint whose
    // bearing is null. Dropping lon instead throws missingProperty for lon.
    return PingPoint(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
        lon = lon ?: throw Util.missingProperty("lon", "lon", reader),
        trackUuid = trackUuid,
        pingTime = pingTime ?: throw Util.missingProperty("pingTime", "ping_time", reader),
        bearing = bearing,
        categoryId = categoryId,
        subcategoryId = subcategoryId,
        version = version
    )
  }

  /**
   * A null PingPoint is rejected outright, so callers that need null must wrap this adapter with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: PingPoint?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("lat")
    floatAdapter.toJson(writer, value_.lat)
    writer.name("lon")
    floatAdapter.toJson(writer, value_.lon)
    writer.name("track_uuid")
    nullableStringAdapter.toJson(writer, value_.trackUuid)
    writer.name("ping_time")
    dateAdapter.toJson(writer, value_.pingTime)
    writer.name("bearing")
    nullableIntAdapter.toJson(writer, value_.bearing)
    writer.name("category_id")
    nullableStringAdapter.toJson(writer, value_.categoryId)
    writer.name("subcategory_id")
    nullableStringAdapter.toJson(writer, value_.subcategoryId)
    writer.name("version")
    nullableStringAdapter.toJson(writer, value_.version)
    writer.endObject()
  }
}
