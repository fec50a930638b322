/*
 * Converts `Track` objects to and from JSON objects with Moshi, one property per snake_case key.
 * The constructor asks the supplied `Moshi` for one adapter per value type. `fromJson` and
 * `toJson` then reuse those adapters for every field of that type. Reading collects each
 * recognised key into a nullable local, in whatever order the keys arrive, and builds the `Track`
 * only after the closing brace. `uuid`, `is_favorite` and `tags` are required and raise Moshi
 * errors when absent or null; every other key may be missing or null.
 */
package org.tallemex.api.model.tracking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

class TrackJsonAdapter(moshi: Moshi) : JsonAdapter<Track>() {
  /**
   * The position of each name here is the index `selectName` returns, so `fromJson`'s branches 0
   * to 21 depend on this order; inserting or reordering a name without renumbering those branches
   * would store values in the wrong locals.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "uuid", "version", "current_time", "timezone_offset", "start_time",
      "start_time_timezone_offset", "end_time", "end_time_timezone_offset", "distance_meters",
      "duration_seconds", "climb_meters", "descent_meters", "geographical_place", "name",
      "name_version", "start_mode", "is_not_a_bike_track", "is_favorite", "is_favorite_version",
      "segments", "tags", "tags_version")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "version")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "current_time")

  /**
   * `javaObjectType` asks for the boxed `Integer` type, so this adapter's declared type is `Int?`
   * and a JSON null can be stored in the local unchanged.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "timezone_offset")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "is_not_a_bike_track")

  /**
   * Used only for `is_favorite`, whose null result is turned into an error in `fromJson` rather
   * than stored.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "is_favorite")

  private val nullableListOfSegmentAdapter: JsonAdapter<List<Segment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Segment::class.java),
      emptySet(), "segments")

  private val listOfTagAdapter: JsonAdapter<List<Tag>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Tag::class.java), emptySet(),
      "tags")

  /**
   * The capacity 27 is exactly the length of the resulting text `GeneratedJsonAdapter(Track)`.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Track").append(')')
    }

  /**
   * Every local starts as null, so after the loop null means "absent or explicitly null" for
   * optional fields. If a key appears twice, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): Track {
    reader.beginObject()
    var uuid: String? = null
    var version: String? = null
    var current_time: Date? = null
    var timezone_offset: Int? = null
    var start_time: Date? = null
    var start_time_timezone_offset: Int? = null
    var end_time: Date? = null
    var end_time_timezone_offset: Int? = null
    var distance_meters: Int? = null
    var duration_seconds: Int? = null
    var climb_meters: Int? = null
    var descent_meters: Int? = null
    var geographical_place: String? = null
    var name: String? = null
    var name_version: String? = null
    var start_mode: String? = null
    var is_not_a_bike_track: Boolean? = null
    var is_favorite: Boolean? = null
    var is_favorite_version: String? = null
    var segments: List<Segment>? = null
    var tags: List<Tag>? = null
    var tags_version: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null `uuid` fails here with `unexpectedNull`. A `uuid` that never appears
        // is caught later by `missingProperty`. For example, `{"uuid":null}` fails at this line,
        // while `{}` fails at the constructor call.
        0 -> uuid = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("uuid", "uuid", reader)
        1 -> version = nullableStringAdapter.fromJson(reader)
        2 -> current_time = nullableDateAdapter.fromJson(reader)
        3 -> timezone_offset = nullableIntAdapter.fromJson(reader)
        4 -> start_time = nullableDateAdapter.fromJson(reader)
        5 -> start_time_timezone_offset = nullableIntAdapter.fromJson(reader)
        6 -> end_time = nullableDateAdapter.fromJson(reader)
        7 -> end_time_timezone_offset = nullableIntAdapter.fromJson(reader)
        8 -> distance_meters = nullableIntAdapter.fromJson(reader)
        9 -> duration_seconds = nullableIntAdapter.fromJson(reader)
        10 -> climb_meters = nullableIntAdapter.fromJson(reader)
        11 -> descent_meters = nullableIntAdapter.fromJson(reader)
        12 -> geographical_place = nullableStringAdapter.fromJson(reader)
        13 -> name = nullableStringAdapter.fromJson(reader)
        14 -> name_version = nullableStringAdapter.fromJson(reader)
        15 -> start_mode = nullableStringAdapter.fromJson(reader)
        16 -> is_not_a_bike_track = nullableBooleanAdapter.fromJson(reader)
        // `is_favorite` gets the same treatment as `uuid`: an explicit null is rejected here, not
        // stored as false.
        17 -> is_favorite = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("is_favorite", "is_favorite", reader)
        18 -> is_favorite_version = nullableStringAdapter.fromJson(reader)
        // `segments` may be absent or null and stays null, unlike `tags` below, which must be a
        // non-null list.
        19 -> segments = nullableListOfSegmentAdapter.fromJson(reader)
        20 -> tags = listOfTagAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("tags", "tags", reader)
        21 -> tags_version = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace. It must run before returning so the caller's reader is left just
    // after this object.
    reader.endObject()
    // Only the three non-null properties are checked here; the nullable locals pass straight
    // through. `Util.missingProperty` reports keys that never appeared in the object.
    return Track(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        version = version,
        current_time = current_time,
        timezone_offset = timezone_offset,
        start_time = start_time,
        start_time_timezone_offset = start_time_timezone_offset,
        end_time = end_time,
        end_time_timezone_offset = end_time_timezone_offset,
        distance_meters = distance_meters,
        duration_seconds = duration_seconds,
        climb_meters = climb_meters,
        descent_meters = descent_meters,
        geographical_place = geographical_place,
        name = name,
        name_version = name_version,
        start_mode = start_mode,
        is_not_a_bike_track = is_not_a_bike_track,
        is_favorite = is_favorite ?: throw Util.missingProperty("is_favorite", "is_favorite",
            reader),
        is_favorite_version = is_favorite_version,
        segments = segments,
        tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
        tags_version = tags_version
    )
  }

  /**
   * Writes all 22 keys in the same order as `options`, each through the same adapter `fromJson`
   * uses for it. A value written here can therefore be read back by this adapter.
   */
  override fun toJson(writer: JsonWriter, value_: Track?) {
    // A null `Track` cannot be written by this adapter. Callers that need nullable output must
    // wrap the adapter with Moshi's `nullSafe()`, as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("version")
    nullableStringAdapter.toJson(writer, value_.version)
    writer.name("current_time")
    nullableDateAdapter.toJson(writer, value_.current_time)
    writer.name("timezone_offset")
    nullableIntAdapter.toJson(writer, value_.timezone_offset)
    writer.name("start_time")
    nullableDateAdapter.toJson(writer, value_.start_time)
    writer.name("start_time_timezone_offset")
    nullableIntAdapter.toJson(writer, value_.start_time_timezone_offset)
    writer.name("end_time")
    nullableDateAdapter.toJson(writer, value_.end_time)
    writer.name("end_time_timezone_offset")
    nullableIntAdapter.toJson(writer, value_.end_time_timezone_offset)
    writer.name("distance_meters")
    nullableIntAdapter.toJson(writer, value_.distance_meters)
    writer.name("duration_seconds")
    nullableIntAdapter.toJson(writer, value_.duration_seconds)
    writer.name("climb_meters")
    nullableIntAdapter.toJson(writer, value_.climb_meters)
    writer.name("descent_meters")
    nullableIntAdapter.toJson(writer, value_.descent_meters)
    writer.name("geographical_place")
    nullableStringAdapter.toJson(writer, value_.geographical_place)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("name_version")
    nullableStringAdapter.toJson(writer, value_.name_version)
    writer.name("start_mode")
    nullableStringAdapter.toJson(writer, value_.start_mode)
    writer.name("is_not_a_bike_track")
    nullableBooleanAdapter.toJson(writer, value_.is_not_a_bike_track)
    writer.name("is_favorite")
    booleanAdapter.toJson(writer, value_.is_favorite)
    writer.name("is_favorite_version")
    nullableStringAdapter.toJson(writer, value_.is_favorite_version)
    writer.name("segments")
    nullableListOfSegmentAdapter.toJson(writer, value_.segments)
    writer.name("tags")
    // `tags` uses the non-null list adapter, matching its required status on read.
    listOfTagAdapter.toJson(writer, value_.tags)
    writer.name("tags_version")
    nullableStringAdapter.toJson(writer, value_.tags_version)
    writer.endObject()
  }
}
