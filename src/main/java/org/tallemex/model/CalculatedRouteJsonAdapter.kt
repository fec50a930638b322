/*
 * Converts CalculatedRoute objects to and from JSON objects with Moshi, passing each property to a
 * per-type adapter built once in the constructor. Reading matches keys by their position in
 * options, keeps each value in a local, and records in the flags bitmask which of the four
 * defaulted properties appeared: stops, the two bike-sharing stations and routingPartSummaries.
 * When all four appear, the primary constructor is called directly. Otherwise a reflective
 * constructor that fills defaults is looked up once, cached in constructorRef and invoked with the
 * mask.
 */
package org.tallemex.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CalculatedRouteJsonAdapter(moshi: Moshi) : JsonAdapter<CalculatedRoute>() {
    /**
     * selectName returns a key's index in this list, so this order must match the branch numbers
     * in fromJson, or values land in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pointsAsJson",
            "distance", "duration", "profile", "elevationGain", "elevationLoss", "binary", "stops",
            "routingVersion", "bikeSharingPickup", "bikeSharingReturn", "routingPartSummaries")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "pointsAsJson")

    /**
     * Primitive int adapter shared by distance, duration, elevationGain and elevationLoss; the
     * last argument only names the property in Moshi's error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "distance")

    private val routingStopListAdapter: JsonAdapter<List<RoutingStop>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
                    RoutingStop::class.java), emptySet(), "stops")

    /**
     * Nullable and shared by both bike-sharing properties, so a JSON null is accepted for them.
     */
    private val bikeSharingStationAdapter: JsonAdapter<BikeSharingStation?> =
            moshi.adapter(BikeSharingStation::class.java, emptySet(), "bikeSharingPickup")

    private val routingPartSummariesAdapter: JsonAdapter<RoutingPartSummaries?> =
            moshi.adapter(RoutingPartSummaries::class.java, emptySet(), "routingPartSummaries")

    /**
     * Volatile so a constructor cached by one thread is seen by others; concurrent first calls may
     * each look it up before one is stored.
     */
    @Volatile
    private var constructorRef: Constructor<CalculatedRoute>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CalculatedRoute)"

    override fun fromJson(reader: JsonReader): CalculatedRoute {
        reader.beginObject()
        // All bits start set; reading a defaulted property clears the bit at its constructor
        // position, so a bit still set means use the default.
        var flags = -1
        var pointsAsJson: String? = null
        var distance: Int? = null
        var duration: Int? = null
        var profile: String? = null
        var elevationGain: Int? = null
        var elevationLoss: Int? = null
        var binary: String? = null
        var stops: List<RoutingStop>? = null
        var routingVersion: String? = null
        var bikeSharingPickup: BikeSharingStation? = null
        var bikeSharingReturn: BikeSharingStation? = null
        var routingPartSummaries: RoutingPartSummaries? = null
        // A repeated key keeps its last value, since each branch overwrites the local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required property throws at once; absent keys are only
                    // detected after the loop.
                    pointsAsJson = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "pointsAsJson", "pointsAsJson", reader)
                }
                1 -> {
                    distance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distance",
                            "distance", reader)
                }
                2 -> {
                    duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
                }
                3 -> {
                    profile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profile", "profile", reader)
                }
                4 -> {
                    elevationGain = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("elevationGain", "elevationGain", reader)
                }
                5 -> {
                    elevationLoss = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("elevationLoss", "elevationLoss", reader)
                }
                6 -> {
                    binary = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("binary", "binary", reader)
                }
                7 -> {
                    stops = routingStopListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stops", "stops", reader)
                    // Bit 7 is stops' zero-based constructor position, and it is cleared only
                    // after a non-null list is stored.
                    flags = flags and (128.inv())
                }
                8 -> {
                    routingVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("routingVersion", "routingVersion", reader)
                }
                9 -> {
                    // An explicit null still clears the bit, so it overrides the default instead
                    // of falling back to it.
                    bikeSharingPickup = bikeSharingStationAdapter.fromJson(reader)
                    flags = flags and (512.inv())
                }
                10 -> {
                    bikeSharingReturn = bikeSharingStationAdapter.fromJson(reader)
                    flags = flags and (1024.inv())
                }
                11 -> {
                    routingPartSummaries = routingPartSummariesAdapter.fromJson(reader)
                    flags = flags and (2048.inv())
                }
            }
        }
        reader.endObject()
        // -1 with bits 128, 512, 1024 and 2048 cleared is -1 - 3712 = -3713, so all four defaulted
        // properties were read. If only stops was read, flags is -129 and the reflective path
        // runs.
        if (flags == -3713) {
            // Absent required properties throw missingProperty. stops needs no null check because
            // reaching this branch means bit 7 was cleared, which happens only after a non-null
            // assignment.
            return CalculatedRoute(pointsAsJson ?: throw Util.missingProperty("pointsAsJson",
                    "pointsAsJson", reader), distance ?: throw Util.missingProperty("distance",
                    "distance", reader), duration ?: throw Util.missingProperty("duration",
                    "duration", reader), profile ?: throw Util.missingProperty("profile",
                    "profile", reader), elevationGain ?: throw Util.missingProperty(
                    "elevationGain", "elevationGain", reader), elevationLoss ?: throw
            Util.missingProperty("elevationLoss", "elevationLoss", reader), binary ?:
                    throw Util.missingProperty("binary", "binary", reader),
                    @Suppress("UNCHECKED_CAST") (stops as MutableList<RoutingStop>),
                    routingVersion ?: throw Util.missingProperty("routingVersion",
                            "routingVersion", reader), bikeSharingPickup, bikeSharingReturn,
                    routingPartSummaries)
        } else {
            // The lookup lists the twelve property types, then the int mask and the marker type;
            // they must match CalculatedRoute's declaration exactly, or getDeclaredConstructor
            // throws.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
            CalculatedRoute::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    List::class.java, String::class.java, BikeSharingStation::class.java,
                    BikeSharingStation::class.java, RoutingPartSummaries::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            // Where the bit in flags is still set, the constructor replaces the passed null with
            // the default; the trailing null fills the marker slot.
            val result = localConstructor.newInstance(pointsAsJson ?:
                    throw Util.missingProperty("pointsAsJson", "pointsAsJson", reader),
                    distance ?: throw Util.missingProperty("distance", "distance", reader),
                    duration ?: throw Util.missingProperty("duration", "duration", reader),
                    profile ?: throw Util.missingProperty("profile", "profile", reader),
                    elevationGain ?: throw Util.missingProperty("elevationGain", "elevationGain",
                            reader), elevationLoss ?: throw Util.missingProperty("elevationLoss",
                    "elevationLoss", reader), binary ?: throw Util.missingProperty("binary",
                    "binary", reader), stops,
                    routingVersion ?: throw Util.missingProperty("routingVersion",
                            "routingVersion", reader), bikeSharingPickup, bikeSharingReturn,
                    routingPartSummaries, flags, null)
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value_: CalculatedRoute?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name is written, including null stations and summaries; whether those nulls reach
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("pointsAsJson")
        stringAdapter.toJson(writer, value_.pointsAsJson)
        writer.name("distance")
        intAdapter.toJson(writer, value_.distance)
        writer.name("duration")
        intAdapter.toJson(writer, value_.duration)
        writer.name("profile")
        stringAdapter.toJson(writer, value_.profile)
        writer.name("elevationGain")
        intAdapter.toJson(writer, value_.elevationGain)
        writer.name("elevationLoss")
        intAdapter.toJson(writer, value_.elevationLoss)
        writer.name("binary")
        stringAdapter.toJson(writer, value_.binary)
        writer.name("stops")
        routingStopListAdapter.toJson(writer, value_.stops)
        writer.name("routingVersion")
        stringAdapter.toJson(writer, value_.routingVersion)
        writer.name("bikeSharingPickup")
        bikeSharingStationAdapter.toJson(writer, value_.bikeSharingPickup)
        writer.name("bikeSharingReturn")
        bikeSharingStationAdapter.toJson(writer, value_.bikeSharingReturn)
        writer.name("routingPartSummaries")
        routingPartSummariesAdapter.toJson(writer, value_.routingPartSummaries)
        writer.endObject()
    }
}
