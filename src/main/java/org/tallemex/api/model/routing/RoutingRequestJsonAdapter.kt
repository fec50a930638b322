/*
 * Converts between JSON objects and RoutingRequest values, one object per call. fromJson walks the
 * object's keys through a fixed options table, hands each value to a per-type delegate adapter,
 * and records in a bitmask which defaulted properties appeared. When every defaulted property
 * appeared, it calls the primary constructor; otherwise it looks up the Kotlin default-argument
 * constructor by reflection, caches it in constructorRef and passes the mask so absent properties
 * take their declared defaults. toJson writes all fourteen keys in a fixed order, and both
 * directions share the delegate adapters built when this adapter is constructed.
 */
package org.tallemex.api.model.routing

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
public class RoutingRequestJsonAdapter(moshi: com.squareup.moshi.Moshi) :
    com.squareup.moshi.JsonAdapter<RoutingRequest>() {
    /**
     * Each key's position here is the index selectName returns and the case number in fromJson.
     * For indexes 2 to 13 it also fixes which mask bit (1 shl index) the key clears, so reordering
     * or inserting keys must be mirrored in the when branches, the bit constants and the -16381
     * check.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coordinates",
            "preview", "profile_hint", "bike_profile", "surface_profile", "with_motor",
            "use_shortcuts", "avoid_tram_tracks", "reroute_to_first_coordinates",
            "bike_sharing_providers", "bike_sharing_hire_stations", "bike_sharing_return_stations",
            "use_bike_sharing_hire", "use_bike_sharing_return")

    /**
     * Delegate for the required coordinates list; each element is converted by whatever adapter
     * the Moshi instance supplies for RoutingPoint.
     */
    private val listOfRoutingPointAdapter: com.squareup.moshi.JsonAdapter<List<RoutingPoint>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RoutingPoint::class.java),
            emptySet(), "coordinates")

    /**
     * One adapter on the primitive Boolean type, reused for preview and every flag property below.
     */
    private val booleanAdapter: com.squareup.moshi.JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "preview")

    /**
     * Shared by profile_hint, bike_profile and surface_profile.
     */
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "profile_hint")

    /**
     * Declared nullable because bike_sharing_providers is the one property whose null result
     * fromJson accepts rather than rejects.
     */
    private val nullableSetOfStringAdapter: com.squareup.moshi.JsonAdapter<Set<String>?> =
            moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java),
            emptySet(), "bike_sharing_providers")

    /**
     * Reused for both the hire and the return station lists.
     */
    private val listOfBikeStationAdapter: com.squareup.moshi.JsonAdapter<List<BikeStation>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            BikeStation::class.java), emptySet(), "bike_sharing_hire_stations")

    @Volatile
    private var constructorRef: Constructor<RoutingRequest>? = null

    /**
     * Capacity 36 is exactly the length of the fixed text assembled here.
     */
    public override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("RoutingRequest").append(')') }

    /**
     * Throws if coordinates or preview is absent or if any non-nullable property is JSON null.
     * Unknown keys are skipped, and a repeated key overwrites the earlier value while its mask bit
     * stays cleared.
     */
    public override fun fromJson(reader: JsonReader): org.tallemex.api.model.routing.RoutingRequest {
        // These six start as false rather than null because the default-argument constructor takes
        // primitive booleans and cannot receive null. When the key is absent the placeholder is
        // still passed, but its set mask bit makes the constructor use the declared default
        // instead.
        var with_motor: Boolean? = false
        var avoid_tram_tracks: Boolean? = false
        var reroute_to_first_coordinates: Boolean? = false
        var use_bike_sharing_hire: Boolean? = false
        var use_bike_sharing_return: Boolean? = false
        var use_shortcuts: Boolean? = false
        reader.beginObject()
        // Each cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1
        // The required properties and the reference-typed defaulted ones start null. A null left
        // in a defaulted slot reaches only the reflective constructor, where its still-set mask
        // bit makes that argument ignored.
        var coordinates: List<RoutingPoint>? = null
        var preview: Boolean? = null
        var profile_hint: String? = null
        var bike_profile: String? = null
        var surface_profile: String? = null
        var bike_sharing_providers: Set<String>? = null
        var bike_sharing_hire_stations: List<BikeStation>? = null
        var bike_sharing_return_stations: List<BikeStation>? = null
        // Each pass consumes one name/value pair until the object ends.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means the name is not in options; both the name and its value must be
                    // consumed so the reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // Required properties clear no mask bit; their presence is checked after the loop
                // by the null tests on coordinates and preview.
                0 -> coordinates = listOfRoutingPointAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("coordinates", "coordinates", reader)
                1 -> preview = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("preview", "preview", reader)
                2 -> {
                    profile_hint = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("profile_hint", "profile_hint", reader)
                    // 0x4 is 1 shl 2, matching this key's index in options; each later branch
                    // clears 1 shl its own index the same way.
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    bike_profile = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("bike_profile", "bike_profile", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    surface_profile = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("surface_profile", "surface_profile", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    with_motor = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("with_motor", "with_motor", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    use_shortcuts = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("use_shortcuts", "use_shortcuts", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    avoid_tram_tracks = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("avoid_tram_tracks", "avoid_tram_tracks", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    reroute_to_first_coordinates = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("reroute_to_first_coordinates",
                            "reroute_to_first_coordinates", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    // No null check here: an explicit JSON null is kept as null and still counts
                    // as present, so the constructor receives null rather than the property's
                    // default.
                    bike_sharing_providers = nullableSetOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    bike_sharing_hire_stations = listOfBikeStationAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("bike_sharing_hire_stations",
                            "bike_sharing_hire_stations", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    bike_sharing_return_stations = listOfBikeStationAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("bike_sharing_return_stations",
                            "bike_sharing_return_stations", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    use_bike_sharing_hire = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("use_bike_sharing_hire", "use_bike_sharing_hire", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    use_bike_sharing_return = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("use_bike_sharing_return", "use_bike_sharing_return", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                else -> {
                }
            }
        }
        // The object is closed before construction, so a missing required property is reported
        // only after the whole object has been read.
        reader.endObject()
        // The twelve defaulted properties own bits 0x4 through 0x2000, together 0x3FFC or 16380,
        // and -1 with all of those cleared is the inverse of 16380, which is -16381. If only
        // surface_profile is absent, bit 0x10 stays set, the mask is -16365, and the else branch
        // runs.
        if (mask0 == -16381) {
            // All parameters with defaults are set, so the primary constructor is called directly
            return RoutingRequest(
                coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader),
                preview = preview ?: throw Util.missingProperty("preview", "preview", reader),
                profile_hint = profile_hint as String,
                bike_profile = bike_profile as String,
                surface_profile = surface_profile as String,
                with_motor = with_motor as Boolean,
                use_shortcuts = use_shortcuts as Boolean,
                avoid_tram_tracks = avoid_tram_tracks as Boolean,
                reroute_to_first_coordinates = reroute_to_first_coordinates as Boolean,
                bike_sharing_providers = bike_sharing_providers,
                bike_sharing_hire_stations = bike_sharing_hire_stations as List<BikeStation>,
                bike_sharing_return_stations = bike_sharing_return_stations as List<BikeStation>,
                use_bike_sharing_hire = use_bike_sharing_hire as Boolean,
                use_bike_sharing_return = use_bike_sharing_return as Boolean
            )
        } else {
            // Missing parameters fall back to their defaults through the synthetic constructor
            val localConstructor: Constructor<RoutingRequest> = this.constructorRef
                    ?: RoutingRequest::class.java.getDeclaredConstructor(List::class.java,
                    Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Set::class.java,
                    List::class.java, List::class.java, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask goes in the Int slot after the fourteen values and null fills the marker
            // slot, matching the parameter list looked up above. The argument order must follow
            // the options indexes for the mask bits to line up with the right parameters.
            return localConstructor.newInstance(
                coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader),
                preview ?: throw Util.missingProperty("preview", "preview", reader),
                profile_hint,
                bike_profile,
                surface_profile,
                with_motor,
                use_shortcuts,
                avoid_tram_tracks,
                reroute_to_first_coordinates,
                bike_sharing_providers,
                bike_sharing_hire_stations,
                bike_sharing_return_stations,
                use_bike_sharing_hire,
                use_bike_sharing_return,
                mask0,
                null
            )
        }
    }

    /**
     * Every property is written, including those equal to their defaults, so reading and then
     * writing an object does not preserve which keys were absent; a null value is rejected up
     * front.
     */
    public override fun toJson(writer: JsonWriter, `value_`: org.tallemex.api.model.routing.RoutingRequest?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coordinates")
        listOfRoutingPointAdapter.toJson(writer, `value_`.coordinates)
        writer.name("preview")
        booleanAdapter.toJson(writer, `value_`.preview)
        writer.name("profile_hint")
        stringAdapter.toJson(writer, `value_`.profile_hint)
        writer.name("bike_profile")
        stringAdapter.toJson(writer, `value_`.bike_profile)
        writer.name("surface_profile")
        stringAdapter.toJson(writer, `value_`.surface_profile)
        writer.name("with_motor")
        booleanAdapter.toJson(writer, `value_`.with_motor)
        writer.name("use_shortcuts")
        booleanAdapter.toJson(writer, `value_`.use_shortcuts)
        writer.name("avoid_tram_tracks")
        booleanAdapter.toJson(writer, `value_`.avoid_tram_tracks)
        writer.name("reroute_to_first_coordinates")
        booleanAdapter.toJson(writer, `value_`.reroute_to_first_coordinates)
        writer.name("bike_sharing_providers")
        // Unlike every other property written here, the providers set may be null; it goes to the
        // nullable set adapter unchanged.
        nullableSetOfStringAdapter.toJson(writer, `value_`.bike_sharing_providers)
        writer.name("bike_sharing_hire_stations")
        listOfBikeStationAdapter.toJson(writer, `value_`.bike_sharing_hire_stations)
        writer.name("bike_sharing_return_stations")
        listOfBikeStationAdapter.toJson(writer, `value_`.bike_sharing_return_stations)
        writer.name("use_bike_sharing_hire")
        booleanAdapter.toJson(writer, `value_`.use_bike_sharing_hire)
        writer.name("use_bike_sharing_return")
        booleanAdapter.toJson(writer, `value_`.use_bike_sharing_return)
        writer.endObject()
    }
}
