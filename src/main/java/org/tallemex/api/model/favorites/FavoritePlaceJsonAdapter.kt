/*
 * Converts FavoritePlace to and from a JSON object with Moshi. Reading maps each key to an index
 * through a fixed name table, decodes its value with a delegate adapter chosen by field type, and
 * builds the object only after the closing brace. Writing emits every field in a fixed order
 * through the same delegates. Only uuid, lat and lon are required.
 */
package org.tallemex.api.model.favorites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

/**
 * JsonAdapter for [FavoritePlace].
 */
class FavoritePlaceJsonAdapter(moshi: Moshi) : JsonAdapter<FavoritePlace>() {
  /**
   * Positions here are the indexes selectName returns and fromJson's when branches match, so
   * adding, removing or reordering a name must be mirrored there; "lat", for example, is index 4.
   */
  private val options = JsonReader.Options.of("uuid", "creation_time", "version", "client_timestamp",
      "lat", "lon", "lat_version", "lon_version", "name", "name_version", "summary",
      "summary_version", "source_detail_url", "source_id", "source_id_version", "source_type",
      "distance_in_meters", "estimated_duration_in_seconds")

  /**
   * Each delegate is shared by every field of its type; the trailing name is just the first field
   * that uses it.
   */
  private val stringAdapter = moshi.adapter<String>(String::class.java, setOf(), "uuid")
  private val nullableDateAdapter = moshi.adapter<Date?>(Date::class.java, setOf(), "creation_time")
  private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, setOf(), "version")
  private val doubleAdapter = moshi.adapter<Double>(Double::class.java, setOf(), "lat")
  /**
   * javaObjectType asks for the boxed Integer type rather than primitive int, matching the
   * nullable Int? fields.
   */
  private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, setOf(), "distance_in_meters")

  /**
   * The capacity 35 is the exact length of "GeneratedJsonAdapter(FavoritePlace)": 21 characters
   * for the prefix and opening parenthesis, 13 for the name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("FavoritePlace").append(')') }

  override fun fromJson(reader: JsonReader): FavoritePlace {
    reader.beginObject()
    // Locals start null, so after the loop a nullable field that is null either never appeared or
    // arrived as JSON null, and the two cases cannot be told apart.
    var uuid: String? = null
    var creationTime: Date? = null
    var version: String? = null
    var clientTimestamp: Date? = null
    var lat: Double? = null
    var lon: Double? = null
    var latVersion: String? = null
    var lonVersion: String? = null
    var name: String? = null
    var nameVersion: String? = null
    var summary: String? = null
    var summaryVersion: String? = null
    var sourceDetailUrl: String? = null
    var sourceId: String? = null
    var sourceIdVersion: String? = null
    var sourceType: String? = null
    var distanceInMeters: Int? = null
    var estimatedDurationInSeconds: Int? = null
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // An explicit JSON null for uuid fails here at once, while a missing uuid fails only after
        // the whole object has been read; lat and lon follow the same rule.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
        1 -> creationTime = nullableDateAdapter.fromJson(reader)
        2 -> version = nullableStringAdapter.fromJson(reader)
        3 -> clientTimestamp = nullableDateAdapter.fromJson(reader)
        4 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
        5 -> lon = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lon", "lon", reader)
        6 -> latVersion = nullableStringAdapter.fromJson(reader)
        7 -> lonVersion = nullableStringAdapter.fromJson(reader)
        8 -> name = nullableStringAdapter.fromJson(reader)
        9 -> nameVersion = nullableStringAdapter.fromJson(reader)
        10 -> summary = nullableStringAdapter.fromJson(reader)
        11 -> summaryVersion = nullableStringAdapter.fromJson(reader)
        12 -> sourceDetailUrl = nullableStringAdapter.fromJson(reader)
        13 -> sourceId = nullableStringAdapter.fromJson(reader)
        14 -> sourceIdVersion = nullableStringAdapter.fromJson(reader)
        15 -> sourceType = nullableStringAdapter.fromJson(reader)
        16 -> distanceInMeters = nullableIntAdapter.fromJson(reader)
        17 -> estimatedDurationInSeconds = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in the order uuid, lat, lon; {"uuid":"a","lat":1.5} reads fully
    // and then throws the missing-property error for lon.
    return FavoritePlace(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        creation_time = creationTime,
        version = version,
        client_timestamp = clientTimestamp,
        lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
        lon = lon ?: throw Util.missingProperty("lon", "lon", reader),
        lat_version = latVersion,
        lon_version = lonVersion,
        name = name,
        name_version = nameVersion,
        summary = summary,
        summary_version = summaryVersion,
        source_detail_url = sourceDetailUrl,
        source_id = sourceId,
        source_id_version = sourceIdVersion,
        source_type = sourceType,
        distance_in_meters = distanceInMeters,
        estimated_duration_in_seconds = estimatedDurationInSeconds
    )
  }

  /**
   * Writes all eighteen keys in the order of the options table, whatever order they were read in.
   */
  override fun toJson(writer: JsonWriter, value_: FavoritePlace?) {
    if (value_ == null) {
      // A null top-level value is rejected here; callers needing null must use the nullSafe
      // wrapper, which writes JSON null instead of calling this method.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("creation_time")
    // Whether a null field appears as a key with null or is dropped follows the writer's
    // serializeNulls setting.
    nullableDateAdapter.toJson(writer, value_.creation_time)
    writer.name("version")
    nullableStringAdapter.toJson(writer, value_.version)
    writer.name("client_timestamp")
    nullableDateAdapter.toJson(writer, value_.client_timestamp)
    writer.name("lat")
    doubleAdapter.toJson(writer, value_.lat)
    writer.name("lon")
    doubleAdapter.toJson(writer, value_.lon)
    writer.name("lat_version")
    nullableStringAdapter.toJson(writer, value_.lat_version)
    writer.name("lon_version")
    nullableStringAdapter.toJson(writer, value_.lon_version)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("name_version")
    nullableStringAdapter.toJson(writer, value_.name_version)
    writer.name("summary")
    nullableStringAdapter.toJson(writer, value_.summary)
    writer.name("summary_version")
    nullableStringAdapter.toJson(writer, value_.summary_version)
    writer.name("source_detail_url")
    nullableStringAdapter.toJson(writer, value_.source_detail_url)
    writer.name("source_id")
    nullableStringAdapter.toJson(writer, value_.source_id)
    writer.name("source_id_version")
    nullableStringAdapter.toJson(writer, value_.source_id_version)
    writer.name("source_type")
    nullableStringAdapter.toJson(writer, value_.source_type)
    writer.name("distance_in_meters")
    nullableIntAdapter.toJson(writer, value_.distance_in_meters)
    writer.name("estimated_duration_in_seconds")
    nullableIntAdapter.toJson(writer, value_.estimated_duration_in_seconds)
    writer.endObject()
  }
}
