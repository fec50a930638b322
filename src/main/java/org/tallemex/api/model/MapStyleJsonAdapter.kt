/*
 * Reads and writes MapStyle JSON objects through Moshi, reusing one adapter per value kind: a
 * non-null String adapter for id and style_url, a nullable one for the four optional texts, and
 * primitive Boolean and Int adapters. fromJson gathers fields into nullable locals and checks the
 * required ones only after the object ends. toJson writes all eight keys in constructor order.
 */
package org.tallemex.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MapStyleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MapStyle>() {
  /**
   * Positions 0 to 7 match the when branches in fromJson, so reordering these names means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "style_url", "terrain_url",
      "name", "description", "image_url", "is_premium", "index")

  /**
   * The field name given here only labels Moshi errors; this one adapter also reads and writes
   * style_url.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "terrain_url")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "is_premium")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "index")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("MapStyle").append(')') }

  override fun fromJson(reader: JsonReader): MapStyle {
    var id: String? = null
    var style_url: String? = null
    var terrain_url: String? = null
    var name: String? = null
    var description: String? = null
    var image_url: String? = null
    // Even the primitive fields use nullable locals so that null can mean the key was never seen,
    // keeping false and 0 as real values.
    var is_premium: Boolean? = null
    var index: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for id fails immediately, while an absent id is reported by
        // missingProperty after the loop.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> style_url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style_url",
            "style_url", reader)
        // Optional texts accept JSON null; if a key repeats, the last value read wins.
        2 -> terrain_url = nullableStringAdapter.fromJson(reader)
        3 -> name = nullableStringAdapter.fromJson(reader)
        4 -> description = nullableStringAdapter.fromJson(reader)
        5 -> image_url = nullableStringAdapter.fromJson(reader)
        6 -> is_premium = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_premium",
            "is_premium", reader)
        7 -> index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":"a","style_url":"u","is_premium":true} throws missingProperty for index,
    // while adding "index":0 builds a MapStyle whose four texts are null.
    return MapStyle(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        style_url = style_url ?: throw Util.missingProperty("style_url", "style_url", reader),
        terrain_url = terrain_url,
        name = name,
        description = description,
        image_url = image_url,
        is_premium = is_premium ?: throw Util.missingProperty("is_premium", "is_premium", reader),
        index = index ?: throw Util.missingProperty("index", "index", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: MapStyle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, with null optional texts handed to the nullable adapter rather than
    // left out here.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("style_url")
    stringAdapter.toJson(writer, value_.style_url)
    writer.name("terrain_url")
    nullableStringAdapter.toJson(writer, value_.terrain_url)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value_.image_url)
    writer.name("is_premium")
    booleanAdapter.toJson(writer, value_.is_premium)
    writer.name("index")
    intAdapter.toJson(writer, value_.index)
    writer.endObject()
  }
}
