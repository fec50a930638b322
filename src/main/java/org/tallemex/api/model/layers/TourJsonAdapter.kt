/*
 * Converts a Tour to and from a JSON object through Moshi, with one key per Tour property.
 * fromJson reads the keys in any order into nullable locals, matching each name against a fixed
 * option list by index. It hands each value to a per-type adapter that was fetched from the Moshi
 * instance once, at construction, and builds the Tour only after the object closes. Required keys
 * fail on an explicit null while being read and on absence at the end, while optional keys simply
 * stay null. toJson writes the keys back in the same order as the option list.
 */
package org.tallemex.api.model.layers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.tallemex.api.model.SearchResultItem
import org.tallemex.api.model.routing.RoutingResponse

@Suppress("PrivatePropertyName", "UNCHECKED_CAST", "DEPRECATION")
class TourJsonAdapter(moshi: Moshi) : JsonAdapter<Tour>() {
  /**
   * Each name's position in this list is the case number used in fromJson's when. For example,
   * "lat" sits at index 6, so selectName returns 6 for it. Inserting or reordering a name shifts
   * every later case, so the list and the when branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description_short",
      "description_long", "share_subject", "share_text", "lat", "lon", "icon_url", "image_url",
      "preview_image_url", "image_copyright", "serialized_route", "pois_geojson", "pois",
      "show_at_all_zoom_levels", "distance", "duration", "is_featured", "featured_category", "type",
      "version")

  /**
   * Reused for all six required string keys (id, name, share_subject, share_text, type, version),
   * although only "id" is passed as the name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Wraps the same String type as stringAdapter. The only difference is that fromJson stores its
   * result with no null check, so a JSON null is kept for the optional text keys.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description_short")

  /**
   * Used for lat and lon. A null result here is turned into an error by fromJson.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "lat")

  private val routingResponseAdapter: JsonAdapter<RoutingResponse> =
      moshi.adapter(RoutingResponse::class.java, emptySet(), "serialized_route")

  /**
   * Types.newParameterizedType gives Moshi the full Map<String, Any> type rather than a raw Map,
   * so nested GeoJSON is read as generic maps, lists and primitives.
   */
  private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(),
      "pois_geojson")

  private val listOfSearchResultItemAdapter: JsonAdapter<List<SearchResultItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SearchResultItem::class.java),
      emptySet(), "pois")

  /**
   * javaObjectType selects the boxed java.lang.Boolean instead of the primitive, so the adapter
   * can yield null for a JSON null. The Int adapter below uses the same idea for distance and
   * duration.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "show_at_all_zoom_levels")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "distance")

  /**
   * The initial capacity of 26 matches the produced text exactly: 20 + 1 + 4 + 1 characters.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Tour").append(')')
  }

  override fun fromJson(reader: JsonReader): Tour {
    // Every local starts as null so that a key that never appears can be detected after the loop.
    // If a key occurs twice, the later value overwrites the earlier one.
    var id: String? = null
    var name: String? = null
    var description_short: String? = null
    var description_long: String? = null
    var share_subject: String? = null
    var share_text: String? = null
    var lat: Double? = null
    var lon: Double? = null
    var icon_url: String? = null
    var image_url: String? = null
    var preview_image_url: String? = null
    var image_copyright: String? = null
    var serialized_route: RoutingResponse? = null
    var pois_geojson: Map<String, Any>? = null
    var pois: List<SearchResultItem>? = null
    var show_at_all_zoom_levels: Boolean? = null
    var distance: Int? = null
    var duration: Int? = null
    var is_featured: Boolean? = null
    var featured_category: String? = null
    var type: String? = null
    var version: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the name's index in options, or -1 for any name that is not listed.
      when (reader.selectName(options)) {
        // A required key given as JSON null throws right away, and the error names the key and the
        // reader's current path.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // For optional keys, an explicit null and an absent key both end up as null in the Tour.
        2 -> description_short = nullableStringAdapter.fromJson(reader)
        3 -> description_long = nullableStringAdapter.fromJson(reader)
        4 -> share_subject = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("share_subject", "share_subject", reader)
        5 -> share_text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("share_text", "share_text", reader)
        6 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat",
            reader)
        7 -> lon = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lon", "lon",
            reader)
        8 -> icon_url = nullableStringAdapter.fromJson(reader)
        9 -> image_url = nullableStringAdapter.fromJson(reader)
        10 ->
            preview_image_url = nullableStringAdapter.fromJson(reader)
        11 ->
            image_copyright = nullableStringAdapter.fromJson(reader)
        // serialized_route, pois_geojson and pois are required just like the scalar keys, so a
        // null object or list is rejected here.
        12 ->
            serialized_route = routingResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("serialized_route", "serialized_route", reader)
        13 -> pois_geojson = mapOfStringAnyAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("pois_geojson", "pois_geojson", reader)
        14 -> pois = listOfSearchResultItemAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("pois", "pois", reader)
        15 ->
            show_at_all_zoom_levels = nullableBooleanAdapter.fromJson(reader)
        16 ->
            distance = nullableIntAdapter.fromJson(reader)
        17 ->
            duration = nullableIntAdapter.fromJson(reader)
        18 ->
            is_featured = nullableBooleanAdapter.fromJson(reader)
        19 ->
            featured_category = nullableStringAdapter.fromJson(reader)
        20 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        21 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
        -1 -> {  // Unknown name, skip it.
          // The name must be skipped before the value. skipValue then consumes the entire value,
          // including any nested object or array, which leaves the reader at the next name or at
          // the end of the object.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consuming the closing brace here, before any missing-key check, means the reader has passed
    // the whole object even when construction fails.
    reader.endObject()
    // By this point, a required local that is still null can only mean its key was absent, because
    // explicit nulls already threw. For example, an object lacking only "version" fails here with
    // a missing-property error.
    return Tour(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description_short = description_short,
        description_long = description_long,
        share_subject = share_subject ?: throw Util.missingProperty("share_subject", "share_subject", reader),
        share_text = share_text ?: throw Util.missingProperty("share_text", "share_text", reader),
        lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
        lon = lon ?: throw Util.missingProperty("lon", "lon", reader),
        icon_url = icon_url,
        image_url = image_url,
        preview_image_url = preview_image_url,
        image_copyright = image_copyright,
        serialized_route = serialized_route ?: throw Util.missingProperty("serialized_route",
            "serialized_route", reader),
        pois_geojson = pois_geojson ?: throw Util.missingProperty("pois_geojson", "pois_geojson",
            reader),
        pois = pois ?: throw Util.missingProperty("pois", "pois", reader),
        show_at_all_zoom_levels = show_at_all_zoom_levels,
        distance = distance,
        duration = duration,
        is_featured = is_featured,
        featured_category = featured_category,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader)
    )
  }

  /**
   * Only a non-null Tour is accepted. Nullable Tour values have to go through a nullSafe()
   * wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: Tour?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name is written before its value. Nullable properties are passed to their adapters even
    // when they are null, so whether a null key appears in the output depends on the writer's
    // null-serialization setting.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description_short")
    nullableStringAdapter.toJson(writer, value_.description_short)
    writer.name("description_long")
    nullableStringAdapter.toJson(writer, value_.description_long)
    writer.name("share_subject")
    stringAdapter.toJson(writer, value_.share_subject)
    writer.name("share_text")
    stringAdapter.toJson(writer, value_.share_text)
    writer.name("lat")
    doubleAdapter.toJson(writer, value_.lat)
    writer.name("lon")
    doubleAdapter.toJson(writer, value_.lon)
    writer.name("icon_url")
    nullableStringAdapter.toJson(writer, value_.icon_url)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value_.image_url)
    writer.name("preview_image_url")
    nullableStringAdapter.toJson(writer, value_.preview_image_url)
    writer.name("image_copyright")
    nullableStringAdapter.toJson(writer, value_.image_copyright)
    writer.name("serialized_route")
    // Nested values are written entirely by their own adapters, so their key layout is set by
    // those adapters and not by this class.
    routingResponseAdapter.toJson(writer, value_.serialized_route)
    writer.name("pois_geojson")
    mapOfStringAnyAdapter.toJson(writer, value_.pois_geojson)
    writer.name("pois")
    listOfSearchResultItemAdapter.toJson(writer, value_.pois)
    writer.name("show_at_all_zoom_levels")
    nullableBooleanAdapter.toJson(writer, value_.show_at_all_zoom_levels)
    writer.name("distance")
    nullableIntAdapter.toJson(writer, value_.distance)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value_.duration)
    writer.name("is_featured")
    nullableBooleanAdapter.toJson(writer, value_.is_featured)
    writer.name("featured_category")
    nullableStringAdapter.toJson(writer, value_.featured_category)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    // endObject must match the beginObject above, or the writer is left inside an unclosed object.
    writer.endObject()
  }
}
