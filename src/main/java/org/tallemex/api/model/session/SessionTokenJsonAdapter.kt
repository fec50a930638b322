/*
 * Reads and writes SessionToken as a JSON object with a single optional field, token. An absent or
 * null token yields a SessionToken whose token is null, and unknown names are skipped together
 * with their values. toJson fails with NullPointerException on a null SessionToken instead of
 * writing JSON null.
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
 * data class SessionToken(
 *   val token: String?
 * )
 * //sampleEnd
 * ```
 */
class SessionTokenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SessionToken>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token")

  override fun fromJson(reader: JsonReader): SessionToken {
    reader.beginObject()
    var token: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "token" appears more than once, the last value wins, since each match overwrites the
        // local.
        0 -> token = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SessionToken(
        token = token
    )
  }

  override fun toJson(writer: JsonWriter, value_: SessionToken?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }

  /**
   * 34 matches the length of the appended text.
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(SessionToken)")
  }
}
