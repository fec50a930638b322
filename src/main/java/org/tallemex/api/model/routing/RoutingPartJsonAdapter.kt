/*
 * Reads and writes RoutingPart as a JSON object with distance_in_meters, duration_in_seconds and
 * type. It uses an Int adapter shared by both numeric fields and a String adapter, each fetched
 * once from Moshi. Reading gathers values into nullable locals in any key order and builds the
 * object only after the object closes, throwing if any of the three is missing or null. Writing
 * emits the three keys in that fixed order.
 */
package org.tallemex.api.model.routing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [RoutingPart].
 *
 * @param moshi The [Moshi] instance used to look up the adapters for the properties.
 */
class RoutingPartJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RoutingPart>() {
  private val options: JsonReader.Options = JsonReader.Options.of("distance_in_meters",
      "duration_in_seconds", "type")

  /**
   * Shared by both Int fields; Moshi's int reading throws on values that are not exact ints, such
   * as 2.5 or 3000000000.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "distance_in_meters")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Capacity 33 equals 21 prefix characters, 11 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("RoutingPart").append(')')
    }

  override fun fromJson(reader: JsonReader): RoutingPart {
    reader.beginObject()
    var distanceInMeters: Int? = null
    var durationInSeconds: Int? = null
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> distanceInMeters = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("distance_in_meters", "distance_in_meters", reader)
        1 -> durationInSeconds = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("duration_in_seconds", "duration_in_seconds", reader)
        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName comes first because an unmatched name stays unconsumed; after that the value,
          // of any shape, is dropped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RoutingPart(
        distance_in_meters = distanceInMeters ?: throw
            Util.missingProperty("distance_in_meters", "distance_in_meters", reader),
        duration_in_seconds = durationInSeconds ?: throw
            Util.missingProperty("duration_in_seconds", "duration_in_seconds", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RoutingPart?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("distance_in_meters")
    intAdapter.toJson(writer, value_.distance_in_meters)
    writer.name("duration_in_seconds")
    intAdapter.toJson(writer, value_.duration_in_seconds)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
