/*
 * Reads and writes ReroutingRequest as a JSON object with the single key
 * serialized_rerouting_request, using one String adapter obtained from Moshi at construction.
 * Reading scans all keys, keeps that one and discards the rest, then builds the object after the
 * closing brace. Writing emits exactly that one key.
 */
package org.tallemex.api.model.routing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [ReroutingRequest].
 *
 * @param moshi The [Moshi] instance used to look up the adapters for the properties.
 */
class ReroutingRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReroutingRequest>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("serialized_rerouting_request")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "serialized_rerouting_request")

  /**
   * Capacity 38 is 21 prefix characters plus 16 for the class name plus the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ReroutingRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): ReroutingRequest {
    reader.beginObject()
    var serializedReroutingRequest: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> serializedReroutingRequest = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("serialized_rerouting_request", "serialized_rerouting_request",
                reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so it is skipped before its value. An
          // object with only unknown keys therefore reaches the missing-property error below.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReroutingRequest(
        serialized_rerouting_request = serializedReroutingRequest ?: throw
            Util.missingProperty("serialized_rerouting_request", "serialized_rerouting_request",
                reader)
    )
  }

  /**
   * Null is refused rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: ReroutingRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("serialized_rerouting_request")
    stringAdapter.toJson(writer, value_.serialized_rerouting_request)
    writer.endObject()
  }
}
