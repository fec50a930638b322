/*
 * Reads and writes PushToken as a JSON object whose only field, push_token, may be null or absent.
 * fromJson leaves the token null when the name is missing and skips every other name, while toJson
 * always writes the push_token name and rejects a null PushToken itself.
 */
package org.tallemex.api.model.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ```
 * //sampleStart
 * @JsonClass(generateAdapter = true)
 * data class PushToken(
 *   val push_token: String?
 * )
 * //sampleEnd
 * ```
 */
class PushTokenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PushToken>() {
  private val options: JsonReader.Options = JsonReader.Options.of("push_token")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "push_token")

  override fun fromJson(reader: JsonReader): PushToken {
    reader.beginObject()
    var push_token: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike the required fields of Popup, a JSON null here is kept as null rather than
        // treated as an error.
        0 -> push_token = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PushToken(
        push_token = push_token
    )
  }

  override fun toJson(writer: JsonWriter, value_: PushToken?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("push_token")
    nullableStringAdapter.toJson(writer, value_.push_token)
    writer.endObject()
  }

  /**
   * 31 matches the length of the appended text.
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(PushToken)")
  }
}
