/*
 * Converts Popup values to and from JSON objects through Moshi's streaming reader and writer.
 * fromJson matches each field name against the options table and passes the value to one of four
 * delegate adapters taken from the Moshi instance at construction. It gathers the results in local
 * variables and builds the Popup only after the object closes, failing if id, type, priority or
 * action never appeared. toJson writes all ten names in a fixed order, and both directions share
 * the same delegates without keeping any per-call state.
 */
package org.tallemex.api.model.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * //sampleStart
 * @JsonClass(generateAdapter = true)
 * data class Popup(
 *   val id: String,
 *   val type: String,
 *   val priority: Int,
 *   val title: String?,
 *   val header_url: String?,
 *   val description: String?,
 *   val color: String?,
 *   val geographic_area: String?,
 *   val bubble_text: String?,
 *   val action: PopupAction
 * )
 * //sampleEnd
 * ```
 */
class PopupJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Popup>() {
  /**
   * selectName returns a position in this list, so the order here must match the branch numbers in
   * fromJson; for example "priority" is third in the list and maps to branch 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "type", "priority", "title", "header_url", "description", "color", "geographic_area",
      "bubble_text", "action")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "id")

  /**
   * Looked up with the primitive int class, which matches the non-null Int priority field.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "priority")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val popupActionAdapter: JsonAdapter<PopupAction> = moshi.adapter(
      PopupAction::class.java, emptySet(), "action")

  /**
   * Returns a Popup only if id, type, priority and action each appear with a non-null value, while
   * the six optional strings stay null when absent; a repeated name simply overwrites the earlier
   * value.
   */
  override fun fromJson(reader: JsonReader): Popup {
    reader.beginObject()
    var id: String? = null
    var type: String? = null
    var priority: Int? = null
    var title: String? = null
    var headerUrl: String? = null
    var description: String? = null
    var color: String? = null
    var geographicArea: String? = null
    var bubbleText: String? = null
    var action: PopupAction? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          // A required value that is present but null fails here, naming the field, which is a
          // different error from the missing-field one raised after the loop.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }
        2 -> {
          priority = intAdapter.fromJson(reader)
          if (priority == null) {
            throw Util.unexpectedNull("priority", "priority", reader)
          }
        }
        // Optional fields accept JSON null and keep it as null.
        3 -> title = nullableStringAdapter.fromJson(reader)
        4 -> headerUrl = nullableStringAdapter.fromJson(reader)
        5 -> description = nullableStringAdapter.fromJson(reader)
        6 -> color = nullableStringAdapter.fromJson(reader)
        7 -> geographicArea = nullableStringAdapter.fromJson(reader)
        8 -> bubbleText = nullableStringAdapter.fromJson(reader)
        9 -> {
          action = popupActionAdapter.fromJson(reader)
          if (action == null) {
            throw Util.unexpectedNull("action", "action", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped so that the reader lands on the next name
          // and the loop stays aligned.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The elvis throws run in argument order, so JSON holding only id, type and action fails at
    // priority before action is ever checked.
    return Popup(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
        title = title,
        header_url = headerUrl,
        description = description,
        color = color,
        geographic_area = geographicArea,
        bubble_text = bubbleText,
        action = action ?: throw Util.missingProperty("action", "action", reader)
    )
  }

  /**
   * A null Popup is refused rather than written as JSON null; callers who need null output must
   * wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: Popup?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("priority")
    intAdapter.toJson(writer, value_.priority)
    // A null optional field still goes through its delegate, so whether its name appears in the
    // output depends on the writer's serializeNulls setting.
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("header_url")
    nullableStringAdapter.toJson(writer, value_.header_url)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.name("geographic_area")
    nullableStringAdapter.toJson(writer, value_.geographic_area)
    writer.name("bubble_text")
    nullableStringAdapter.toJson(writer, value_.bubble_text)
    writer.name("action")
    popupActionAdapter.toJson(writer, value_.action)
    writer.endObject()
  }

  /**
   * The capacity 27 equals the length of the appended text, so the builder never has to grow.
   */
  override fun toString(): String = buildString(27) {
    append("GeneratedJsonAdapter(Popup)")
  }
}
