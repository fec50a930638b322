/*
 * Converts between JSON objects and SyncStatus by matching fifteen fixed keys to the data class
 * properties. Reading walks the object once, matching each key against a prebuilt options table
 * whose positions line up with the when branches. Values go into locals, and the SyncStatus is
 * built only at the end. Writing emits every key in the same fixed order through one shared
 * nullable string adapter.
 */
package org.tallemex.api.model.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [SyncStatus] where every field may be null.
 */
class SyncStatusJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SyncStatus>() {
  /**
   * Positions in this list are the numbers that selectName returns and the when in fromJson
   * branches on, so reordering or inserting a name here means renumbering those branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tracks_version", "user_version",
      "joined_events_version", "timeline_version", "settings_version", "layers_version",
      "free_areas_version", "subscriptions_version", "favorites_version",
      "market_products_version", "map_styles_version", "ping_categories_version",
      "ping_points_version", "offers_version", "custom_routes_version")

  /**
   * One adapter is shared by all fifteen properties, since each is a nullable String.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "tracks_version")

  /**
   * Produces "GeneratedJsonAdapter(SyncStatus)", which is 32 characters, so the initial capacity
   * of 32 fits it exactly.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SyncStatus").append(')')
  }

  /**
   * Expects the reader at the start of a JSON object and consumes it through its closing brace. A
   * key repeated in the input overwrites the earlier value, since each branch simply reassigns its
   * local.
   */
  override fun fromJson(reader: JsonReader): SyncStatus {
    // Every local starts null, so a key missing from the JSON yields a null property instead of an
    // error.
    var tracks_version: String? = null
    var user_version: String? = null
    var joined_events_version: String? = null
    var timeline_version: String? = null
    var settings_version: String? = null
    var layers_version: String? = null
    var free_areas_version: String? = null
    var subscriptions_version: String? = null
    var favorites_version: String? = null
    var market_products_version: String? = null
    var map_styles_version: String? = null
    var ping_categories_version: String? = null
    var ping_points_version: String? = null
    var offers_version: String? = null
    var custom_routes_version: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options when it matches one of the fifteen names,
      // for example 0 for "tracks_version", and -1 otherwise.
      when (reader.selectName(options)) {
        0 -> tracks_version = nullableStringAdapter.fromJson(reader)
        1 -> user_version = nullableStringAdapter.fromJson(reader)
        2 -> joined_events_version = nullableStringAdapter.fromJson(reader)
        3 -> timeline_version = nullableStringAdapter.fromJson(reader)
        4 -> settings_version = nullableStringAdapter.fromJson(reader)
        5 -> layers_version = nullableStringAdapter.fromJson(reader)
        6 -> free_areas_version = nullableStringAdapter.fromJson(reader)
        7 -> subscriptions_version = nullableStringAdapter.fromJson(reader)
        8 -> favorites_version = nullableStringAdapter.fromJson(reader)
        9 -> market_products_version = nullableStringAdapter.fromJson(reader)
        10 -> map_styles_version = nullableStringAdapter.fromJson(reader)
        11 -> ping_categories_version = nullableStringAdapter.fromJson(reader)
        12 -> ping_points_version = nullableStringAdapter.fromJson(reader)
        13 -> offers_version = nullableStringAdapter.fromJson(reader)
        14 -> custom_routes_version = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, leaving the reader after this object for whatever encloses it.
    reader.endObject()
    return SyncStatus(
        tracks_version = tracks_version,
        user_version = user_version,
        joined_events_version = joined_events_version,
        timeline_version = timeline_version,
        settings_version = settings_version,
        layers_version = layers_version,
        free_areas_version = free_areas_version,
        subscriptions_version = subscriptions_version,
        favorites_version = favorites_version,
        market_products_version = market_products_version,
        map_styles_version = map_styles_version,
        ping_categories_version = ping_categories_version,
        ping_points_version = ping_points_version,
        offers_version = offers_version,
        custom_routes_version = custom_routes_version
    )
  }

  /**
   * Writes all fifteen keys in the same order as options, each followed by its value.
   */
  override fun toJson(writer: JsonWriter, value_: SyncStatus?) {
    // A null SyncStatus is rejected here; nullSafe() is the wrapper that writes it as JSON null
    // instead.
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("tracks_version")
    // A null property also goes through the shared adapter; whether its name and null then appear
    // in the output depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.tracks_version)
    writer.name("user_version")
    nullableStringAdapter.toJson(writer, value_.user_version)
    writer.name("joined_events_version")
    nullableStringAdapter.toJson(writer, value_.joined_events_version)
    writer.name("timeline_version")
    nullableStringAdapter.toJson(writer, value_.timeline_version)
    writer.name("settings_version")
    nullableStringAdapter.toJson(writer, value_.settings_version)
    writer.name("layers_version")
    nullableStringAdapter.toJson(writer, value_.layers_version)
    writer.name("free_areas_version")
    nullableStringAdapter.toJson(writer, value_.free_areas_version)
    writer.name("subscriptions_version")
    nullableStringAdapter.toJson(writer, value_.subscriptions_version)
    writer.name("favorites_version")
    nullableStringAdapter.toJson(writer, value_.favorites_version)
    writer.name("market_products_version")
    nullableStringAdapter.toJson(writer, value_.market_products_version)
    writer.name("map_styles_version")
    nullableStringAdapter.toJson(writer, value_.map_styles_version)
    writer.name("ping_categories_version")
    nullableStringAdapter.toJson(writer, value_.ping_categories_version)
    writer.name("ping_points_version")
    nullableStringAdapter.toJson(writer, value_.ping_points_version)
    writer.name("offers_version")
    nullableStringAdapter.toJson(writer, value_.offers_version)
    writer.name("custom_routes_version")
    nullableStringAdapter.toJson(writer, value_.custom_routes_version)
    writer.endObject()
  }
}
