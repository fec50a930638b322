/*
 * Maps Details to and from a JSON object with the keys reference_url and version. Both use one
 * nullable String adapter, so a key that is absent, null or present gives the matching field null
 * or its text, and reading never throws for a missing value. Unrecognised keys are skipped.
 * Writing emits both keys in order and refuses a null Details.
 */
package org.tallemex.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class DetailsJsonAdapter(moshi: Moshi) : JsonAdapter<Details>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reference_url",
      "version")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "reference_url")

  override fun toString(): String = "GeneratedJsonAdapter(Details)"

  /**
   * For example, {"version":"2","extra":1} yields Details(reference_url = null, version = "2"),
   * and the extra key is skipped. If a key is repeated, its last value wins.
   */
  override fun fromJson(reader: JsonReader): Details {
    var reference_url: String? = null
    var version: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> reference_url = nullableStringAdapter.fromJson(reader)
        1 -> version = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Details(
        reference_url = reference_url,
        version = version
    )
  }

  override fun toJson(writer: JsonWriter, value_: Details?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reference_url")
    nullableStringAdapter.toJson(writer, value_.reference_url)
    writer.name("version")
    nullableStringAdapter.toJson(writer, value_.version)
    writer.endObject()
  }
}
