/*
 * Turns Settings into JSON objects and back through Moshi. The constructor builds a table of the
 * 17 key names and four nullable adapters, one for each value type. fromJson matches each incoming
 * key to its position in that table and reads the value with that type's adapter. toJson writes
 * every key in the same fixed order. The position of each name in the table has to match the
 * numbered branch in fromJson that stores it.
 */
package org.tallemex.api.model.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SettingsJsonAdapter(moshi: Moshi) : JsonAdapter<Settings>() {
  /**
   * selectName returns a name's position in this list, or -1 if it is absent. Reordering or
   * inserting a name shifts those positions, so fromJson's branches would fill the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hidden_tags",
      "hidden_tags_version", "statistics_order", "statistics_order_version",
      "profile_elements_order", "profile_elements_order_version", "hidden_timeline_group_ids",
      "hidden_timeline_group_ids_version", "community_radius", "community_radius_version",
      "freemium_lat", "freemium_lat_version", "freemium_lon", "freemium_lon_version", "email",
      "version", "freemium_area_resets_left")

  /**
   * All four list-of-string fields share this adapter. The last argument is only a field name that
   * Moshi can use in its error messages.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "hidden_tags")

  /**
   * The seven version fields, email and version all share this adapter, and a JSON null becomes a
   * Kotlin null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "hidden_tags_version")

  /**
   * javaObjectType asks Moshi for the boxed Integer adapter, which accepts JSON null and yields
   * null. The primitive int adapter would throw on a null value.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "community_radius")

  /**
   * Uses the boxed Double for the same reason, so a null freemium_lat or freemium_lon in the JSON
   * reads as null instead of failing.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "freemium_lat")

  override fun toString(): String = "GeneratedJsonAdapter(Settings)"

  /**
   * Each field starts as null, so an empty object "{}" yields a Settings with all 17 fields null.
   * If a key appears twice, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): Settings {
    var hidden_tags: List<String>? = null
    var hidden_tags_version: String? = null
    var statistics_order: List<String>? = null
    var statistics_order_version: String? = null
    var profile_elements_order: List<String>? = null
    var profile_elements_order_version: String? = null
    var hidden_timeline_group_ids: List<String>? = null
    var hidden_timeline_group_ids_version: String? = null
    var community_radius: Int? = null
    var community_radius_version: String? = null
    var freemium_lat: Double? = null
    var freemium_lat_version: String? = null
    var freemium_lon: Double? = null
    var freemium_lon_version: String? = null
    var email: String? = null
    var version: String? = null
    var freemium_area_resets_left: Int? = null

    // Throws if the next token is not an object, including a JSON null, so this method never
    // returns null.
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, "community_radius" sits at position 8 in options, so its value goes through
      // the int adapter into community_radius.
      when (reader.selectName(options)) {
        0 -> hidden_tags = nullableListOfStringAdapter.fromJson(reader)
        1 -> hidden_tags_version = nullableStringAdapter.fromJson(reader)
        2 -> statistics_order = nullableListOfStringAdapter.fromJson(reader)
        3 -> statistics_order_version = nullableStringAdapter.fromJson(reader)
        4 -> profile_elements_order = nullableListOfStringAdapter.fromJson(reader)
        5 -> profile_elements_order_version = nullableStringAdapter.fromJson(reader)
        6 -> hidden_timeline_group_ids = nullableListOfStringAdapter.fromJson(reader)
        7 -> hidden_timeline_group_ids_version = nullableStringAdapter.fromJson(reader)
        8 -> community_radius = nullableIntAdapter.fromJson(reader)
        9 -> community_radius_version = nullableStringAdapter.fromJson(reader)
        10 -> freemium_lat = nullableDoubleAdapter.fromJson(reader)
        11 -> freemium_lat_version = nullableStringAdapter.fromJson(reader)
        12 -> freemium_lon = nullableDoubleAdapter.fromJson(reader)
        13 -> freemium_lon_version = nullableStringAdapter.fromJson(reader)
        14 -> email = nullableStringAdapter.fromJson(reader)
        15 -> version = nullableStringAdapter.fromJson(reader)
        16 -> freemium_area_resets_left = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also discards nested arrays and objects, so unknown keys of any shape are
          // ignored instead of stopping the read.
          reader.skipValue()
        }
      }
    }
    // Called only after hasNext reports no more names, and it consumes the object's closing brace.
    reader.endObject()
    return Settings(
        hidden_tags = hidden_tags,
        hidden_tags_version = hidden_tags_version,
        statistics_order = statistics_order,
        statistics_order_version = statistics_order_version,
        profile_elements_order = profile_elements_order,
        profile_elements_order_version = profile_elements_order_version,
        hidden_timeline_group_ids = hidden_timeline_group_ids,
        hidden_timeline_group_ids_version = hidden_timeline_group_ids_version,
        community_radius = community_radius,
        community_radius_version = community_radius_version,
        freemium_lat = freemium_lat,
        freemium_lat_version = freemium_lat_version,
        freemium_lon = freemium_lon,
        freemium_lon_version = freemium_lon_version,
        email = email,
        version = version,
        freemium_area_resets_left = freemium_area_resets_left
    )
  }

  /**
   * Null fields are passed to their adapters as null values. Unless the writer's serializeNulls is
   * set, the writer drops such a value together with its name.
   */
  override fun toJson(writer: JsonWriter, value: Settings?) {
    // A Settings that may be null has to go through a null-safe wrapper before reaching this
    // method.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name written here is paired with a value from its adapter, and endObject closes the
    // object after the last pair.
    writer.beginObject()
    writer.name("hidden_tags")
    nullableListOfStringAdapter.toJson(writer, value.hidden_tags)
    writer.name("hidden_tags_version")
    nullableStringAdapter.toJson(writer, value.hidden_tags_version)
    writer.name("statistics_order")
    nullableListOfStringAdapter.toJson(writer, value.statistics_order)
    writer.name("statistics_order_version")
    nullableStringAdapter.toJson(writer, value.statistics_order_version)
    writer.name("profile_elements_order")
    nullableListOfStringAdapter.toJson(writer, value.profile_elements_order)
    writer.name("profile_elements_order_version")
    nullableStringAdapter.toJson(writer, value.profile_elements_order_version)
    writer.name("hidden_timeline_group_ids")
    nullableListOfStringAdapter.toJson(writer, value.hidden_timeline_group_ids)
    writer.name("hidden_timeline_group_ids_version")
    nullableStringAdapter.toJson(writer, value.hidden_timeline_group_ids_version)
    writer.name("community_radius")
    nullableIntAdapter.toJson(writer, value.community_radius)
    writer.name("community_radius_version")
    nullableStringAdapter.toJson(writer, value.community_radius_version)
    writer.name("freemium_lat")
    nullableDoubleAdapter.toJson(writer, value.freemium_lat)
    writer.name("freemium_lat_version")
    nullableStringAdapter.toJson(writer, value.freemium_lat_version)
    writer.name("freemium_lon")
    nullableDoubleAdapter.toJson(writer, value.freemium_lon)
    writer.name("freemium_lon_version")
    nullableStringAdapter.toJson(writer, value.freemium_lon_version)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("version")
    nullableStringAdapter.toJson(writer, value.version)
    writer.name("freemium_area_resets_left")
    nullableIntAdapter.toJson(writer, value.freemium_area_resets_left)
    writer.endObject()
  }
}
