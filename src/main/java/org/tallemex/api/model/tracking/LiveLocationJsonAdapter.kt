/*
 * Converts LiveLocation to and from a JSON object for Moshi, using one shared Moshi adapter per
 * value type: string, float and Date. Reading walks the object's keys once, matching each against
 * a fixed name table, and fills local nullable holders. Only after the object is closed does it
 * build the instance, so a missing key fails at the end while an explicit null fails at once.
 * Writing emits all five keys in a fixed order.
 */
package org.tallemex.api.model.tracking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class LiveLocationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveLocation>() {
  /**
   * Positions in this list are the indices selectName returns, so they must stay aligned with the
   * branch numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "lat", "lon",
      "timestamp", "speed")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  /**
   * Shared by lat, lon and speed.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "lat")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "timestamp")

  override fun toString(): String = "GeneratedJsonAdapter(LiveLocation)"

  override fun fromJson(reader: JsonReader): LiveLocation {
    var uuid: String? = null
    var lat: Float? = null
    var lon: Float? = null
    var timestamp: Date? = null
    var speed: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index -1 means a name not in options; a repeated known name simply overwrites the earlier
      // value.
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> lat = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
        2 -> lon = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lon", "lon", reader)
        3 -> timestamp = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        4 -> speed = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("speed", "speed",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LiveLocation(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
        lon = lon ?: throw Util.missingProperty("lon", "lon", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        speed = speed ?: throw Util.missingProperty("speed", "speed", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LiveLocation?) {
    if (value_ == null) {
      // A null LiveLocation is rejected here rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("lat")
    floatAdapter.toJson(writer, value_.lat)
    writer.name("lon")
    floatAdapter.toJson(writer, value_.lon)
    writer.name("timestamp")
    dateAdapter.toJson(writer, value_.timestamp)
    writer.name("speed")
    floatAdapter.toJson(writer, value_.speed)
    writer.endObject()
  }
}
