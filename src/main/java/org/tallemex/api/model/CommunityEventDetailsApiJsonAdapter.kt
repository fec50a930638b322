/*
 * Converts CommunityEventDetailsApi to and from a JSON object through Moshi. The constructor
 * fetches the typed delegate adapters from the supplied Moshi once. fromJson matches each key to a
 * slot by its index in a fixed option list, holds each value in a nullable local, and builds the
 * object after the closing brace. toJson writes every key in the option-list order. Required
 * fields must be present and non-null, optional ones may be absent or null, and unknown keys are
 * skipped.
 */
package org.tallemex.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

internal class CommunityEventDetailsApiJsonAdapter(moshi: Moshi) :
  JsonAdapter<CommunityEventDetailsApi>() {
  /**
   * selectName returns the position of a name in this list, so the when branches in fromJson
   * depend on this exact order. For example, "starts_at" is index 8, and inserting a name before
   * it would shift every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "type",
      "title",
      "color",
      "description",
      "header_url",
      "details",
      "address",
      "starts_at",
      "ends_at",
      "updated_at",
      "location",
      "author_name",
      "author_avatar_url",
      "author_description",
      "share_text",
      "version")

  /**
   * Shared by every required text field. The trailing "id" only labels lookup errors; it does not
   * limit the adapter to that field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by the optional text fields. A JSON null comes through as Kotlin null, with no ?: throw
   * guard around it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description")

  /**
   * Construction fails unless the supplied Moshi has an adapter registered for java.util.Date,
   * because Moshi will not reflect over that platform class.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "starts_at")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "ends_at")

  private val nullableCommunityEventLocationApiAdapter: JsonAdapter<CommunityEventLocationApi?> =
      moshi.adapter(CommunityEventLocationApi::class.java, emptySet(), "location")

  override fun toString(): String = "GeneratedJsonAdapter(CommunityEventDetailsApi)"

  /**
   * A required value that arrives as JSON null throws unexpectedNull straight away. So after the
   * loop a null local for a required field can only mean the key never appeared, and that case is
   * reported as missingProperty. If a key appears twice, the later value overwrites the earlier
   * one.
   */
  override fun fromJson(reader: JsonReader): CommunityEventDetailsApi {
    var id: String? = null
    var type: String? = null
    var title: String? = null
    var color: String? = null
    var description: String? = null
    var header_url: String? = null
    var details: String? = null
    var address: String? = null
    var starts_at: Date? = null
    var ends_at: Date? = null
    var updated_at: Date? = null
    var location: CommunityEventLocationApi? = null
    var author_name: String? = null
    var author_avatar_url: String? = null
    var author_description: String? = null
    var share_text: String? = null
    var version: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example, {"id":null} fails here while reading, whereas an object with no "id" key at
        // all fails later, in the constructor call.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        3 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color",
            reader)
        4 -> description = nullableStringAdapter.fromJson(reader)
        5 -> header_url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header_url",
            "header_url", reader)
        6 -> details = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("details",
            "details", reader)
        7 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
            "address", reader)
        8 -> starts_at = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("starts_at",
            "starts_at", reader)
        // ends_at, unlike starts_at, may be absent or null.
        9 -> ends_at = nullableDateAdapter.fromJson(reader)
        10 -> updated_at = nullableDateAdapter.fromJson(reader)
        // The nested object is parsed by its own adapter, which is looked up from the same Moshi
        // instance.
        11 -> location = nullableCommunityEventLocationApiAdapter.fromJson(reader)
        12 -> author_name = nullableStringAdapter.fromJson(reader)
        13 -> author_avatar_url = nullableStringAdapter.fromJson(reader)
        14 -> author_description = nullableStringAdapter.fromJson(reader)
        15 -> share_text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("share_text",
            "share_text", reader)
        16 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and skipValue are both needed: skipping only the name would leave the reader
          // in front of the unread value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required arguments are checked in order, so only the first missing one is reported. If both
    // title and version are absent, the error names title.
    return CommunityEventDetailsApi(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        color = color ?: throw Util.missingProperty("color", "color", reader),
        description = description,
        header_url = header_url ?: throw Util.missingProperty("header_url", "header_url", reader),
        details = details ?: throw Util.missingProperty("details", "details", reader),
        address = address ?: throw Util.missingProperty("address", "address", reader),
        starts_at = starts_at ?: throw Util.missingProperty("starts_at", "starts_at", reader),
        ends_at = ends_at,
        updated_at = updated_at,
        location = location,
        author_name = author_name,
        author_avatar_url = author_avatar_url,
        author_description = author_description,
        share_text = share_text ?: throw Util.missingProperty("share_text", "share_text", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader)
    )
  }

  /**
   * Rejects a null value outright. Writing null requires the caller to wrap this adapter.
   */
  override fun toJson(writer: JsonWriter, value_: CommunityEventDetailsApi?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("color")
    stringAdapter.toJson(writer, value_.color)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("header_url")
    stringAdapter.toJson(writer, value_.header_url)
    writer.name("details")
    stringAdapter.toJson(writer, value_.details)
    writer.name("address")
    stringAdapter.toJson(writer, value_.address)
    writer.name("starts_at")
    dateAdapter.toJson(writer, value_.starts_at)
    writer.name("ends_at")
    nullableDateAdapter.toJson(writer, value_.ends_at)
    writer.name("updated_at")
    nullableDateAdapter.toJson(writer, value_.updated_at)
    writer.name("location")
    // Writes the location as a nested object through CommunityEventLocationApiJsonAdapter's
    // counterpart from Moshi, or as whatever that adapter emits for null.
    nullableCommunityEventLocationApiAdapter.toJson(writer, value_.location)
    writer.name("author_name")
    nullableStringAdapter.toJson(writer, value_.author_name)
    writer.name("author_avatar_url")
    nullableStringAdapter.toJson(writer, value_.author_avatar_url)
    writer.name("author_description")
    nullableStringAdapter.toJson(writer, value_.author_description)
    writer.name("share_text")
    stringAdapter.toJson(writer, value_.share_text)
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.endObject()
  }
}
