/*
 * Converts between JSON objects and SearchResultItem values using Moshi. Each JSON key maps to one
 * constructor argument, and each value is read or written through one of six shared value
 * adapters. Reading collects values into nullable locals while it walks the object, then builds
 * the item once the object is closed. Four fields are required (type, lat, lon and id), and a
 * missing one fails only at that final step. Writing emits all twenty-two keys in a fixed order.
 */
package org.tallemex.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Holds no state that changes after construction, so one instance can be reused across readers and
 * writers.
 */
class SearchResultItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchResultItem>() {
    /**
     * The position of each name is the index that selectName returns, and fromJson's when branches
     * depend on that order. Inserting or reordering a name here without renumbering those branches
     * would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "summary", "type", "lat",
        "lon", "id", "icon_url", "detail_url", "show_at_all_zoom_levels", "distance", "duration",
        "is_featured", "featured_category", "preview_image_url", "ttl", "bike_sharing_provider",
        "layer_category", "num_bikes_available", "num_docks_available", "free_bike",
        "allow_overloading", "version")

    /**
     * One adapter instance serves every property of its type. The name given here is passed to
     * Moshi for that lookup, but the same adapter is also used for the other properties of that
     * type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    /**
     * Uses the primitive double type, so JSON null is not accepted as a Double here. The Boolean,
     * Int and Long adapters below use boxed types, so they can return null.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        emptySet(), "lat")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "show_at_all_zoom_levels")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "distance")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "ttl")

    override fun toString(): String = "GeneratedJsonAdapter(SearchResultItem)"

    /**
     * Reads one object and checks the required fields in two places. An explicit JSON null on a
     * required key throws unexpectedNull at once. A required key that is absent throws
     * missingProperty only after endObject. For example, {"type":"poi","lat":1.5,"lon":2.0}
     * reaches the constructor call and then fails on id.
     */
    override fun fromJson(reader: JsonReader): SearchResultItem {
        // Every local starts as null, even for non-null fields, so that a key that never appeared
        // can be told apart from one that did.
        var name: String? = null
        var summary: String? = null
        var type: String? = null
        var lat: Double? = null
        var lon: Double? = null
        var id: String? = null
        var iconUrl: String? = null
        var detailUrl: String? = null
        var showAtAllZoomLevels: Boolean? = null
        var distance: Int? = null
        var duration: Int? = null
        var isFeatured: Boolean? = null
        var featuredCategory: String? = null
        var previewImageUrl: String? = null
        var ttl: Long? = null
        var bikeSharingProvider: String? = null
        var layerCategory: String? = null
        var numBikesAvailable: Int? = null
        var numDocksAvailable: Int? = null
        var freeBike: Boolean? = null
        var allowOverloading: Boolean? = null
        var version: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each branch only assigns, so a duplicated key keeps its last value. For example,
            // "lat":1 followed by "lat":2 yields 2.0.
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> summary = nullableStringAdapter.fromJson(reader)
                // A non-null adapter can still yield null when the JSON value is a literal null,
                // and this elvis turns that case into an error that names the property.
                2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                3 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat",
                    reader)
                4 -> lon = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lon", "lon",
                    reader)
                5 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                6 -> iconUrl = nullableStringAdapter.fromJson(reader)
                7 -> detailUrl = nullableStringAdapter.fromJson(reader)
                8 -> showAtAllZoomLevels = nullableBooleanAdapter.fromJson(reader)
                9 -> distance = nullableIntAdapter.fromJson(reader)
                10 -> duration = nullableIntAdapter.fromJson(reader)
                11 -> isFeatured = nullableBooleanAdapter.fromJson(reader)
                12 -> featuredCategory = nullableStringAdapter.fromJson(reader)
                13 -> previewImageUrl = nullableStringAdapter.fromJson(reader)
                14 -> ttl = nullableLongAdapter.fromJson(reader)
                15 -> bikeSharingProvider = nullableStringAdapter.fromJson(reader)
                16 -> layerCategory = nullableStringAdapter.fromJson(reader)
                17 -> numBikesAvailable = nullableIntAdapter.fromJson(reader)
                18 -> numDocksAvailable = nullableIntAdapter.fromJson(reader)
                19 -> freeBike = nullableBooleanAdapter.fromJson(reader)
                20 -> allowOverloading = nullableBooleanAdapter.fromJson(reader)
                21 -> version = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Has to run before the required-field checks, so the reader leaves the object fully
        // consumed when construction succeeds.
        reader.endObject()
        // Named arguments match snake_case constructor parameters, so a renamed parameter must be
        // changed here as well. Optional fields missing from the JSON are passed as null.
        return SearchResultItem(
            name = name,
            summary = summary,
            type = type ?: throw Util.missingProperty("type", "type", reader),
            lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
            lon = lon ?: throw Util.missingProperty("lon", "lon", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            icon_url = iconUrl,
            detail_url = detailUrl,
            show_at_all_zoom_levels = showAtAllZoomLevels,
            distance = distance,
            duration = duration,
            is_featured = isFeatured,
            featured_category = featuredCategory,
            preview_image_url = previewImageUrl,
            ttl = ttl,
            bike_sharing_provider = bikeSharingProvider,
            layer_category = layerCategory,
            num_bikes_available = numBikesAvailable,
            num_docks_available = numDocksAvailable,
            free_bike = freeBike,
            allow_overloading = allowOverloading,
            version = version
        )
    }

    /**
     * Writes the keys in the same order as the options list. Required fields go through non-null
     * adapters.
     */
    override fun toJson(writer: JsonWriter, value_: SearchResultItem?) {
        // A null item cannot be written as JSON null through this adapter. Callers that need that
        // must use the nullSafe wrapper that the message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null optional values are handed to the writer as null. Whether the key then appears as
        // null or is dropped depends on the writer's serializeNulls setting.
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("summary")
        nullableStringAdapter.toJson(writer, value_.summary)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)
        writer.name("lon")
        doubleAdapter.toJson(writer, value_.lon)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("icon_url")
        nullableStringAdapter.toJson(writer, value_.icon_url)
        writer.name("detail_url")
        nullableStringAdapter.toJson(writer, value_.detail_url)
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
        writer.name("preview_image_url")
        nullableStringAdapter.toJson(writer, value_.preview_image_url)
        writer.name("ttl")
        nullableLongAdapter.toJson(writer, value_.ttl)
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
        nullableStringAdapter.toJson(writer, value_.version)
        // Closes the object that beginObject opened. Each key written in between is paired with
        // exactly one value.
        writer.endObject()
    }
}
