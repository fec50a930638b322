/*
 * Converts Point to and from a JSON object for Moshi. The required fields lat, lon and dt go
 * through float and int adapters, and fromJson throws if any of them is absent or null. The five
 * optional fields use nullable adapters, so an absent key and an explicit null both leave null.
 * Unknown keys are skipped, and toJson writes all eight keys in a fixed order whatever order the
 * input had.
 */
package org.tallemex.api.model.tracking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PointJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Point>() {
  /**
   * Each name's position is the index selectName returns and must match its branch number in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lon", "dt", "altitude",
      "accuracy", "speed", "bearing", "src")

  /**
   * Used for both lat and lon.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "lat")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "dt")

  /**
   * Shared by the four optional Int fields: altitude, accuracy, bearing and src.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "altitude")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "speed")

  override fun toString(): String = "GeneratedJsonAdapter(Point)"

  override fun fromJson(reader: JsonReader): Point {
    var lat: Float? = null
    var lon: Float? = null
    var dt: Int? = null
    var altitude: Int? = null
    var accuracy: Int? = null
    var speed: Float? = null
    var bearing: Int? = null
    var src: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> lat = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
        1 -> lon = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lon", "lon", reader)
        2 -> dt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dt", "dt", reader)
        // No null check here: a JSON null just clears any earlier value read for this key.
        3 -> altitude = nullableIntAdapter.fromJson(reader)
        4 -> accuracy = nullableIntAdapter.fromJson(reader)
        5 -> speed = nullableFloatAdapter.fromJson(reader)
        6 -> bearing = nullableIntAdapter.fromJson(reader)
        7 -> src = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the three required fields can fail here; missing optional keys stay null.
    return Point(
        lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
        lon = lon ?: throw Util.missingProperty("lon", "lon", reader),
        dt = dt ?: throw Util.missingProperty("dt", "dt", reader),
        altitude = altitude,
        accuracy = accuracy,
        speed = speed,
        bearing = bearing,
        src = src
    )
  }

  override fun toJson(writer: JsonWriter, value_: Point?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    floatAdapter.toJson(writer, value_.lat)
    writer.name("lon")
    floatAdapter.toJson(writer, value_.lon)
    writer.name("dt")
    intAdapter.toJson(writer, value_.dt)
    writer.name("altitude")
    // Optional fields are written even when null, passing null to the nullable adapter.
    nullableIntAdapter.toJson(writer, value_.altitude)
    writer.name("accuracy")
    nullableIntAdapter.toJson(writer, value_.accuracy)
    writer.name("speed")
    nullableFloatAdapter.toJson(writer, value_.speed)
    writer.name("bearing")
    nullableIntAdapter.toJson(writer, value_.bearing)
    writer.name("src")
    nullableIntAdapter.toJson(writer, value_.src)
    writer.endObject()
  }
}
