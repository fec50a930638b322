/*
 * Converts PoiAction to and from a JSON object. fromJson matches each key against the options
 * table, stores the value in a local, and fails if title is absent or null. toJson writes the
 * fields in a fixed order.
 */
package org.tallemex.api.model.layers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PoiActionJsonAdapter(moshi: Moshi) : JsonAdapter<PoiAction>() {
  /**
   * selectName returns a string's position in this list, so reordering these names must be matched
   * by the numbered branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "title",
      "icon_url",
      "web_url",
      "external_url",
      "branding_color")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "title")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "icon_url")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("PoiAction").append(")") }

  override fun fromJson(reader: JsonReader): PoiAction {
    var title: String? = null
    var icon_url: String? = null
    var web_url: String? = null
    var external_url: String? = null
    var branding_color: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
          // The String adapter returns null for a JSON null, so this rejects an explicit "title":
          // null while reading.
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
        1 -> icon_url = nullableStringAdapter.fromJson(reader)
        2 -> web_url = nullableStringAdapter.fromJson(reader)
        3 -> external_url = nullableStringAdapter.fromJson(reader)
        4 -> branding_color = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName drops the unknown key and skipValue drops its whole value, nested objects
          // included, so extra keys do not stop the read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Catches a title key that never appeared: {"web_url":"x"} fails here, while {"title":"A"}
    // yields a PoiAction whose other four fields are null.
    if (title == null) {
      throw Util.missingProperty("title", "title", reader)
    }
    return PoiAction(
        title = title,
        icon_url = icon_url,
        web_url = web_url,
        external_url = external_url,
        branding_color = branding_color
    )
  }

  override fun toJson(writer: JsonWriter, value_: PoiAction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null, so output always holds all five names in
    // this order.
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("icon_url")
    nullableStringAdapter.toJson(writer, value_.icon_url)
    writer.name("web_url")
    nullableStringAdapter.toJson(writer, value_.web_url)
    writer.name("external_url")
    nullableStringAdapter.toJson(writer, value_.external_url)
    writer.name("branding_color")
    nullableStringAdapter.toJson(writer, value_.branding_color)
    writer.endObject()
  }
}
