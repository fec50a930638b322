/*
 * Converts TileJsonData to and from a JSON object with the keys url, source_layer_id and icons.
 * fromJson collects values into nullable locals and builds the object after endObject, and toJson
 * writes the three keys in that order.
 */
package org.tallemex.api.model.layers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TileJsonDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TileJsonData>() {
  /**
   * Indices 0 to 2 here must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "source_layer_id",
      "icons")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "source_layer_id")

  private val listOfTileJsonIconAdapter: JsonAdapter<List<TileJsonIcon>>
      = moshi.adapter(Types.newParameterizedType(List::class.java, TileJsonIcon::class.java),
      emptySet(), "icons")

  /**
   * 34 is the length of "GeneratedJsonAdapter(TileJsonData)": 21 for the prefix, 12 for the type
   * name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TileJsonData").append(')') }

  override fun fromJson(reader: JsonReader): TileJsonData {
    reader.beginObject()
    var url: String? = null
    var source_layer_id: String? = null
    var icons: List<TileJsonIcon>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("url", "url", reader)
        1 -> source_layer_id = nullableStringAdapter.fromJson(reader)
        // Unlike Poi's actions, icons is required: a null value fails here and an absent key fails
        // at construction.
        2 -> icons = listOfTileJsonIconAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("icons", "icons", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // An empty icons array gives an empty list and is accepted; only null or an absent key is
    // rejected.
    reader.endObject()
    return TileJsonData(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        source_layer_id = source_layer_id,
        icons = icons ?: throw Util.missingProperty("icons", "icons", reader)
    )
  }

  /**
   * A null value throws; the optional source_layer_id is still written, subject to the writer's
   * handling of nulls.
   */
  override fun toJson(writer: JsonWriter, value_: TileJsonData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("source_layer_id")
    nullableStringAdapter.toJson(writer, value_.source_layer_id)
    writer.name("icons")
    listOfTileJsonIconAdapter.toJson(writer, value_.icons)
    writer.endObject()
  }
}
