/*
 * Converts between JSON objects and FreeAreaDetail values with Moshi, mapping each snake_case JSON
 * key to the constructor parameter of the same name. Reading matches each key against one fixed
 * options table and passes its value to a delegate adapter chosen by type. Results are held in
 * nullable locals until the object closes, and only then is the value built. The fields id,
 * geographic_area, lat, lon, active and version are required: an explicit JSON null for one of
 * them fails at once, and a missing key fails when the value is built. Writing emits all
 * twenty-six keys in table order through the same delegates.
 */
package org.tallemex.api.model.layers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

@Suppress(
    "DeprecatedCallableAddReplaceWith",
    "UNCHECKED_CAST",
    "RedundantAsterisks",
    "unused",
)
/**
 * The Moshi instance is used only while the delegate adapters below are created; the class keeps
 * no reference to it.
 */
class FreeAreaDetailJsonAdapter(moshi: Moshi) : JsonAdapter<FreeAreaDetail>() {
  /**
   * The capacity of 36 is only a size hint for the builder; the resulting text is fixed and names
   * the model type.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("FreeAreaDetail").append(')')
      }

  /**
   * selectName returns a key's position in this list, so this order must match the numbered
   * branches in fromJson; moving "lat" away from index 4 would send its value into the wrong
   * local.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
      "geographic_area", "lat", "lon", "branding_color", "branding_color_for_dark_background",
      "branding_image_url", "splash_screen_branding_image_url", "promo_image_url",
      "promo_image_bg_url", "promo_title", "promo_description", "photograph_url",
      "preview_image_url", "preview_title", "preview_description",
      "geographic_area_outline_url", "valid_until", "file_size", "active", "tour_count",
      "poi_count", "osm_poi_count", "version")

  /**
   * Each delegate is shared by every field of its type. Required and optional strings resolve the
   * same String type, and they differ only in how fromJson treats a null result.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "lat")

  /**
   * The format accepted for valid_until is whatever the Date adapter resolved by the supplied
   * Moshi instance accepts.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
      emptySet(), "valid_until")

  /**
   * javaObjectType requests the boxed Long adapter, whose result may be null, which matches the
   * optional file_size.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "file_size")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "active")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "tour_count")

  /**
   * A local still null after the loop means its key never appeared. lat, lon and active use boxed
   * types so that their absence can be detected.
   */
  public override fun fromJson(reader: JsonReader): FreeAreaDetail {
    var id: String? = null
    var name: String? = null
    var description: String? = null
    var geographicArea: String? = null
    var lat: Double? = null
    var lon: Double? = null
    var brandingColor: String? = null
    var brandingColorForDarkBackground: String? = null
    var brandingImageUrl: String? = null
    var splashScreenBrandingImageUrl: String? = null
    var promoImageUrl: String? = null
    var promoImageBgUrl: String? = null
    var promoTitle: String? = null
    var promoDescription: String? = null
    var photographUrl: String? = null
    var previewImageUrl: String? = null
    var previewTitle: String? = null
    var previewDescription: String? = null
    var geographicAreaOutlineUrl: String? = null
    var validUntil: Date? = null
    var fileSize: Long? = null
    var active: Boolean? = null
    var tourCount: Int? = null
    var poiCount: Int? = null
    var osmPoiCount: Int? = null
    var version: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again, and its later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // A JSON null for a required field throws unexpectedNull, naming both the property and the
        // JSON key. This is a different error from the missingProperty thrown at construction when
        // the key is absent.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> geographicArea = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("geographic_area", "geographic_area", reader)
        4 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat",
            reader)
        5 -> lon = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lon", "lon",
            reader)
        6 -> brandingColor = nullableStringAdapter.fromJson(reader)
        7 -> brandingColorForDarkBackground = nullableStringAdapter.fromJson(reader)
        8 -> brandingImageUrl = nullableStringAdapter.fromJson(reader)
        9 -> splashScreenBrandingImageUrl = nullableStringAdapter.fromJson(reader)
        10 -> promoImageUrl = nullableStringAdapter.fromJson(reader)
        11 -> promoImageBgUrl = nullableStringAdapter.fromJson(reader)
        12 -> promoTitle = nullableStringAdapter.fromJson(reader)
        13 -> promoDescription = nullableStringAdapter.fromJson(reader)
        14 -> photographUrl = nullableStringAdapter.fromJson(reader)
        15 -> previewImageUrl = nullableStringAdapter.fromJson(reader)
        16 -> previewTitle = nullableStringAdapter.fromJson(reader)
        17 -> previewDescription = nullableStringAdapter.fromJson(reader)
        18 -> geographicAreaOutlineUrl = nullableStringAdapter.fromJson(reader)
        // Optional fields end up null both when the key is absent and when it holds JSON null, so
        // the two cases cannot be told apart afterwards.
        19 -> validUntil = nullableDateAdapter.fromJson(reader)
        20 -> fileSize = nullableLongAdapter.fromJson(reader)
        21 -> active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active",
            "active", reader)
        22 -> tourCount = nullableIntAdapter.fromJson(reader)
        23 -> poiCount = nullableIntAdapter.fromJson(reader)
        24 -> osmPoiCount = nullableIntAdapter.fromJson(reader)
        25 -> version = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("version", "version", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so skipName must run before skipValue
          // discards the value, whether that value is a scalar, an array or a nested object.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required checks run only here, after the whole object is consumed. For example,
    // {"id":"a","geographic_area":"x","lat":1.0,"lon":2.0,"active":true} passes every other check
    // but throws missingProperty for version.
    return FreeAreaDetail(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name,
        description = description,
        geographic_area = geographicArea ?: throw Util.missingProperty("geographic_area",
            "geographic_area", reader),
        lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
        lon = lon ?: throw Util.missingProperty("lon", "lon", reader),
        branding_color = brandingColor,
        branding_color_for_dark_background = brandingColorForDarkBackground,
        branding_image_url = brandingImageUrl,
        splash_screen_branding_image_url = splashScreenBrandingImageUrl,
        promo_image_url = promoImageUrl,
        promo_image_bg_url = promoImageBgUrl,
        promo_title = promoTitle,
        promo_description = promoDescription,
        photograph_url = photographUrl,
        preview_image_url = previewImageUrl,
        preview_title = previewTitle,
        preview_description = previewDescription,
        geographic_area_outline_url = geographicAreaOutlineUrl,
        valid_until = validUntil,
        file_size = fileSize,
        active = active ?: throw Util.missingProperty("active", "active", reader),
        tour_count = tourCount,
        poi_count = poiCount,
        osm_poi_count = osmPoiCount,
        version = version ?: throw Util.missingProperty("version", "version", reader)
    )
  }

  /**
   * A null value is rejected. The message points to nullSafe(), which wraps this adapter so that
   * null is written as JSON null instead.
   */
  public override fun toJson(writer: JsonWriter, value_: FreeAreaDetail?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in options order, and optional fields are passed to their delegates
    // even when they are null. If the writer's serializeNulls is off, Moshi drops such a null
    // value together with its name.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("geographic_area")
    stringAdapter.toJson(writer, value_.geographic_area)
    writer.name("lat")
    doubleAdapter.toJson(writer, value_.lat)
    writer.name("lon")
    doubleAdapter.toJson(writer, value_.lon)
    writer.name("branding_color")
    nullableStringAdapter.toJson(writer, value_.branding_color)
    writer.name("branding_color_for_dark_background")
    nullableStringAdapter.toJson(writer, value_.branding_color_for_dark_background)
    writer.name("branding_image_url")
    nullableStringAdapter.toJson(writer, value_.branding_image_url)
    writer.name("splash_screen_branding_image_url")
    nullableStringAdapter.toJson(writer, value_.splash_screen_branding_image_url)
    writer.name("promo_image_url")
    nullableStringAdapter.toJson(writer, value_.promo_image_url)
    writer.name("promo_image_bg_url")
    nullableStringAdapter.toJson(writer, value_.promo_image_bg_url)
    writer.name("promo_title")
    nullableStringAdapter.toJson(writer, value_.promo_title)
    writer.name("promo_description")
    nullableStringAdapter.toJson(writer, value_.promo_description)
    writer.name("photograph_url")
    nullableStringAdapter.toJson(writer, value_.photograph_url)
    writer.name("preview_image_url")
    nullableStringAdapter.toJson(writer, value_.preview_image_url)
    writer.name("preview_title")
    nullableStringAdapter.toJson(writer, value_.preview_title)
    writer.name("preview_description")
    nullableStringAdapter.toJson(writer, value_.preview_description)
    writer.name("geographic_area_outline_url")
    nullableStringAdapter.toJson(writer, value_.geographic_area_outline_url)
    writer.name("valid_until")
    nullableDateAdapter.toJson(writer, value_.valid_until)
    writer.name("file_size")
    nullableLongAdapter.toJson(writer, value_.file_size)
    writer.name("active")
    booleanAdapter.toJson(writer, value_.active)
    writer.name("tour_count")
    nullableIntAdapter.toJson(writer, value_.tour_count)
    writer.name("poi_count")
    nullableIntAdapter.toJson(writer, value_.poi_count)
    writer.name("osm_poi_count")
    nullableIntAdapter.toJson(writer, value_.osm_poi_count)
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.endObject()
  }
}
