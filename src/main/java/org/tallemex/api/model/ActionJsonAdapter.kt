/*
 * Converts Action to and from a JSON object. Reading walks the object's names and matches each
 * against a fixed option list by index. It skips unknown names along with their values, then
 * builds an Action from whatever was found. Writing emits the five fields in a fixed order through
 * the same nullable delegate adapters, one for strings and one for doubles.
 */
package org.tallemex.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ActionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Action>() {
  /**
   * The index of each name in this list is what selectName returns, so this order must match the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "item_id", "text", "lat",
      "lon")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "type")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
      emptySet(), "lat")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Action").append(')')
  }

  override fun fromJson(reader: JsonReader): Action {
    reader.beginObject()
    var type: String? = null
    var item_id: String? = null
    var text: String? = null
    var lat: Double? = null
    var lon: Double? = null
    while (reader.hasNext()) {
      // A result of -1 means the name is not in options. Repeated names overwrite earlier values,
      // so the last one wins.
      when (reader.selectName(options)) {
        0 -> type = nullableStringAdapter.fromJson(reader)
        1 -> item_id = nullableStringAdapter.fromJson(reader)
        2 -> text = nullableStringAdapter.fromJson(reader)
        3 -> lat = nullableDoubleAdapter.fromJson(reader)
        4 -> lon = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields never seen in the input stay null, so an empty object {} yields an Action with all
    // five fields null.
    return Action(
        type = type,
        item_id = item_id,
        text = text,
        lat = lat,
        lon = lon
    )
  }

  override fun toJson(writer: JsonWriter, value_: Action?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("item_id")
    nullableStringAdapter.toJson(writer, value_.item_id)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("lat")
    nullableDoubleAdapter.toJson(writer, value_.lat)
    writer.name("lon")
    nullableDoubleAdapter.toJson(writer, value_.lon)
    writer.endObject()
  }
}
