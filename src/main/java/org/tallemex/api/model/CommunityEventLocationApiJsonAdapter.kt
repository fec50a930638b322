/*
 * Reads and writes CommunityEventLocationApi as a JSON object with the keys lat and lon, both
 * through one shared nullable Double adapter. Both fields are optional, so an absent or null key
 * simply yields null and reading never fails on a missing value. Unknown keys are skipped, and
 * writing emits lat and then lon.
 */
package org.tallemex.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CommunityEventLocationApiJsonAdapter(moshi: Moshi) :
  JsonAdapter<CommunityEventLocationApi>() {
  private val options: JsonReader.Options = JsonReader.Options.of("lat",
      "lon")

  /**
   * javaObjectType asks for the boxed java.lang.Double, which can hold null. An adapter for the
   * primitive double could not carry a null value.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "lat")

  override fun toString(): String = "GeneratedJsonAdapter(CommunityEventLocationApi)"

  override fun fromJson(reader: JsonReader): CommunityEventLocationApi {
    var lat: Double? = null
    var lon: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> lat = nullableDoubleAdapter.fromJson(reader)
        1 -> lon = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CommunityEventLocationApi(
        lat = lat,
        lon = lon
    )
  }

  /**
   * Null is refused here rather than written, so nullable locations must go through a wrapped
   * adapter.
   */
  override fun toJson(writer: JsonWriter, value_: CommunityEventLocationApi?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    nullableDoubleAdapter.toJson(writer, value_.lat)
    writer.name("lon")
    nullableDoubleAdapter.toJson(writer, value_.lon)
    writer.endObject()
  }
}
