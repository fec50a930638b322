/*
 * Converts RoutingResponse to and from a JSON object with Moshi, handing each value to a per-type
 * adapter taken from the Moshi instance at construction. fromJson walks the object's keys once and
 * matches each against the options table by index, storing the decoded value in a local slot. It
 * builds the response only after the object is closed, so keys may arrive in any order. Nine
 * properties are mandatory and fail both when null and when absent, while the other five accept
 * either. toJson writes all fourteen keys in one fixed order.
 */
package org.tallemex.api.model.routing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RoutingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RoutingResponse>() {

    /**
     * Key table whose positions are the indices that selectName returns in fromJson. Inserting or
     * reordering a name here shifts every when branch, so both must change together. For example,
     * "map_version" is eighth in the list, so it comes back as 7.
     */
    private val options = JsonReader.Options.of(
        "binary",
        "distance_in_meters",
        "estimated_duration_in_seconds",
        "total_climb_m",
        "total_descent_m",
        "routing_version",
        "map_timestamp",
        "map_version",
        "profile",
        "parts",
        "route",
        "preview",
        "bike_sharing_hire",
        "bike_sharing_return",
    )

    override fun toString(): String = "GeneratedJsonAdapter(RoutingResponse)"

    /**
     * Reads one JSON object; the reader must be positioned at its start or beginObject throws. On
     * return the reader sits just past the closing brace.
     */
    override fun fromJson(reader: JsonReader): RoutingResponse {
        reader.beginObject()

        // Null here means the key has not been seen yet. The required values are checked after the
        // loop, and a key repeated in the input overwrites the earlier value.
        var binary: String? = null
        var distance_in_meters: Int? = null
        var estimated_duration_in_seconds: Int? = null
        var total_climb_m: Float? = null
        var total_descent_m: Float? = null
        var routing_version: String? = null
        var map_timestamp: String? = null
        var map_version: Int? = null
        var profile: String? = null
        var parts: List<RoutingPart>? = null
        var route: Map<String, Any>? = null
        var preview: Boolean? = null
        var bike_sharing_hire: BikeStation? = null
        var bike_sharing_return: BikeStation? = null

        while (reader.hasNext()) {
            // selectName returns -1 without consuming a key that is not listed in options, which
            // is why the -1 branch calls skipName before skipValue.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required key throws at once via unexpectedNull,
                    // separate from the missing-key error raised after the loop.
                    binary = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("binary", "binary", reader)
                }
                1 -> {
                    // The primitive int adapter rejects a fractional value such as 12.5 instead of
                    // rounding it.
                    distance_in_meters = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("distance_in_meters", "distance_in_meters", reader)
                }
                2 -> {
                    estimated_duration_in_seconds = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "estimated_duration_in_seconds",
                            "estimated_duration_in_seconds",
                            reader,
                        )
                }
                3 -> {
                    total_climb_m = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("total_climb_m", "total_climb_m", reader)
                }
                4 -> {
                    total_descent_m = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("total_descent_m", "total_descent_m", reader)
                }
                5 -> {
                    routing_version = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("routing_version", "routing_version", reader)
                }
                6 -> {
                    map_timestamp = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("map_timestamp", "map_timestamp", reader)
                }
                7 -> {
                    map_version = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("map_version", "map_version", reader)
                }
                8 -> {
                    profile = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("profile", "profile", reader)
                }
                9 -> {
                    // For nullable fields, a JSON null and an absent key both leave null, and
                    // neither raises an error.
                    parts = nullableListOfRoutingPartAdapter.fromJson(reader)
                }
                10 -> {
                    // Values inside this map come from Moshi's Object handling, so JSON numbers
                    // arrive as Double: 3 becomes 3.0.
                    route = nullableMapOfStringAnyAdapter.fromJson(reader)
                }
                11 -> {
                    preview = nullableBooleanAdapter.fromJson(reader)
                }
                12 -> {
                    bike_sharing_hire = nullableBikeStationAdapter.fromJson(reader)
                }
                13 -> {
                    bike_sharing_return = nullableBikeStationAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, so an unknown key holding a nested
                    // object or array is dropped in one step.
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, which is where hasNext turns false and ends the
        // loop.
        reader.endObject()

        // Required properties must be present; nullable ones pass through as null.
        return RoutingResponse(
            binary ?: throw Util.missingProperty("binary", "binary", reader),
            distance_in_meters
                ?: throw Util.missingProperty("distance_in_meters", "distance_in_meters", reader),
            estimated_duration_in_seconds ?: throw Util.missingProperty(
                "estimated_duration_in_seconds",
                "estimated_duration_in_seconds",
                reader,
            ),
            total_climb_m ?: throw Util.missingProperty("total_climb_m", "total_climb_m", reader),
            total_descent_m ?: throw Util.missingProperty("total_descent_m", "total_descent_m", reader),
            routing_version ?: throw Util.missingProperty("routing_version", "routing_version", reader),
            map_timestamp ?: throw Util.missingProperty("map_timestamp", "map_timestamp", reader),
            map_version ?: throw Util.missingProperty("map_version", "map_version", reader),
            profile ?: throw Util.missingProperty("profile", "profile", reader),
            parts,
            route,
            preview,
            bike_sharing_hire,
            bike_sharing_return,
        )
    }

    /**
     * Writes every key in a fixed order whatever the values are. A null nullable field is still
     * passed to the writer, which by Moshi's default drops that name and value unless
     * serializeNulls is enabled.
     */
    override fun toJson(writer: JsonWriter, value_: RoutingResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("binary")
        stringAdapter.toJson(writer, value_.binary)
        writer.name("distance_in_meters")
        intAdapter.toJson(writer, value_.distance_in_meters)
        writer.name("estimated_duration_in_seconds")
        intAdapter.toJson(writer, value_.estimated_duration_in_seconds)
        writer.name("total_climb_m")
        floatAdapter.toJson(writer, value_.total_climb_m)
        writer.name("total_descent_m")
        floatAdapter.toJson(writer, value_.total_descent_m)
        writer.name("routing_version")
        stringAdapter.toJson(writer, value_.routing_version)
        writer.name("map_timestamp")
        stringAdapter.toJson(writer, value_.map_timestamp)
        writer.name("map_version")
        intAdapter.toJson(writer, value_.map_version)
        writer.name("profile")
        stringAdapter.toJson(writer, value_.profile)
        writer.name("parts")
        nullableListOfRoutingPartAdapter.toJson(writer, value_.parts)
        writer.name("route")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.route)
        writer.name("preview")
        nullableBooleanAdapter.toJson(writer, value_.preview)
        writer.name("bike_sharing_hire")
        nullableBikeStationAdapter.toJson(writer, value_.bike_sharing_hire)
        writer.name("bike_sharing_return")
        nullableBikeStationAdapter.toJson(writer, value_.bike_sharing_return)
        writer.endObject()
    }

    /**
     * Property initializers run in declaration order during construction, so every adapter exists
     * before fromJson or toJson can be called, even though they are declared below those methods.
     * This one is shared by the four String properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "binary")

    /**
     * The primitive type gives a non-null int adapter, shared by distance_in_meters,
     * estimated_duration_in_seconds and map_version.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "distance_in_meters")

    /**
     * Shared by total_climb_m and total_descent_m.
     */
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "total_climb_m")

    /**
     * Types.newParameterizedType builds the List<RoutingPart> type at runtime, so Moshi can supply
     * a list adapter whose elements use the RoutingPart adapter.
     */
    private val nullableListOfRoutingPartAdapter: JsonAdapter<List<RoutingPart>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RoutingPart::class.java,
            ),
            emptySet(),
            "parts",
        )

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java,
            ),
            emptySet(),
            "route",
        )

    /**
     * The boxed Boolean type gives an adapter that reads and writes null, which the primitive one
     * would not.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "preview")

    /**
     * One adapter serves both bike_sharing_hire and bike_sharing_return.
     */
    private val nullableBikeStationAdapter: JsonAdapter<BikeStation> =
        moshi.adapter(BikeStation::class.java, emptySet(), "bike_sharing_hire")
}
