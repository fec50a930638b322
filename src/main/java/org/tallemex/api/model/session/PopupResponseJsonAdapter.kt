/*
 * Reads and writes PopupResponse as a JSON object with one field, popups, and hands the array to a
 * List<Popup> adapter from the Moshi instance, which in turn uses Moshi's adapter for Popup.
 * fromJson skips unknown names and fails if popups is absent or null, while toJson refuses a null
 * value.
 */
package org.tallemex.api.model.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ```
 * //sampleStart
 * @JsonClass(generateAdapter = true)
 * data class PopupResponse(
 *   val popups: List<Popup>
 * )
 * //sampleEnd
 * ```
 */
class PopupResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PopupResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("popups")

  /**
   * The parameterized List type lets Moshi choose an adapter for the Popup elements rather than
   * for a raw List.
   */
  private val listOfPopupAdapter: JsonAdapter<List<Popup>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Popup::class.java), emptySet(), "popups")

  override fun fromJson(reader: JsonReader): PopupResponse {
    reader.beginObject()
    var popups: List<Popup>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          popups = listOfPopupAdapter.fromJson(reader)
          // An empty array is accepted and yields an empty list; only null is rejected.
          if (popups == null) {
            throw Util.unexpectedNull("popups", "popups", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PopupResponse(
        popups = popups ?: throw Util.missingProperty("popups", "popups", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PopupResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("popups")
    listOfPopupAdapter.toJson(writer, value_.popups)
    writer.endObject()
  }

  /**
   * 35 is the exact length of the appended text.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(PopupResponse)")
  }
}
