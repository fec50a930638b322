/*
 * Converts Poi values to and from JSON objects with a fixed set of 25 snake_case keys, handing
 * each value to a per-type adapter fetched from the Moshi instance at construction. Reading stores
 * each known key in a local nullable variable and builds the Poi only after the object is closed.
 * Required keys (id, name, lat, lon, type, version) are therefore checked at the end, while
 * optional ones simply stay null. Writing emits the same keys in the same order as the options
 * table, and both directions depend on that table and the numbered branches staying in step.
 */
package org.tallemex.api.model.layers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PoiJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Poi>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the numbered
   * branches in fromJson; for example "lat" is index 8 and "version" index 24. Inserting or
   * reordering a name without renumbering those branches would store values in the wrong
   * variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
      "description_short", "description_long", "category", "detail_url", "share_subject",
      "share_text", "lat", "lon", "icon_url", "tail_image_url", "image_url", "image_copyright",
      "actions", "show_at_all_zoom_levels", "ttl", "type", "bike_sharing_provider",
      "layer_category", "num_bikes_available", "num_docks_available", "free_bike",
      "allow_overloading", "version")

  /**
   * One non-null String adapter serves id, name, type and version; the "id" argument only labels
   * this lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Shared by every optional string key, so a JSON null becomes a null field instead of an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description_short")

  /**
   * Used for lat and lon, which are both required.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "lat")

  /**
   * Decodes actions as a List of PoiAction using whatever adapter Moshi holds for PoiAction; the
   * list itself may be null or absent.
   */
  private val nullableListOfPoiActionAdapter: JsonAdapter<List<PoiAction>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PoiAction::class.java), emptySet(),
      "actions")

  /**
   * javaObjectType requests the boxed Boolean, so a JSON null can come back as null; the Long and
   * Int adapters below follow the same pattern.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "show_at_all_zoom_levels")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "ttl")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "num_bikes_available")

  /**
   * The capacity of 25 is exactly the length of "GeneratedJsonAdapter(Poi)": 21 for the prefix, 3
   * for Poi and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Poi").append(')') }

  /**
   * Expects the reader to be at the start of an object, consumes the whole object and leaves the
   * reader just after it.
   */
  override fun fromJson(reader: JsonReader): Poi {
    reader.beginObject()
    // Each slot starts as null so that an absent key can be told apart from a value that was read;
    // a repeated key overwrites the earlier value, so the last one wins.
    var id: String? = null
    var name: String? = null
    var description_short: String? = null
    var description_long: String? = null
    var category: String? = null
    var detail_url: String? = null
    var share_subject: String? = null
    var share_text: String? = null
    var lat: Double? = null
    var lon: Double? = null
    var icon_url: String? = null
    var tail_image_url: String? = null
    var image_url: String? = null
    var image_copyright: String? = null
    var actions: List<PoiAction>? = null
    var show_at_all_zoom_levels: Boolean? = null
    var ttl: Long? = null
    var type: String? = null
    var bike_sharing_provider: String? = null
    var layer_category: String? = null
    var num_bikes_available: Int? = null
    var num_docks_available: Int? = null
    var free_bike: Boolean? = null
    var allow_overloading: Boolean? = null
    var version: String? = null

    while (reader.hasNext()) {
      // A result of -1 means the key is not in options.
      when (reader.selectName(options)) {
        // A required key that is present but null is rejected here with an error that names the
        // key and the reader's path.
        0 -> id = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        // Optional keys accept null and store it as is.
        2 -> description_short = nullableStringAdapter.fromJson(reader)
        3 -> description_long = nullableStringAdapter.fromJson(reader)
        4 -> category = nullableStringAdapter.fromJson(reader)
        5 -> detail_url = nullableStringAdapter.fromJson(reader)
        6 -> share_subject = nullableStringAdapter.fromJson(reader)
        7 -> share_text = nullableStringAdapter.fromJson(reader)
        8 -> lat = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("lat", "lat", reader)
        9 -> lon = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("lon", "lon", reader)
        10 -> icon_url = nullableStringAdapter.fromJson(reader)
        11 -> tail_image_url = nullableStringAdapter.fromJson(reader)
        12 -> image_url = nullableStringAdapter.fromJson(reader)
        13 -> image_copyright = nullableStringAdapter.fromJson(reader)
        14 -> actions = nullableListOfPoiActionAdapter.fromJson(reader)
        15 -> show_at_all_zoom_levels = nullableBooleanAdapter.fromJson(reader)
        16 -> ttl = nullableLongAdapter.fromJson(reader)
        17 -> type = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("type", "type", reader)
        18 -> bike_sharing_provider = nullableStringAdapter.fromJson(reader)
        19 -> layer_category = nullableStringAdapter.fromJson(reader)
        20 -> num_bikes_available = nullableIntAdapter.fromJson(reader)
        21 -> num_docks_available = nullableIntAdapter.fromJson(reader)
        22 -> free_bike = nullableBooleanAdapter.fromJson(reader)
        23 -> allow_overloading = nullableBooleanAdapter.fromJson(reader)
        24 -> version = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("version", "version", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Because the object is closed before the Poi is built, a missing required key is reported
    // only after the whole object has been consumed.
    reader.endObject()
    // Required values absent from the JSON throw missingProperty here, checked in argument order;
    // for example, an object with id, name, lat, lon and type but no version gets through every
    // check until the version line.
    return Poi(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description_short = description_short,
        description_long = description_long,
        category = category,
        detail_url = detail_url,
        share_subject = share_subject,
        share_text = share_text,
        lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
        lon = lon ?: throw Util.missingProperty("lon", "lon", reader),
        icon_url = icon_url,
        tail_image_url = tail_image_url,
        image_url = image_url,
        image_copyright = image_copyright,
        actions = actions,
        show_at_all_zoom_levels = show_at_all_zoom_levels,
        ttl = ttl,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        bike_sharing_provider = bike_sharing_provider,
        layer_category = layer_category,
        num_bikes_available = num_bikes_available,
        num_docks_available = num_docks_available,
        free_bike = free_bike,
        allow_overloading = allow_overloading,
        version = version ?: throw Util.missingProperty("version", "version", reader)
    )
  }

  /**
   * Rejects a null Poi outright; callers that may pass null need the nullSafe wrapper named in the
   * message.
   */
  override fun toJson(writer: JsonWriter, value_: Poi?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All 25 keys are written in options order, optional ones included; whether a null optional
    // value shows up in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description_short")
    nullableStringAdapter.toJson(writer, value_.description_short)
    writer.name("description_long")
    nullableStringAdapter.toJson(writer, value_.description_long)
    writer.name("category")
    nullableStringAdapter.toJson(writer, value_.category)
    writer.name("detail_url")
    nullableStringAdapter.toJson(writer, value_.detail_url)
    writer.name("share_subject")
    nullableStringAdapter.toJson(writer, value_.share_subject)
    writer.name("share_text")
    nullableStringAdapter.toJson(writer, value_.share_text)
    writer.name("lat")
    doubleAdapter.toJson(writer, value_.lat)
    writer.name("lon")
    doubleAdapter.toJson(writer, value_.lon)
    writer.name("icon_url")
    nullableStringAdapter.toJson(writer, value_.icon_url)
    writer.name("tail_image_url")
    nullableStringAdapter.toJson(writer, value_.tail_image_url)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value_.image_url)
    writer.name("image_copyright")
    nullableStringAdapter.toJson(writer, value_.image_copyright)
    writer.name("actions")
    nullableListOfPoiActionAdapter.toJson(writer, value_.actions)
    writer.name("show_at_all_zoom_levels")
    nullableBooleanAdapter.toJson(writer, value_.show_at_all_zoom_levels)
    writer.name("ttl")
    nullableLongAdapter.toJson(writer, value_.ttl)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("bike_sharing_provider")
    nullableStringAdapter.toJson(writer, value_.bike_sharing_provider)
    writer.name("layer_category")
    nullableStringAdapter.toJson(writer, value_.layer_category)
    writer.name("num_bikes_available")
    nullableIntAdapter.toJson(writer, value_.num_bikes_available)
    writer.name("num_docks_available")
    nullableIntAdapter.toJson(writer, value_.num_docks_available)
    writer.name("free_bike")
    nullableBooleanAdapter.toJson(writer, value_.free_bike)
    writer.name("allow_overloading")
    nullableBooleanAdapter.toJson(writer, value_.allow_overloading)
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.endObject()
  }
}
