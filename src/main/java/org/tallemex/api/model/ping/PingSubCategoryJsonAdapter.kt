/*
 * Converts PingSubCategory to and from JSON for Moshi. fromJson collects keys matched by position
 * in a four-name table, skips unknown ones, and builds the object only after the closing brace. It
 * throws if id or index is missing or null. toJson writes id, name, description and index in that
 * order.
 */
package org.tallemex.api.model.ping

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "NAME_SHADOWING", "UNCHECKED_CAST", "ArrayInDataClass", "RedundantExplicitType")
class PingSubCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<PingSubCategory>() {
  /**
   * Positions 0 to 3 here correspond to the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description", "index")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * index uses the primitive int adapter, so a fractional or null value cannot become an index.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "index")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PingSubCategory").append(')')
    }

  override fun fromJson(reader: JsonReader): PingSubCategory {
    var id: String? = null
    var name: String? = null
    var description: String? = null
    var index: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        // Example: {"id":"a","index":null} fails here, while {"id":"a"} passes the loop and fails
        // on missingProperty in the constructor call.
        3 -> index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // name and description stay null when their keys are absent or null.
    return PingSubCategory(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name,
        description = description,
        index = index ?: throw Util.missingProperty("index", "index", reader)
    )
  }

  /**
   * Throws on a null argument instead of writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: PingSubCategory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("index")
    intAdapter.toJson(writer, value_.index)
    writer.endObject()
  }
}
