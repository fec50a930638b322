/*
 * Converts CustomRouteOptions to and from JSON with Moshi. Reading walks the object once and
 * matches each key against a fixed name table to choose the field. Values are handed to list,
 * string and boolean adapters that are built once from the supplied Moshi instance. The data class
 * is built only after the object closes and all seven keys have been seen. Writing emits the same
 * seven keys in the same fixed order.
 */
package org.tallemex.api.model.routing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CustomRouteOptionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomRouteOptions>() {

    /**
     * The position of each name here is the index selectName returns, so this order must stay in
     * step with branches 0 to 6 in fromJson; reordering one name would put its value into the
     * wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coordinates",
            "profile_hint",
            "surface_profile",
            "avoid_tram_tracks",
            "with_motor",
            "use_shortcuts",
            "reroute_to_first_coordinates")

    private val listOfRoutingPointAdapter: JsonAdapter<List<RoutingPoint>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RoutingPoint::class.java),
            emptySet(), "coordinates")

    /**
     * One string adapter serves both profile_hint and surface_profile, even though it is looked up
     * under profile_hint's name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "profile_hint")

    /**
     * Shared by all four boolean fields, so a change to how booleans are read affects each of
     * them.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "avoid_tram_tracks")

    override fun toString(): String = "GeneratedJsonAdapter(CustomRouteOptions)"

    override fun fromJson(reader: JsonReader): CustomRouteOptions {
        // Each local starts null, so a value still null after the loop means its key never
        // appeared. For example, a body without with_motor reaches the constructor with with_motor
        // null and fails with missingProperty.
        var coordinates: List<RoutingPoint>? = null
        var profile_hint: String? = null
        var surface_profile: String? = null
        var avoid_tram_tracks: Boolean? = null
        var with_motor: Boolean? = null
        var use_shortcuts: Boolean? = null
        var reroute_to_first_coordinates: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If a key repeats, each occurrence overwrites the previous one, so the last
                    // value wins.
                    coordinates = listOfRoutingPointAdapter.fromJson(reader)
                    if (coordinates == null) {
                        // An explicit JSON null is rejected here, at the reader's current path, so
                        // it is not confused with an absent key later.
                        throw Util.unexpectedNull("coordinates", "coordinates", reader)
                    }
                }
                1 -> {
                    profile_hint = stringAdapter.fromJson(reader)
                    if (profile_hint == null) {
                        throw Util.unexpectedNull("profile_hint", "profile_hint", reader)
                    }
                }
                2 -> {
                    surface_profile = stringAdapter.fromJson(reader)
                    if (surface_profile == null) {
                        throw Util.unexpectedNull("surface_profile", "surface_profile", reader)
                    }
                }
                3 -> {
                    avoid_tram_tracks = booleanAdapter.fromJson(reader)
                    if (avoid_tram_tracks == null) {
                        throw Util.unexpectedNull("avoid_tram_tracks", "avoid_tram_tracks", reader)
                    }
                }
                4 -> {
                    with_motor = booleanAdapter.fromJson(reader)
                    if (with_motor == null) {
                        throw Util.unexpectedNull("with_motor", "with_motor", reader)
                    }
                }
                5 -> {
                    use_shortcuts = booleanAdapter.fromJson(reader)
                    if (use_shortcuts == null) {
                        throw Util.unexpectedNull("use_shortcuts", "use_shortcuts", reader)
                    }
                }
                6 -> {
                    reroute_to_first_coordinates = booleanAdapter.fromJson(reader)
                    if (reroute_to_first_coordinates == null) {
                        throw Util.unexpectedNull("reroute_to_first_coordinates",
                                "reroute_to_first_coordinates",
                                reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader at the next key, so
                    // extra keys are ignored instead of failing the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is required. The first null in declaration order throws missingProperty, so
        // only one absent key is reported even when several are missing.
        return CustomRouteOptions(
                coordinates = coordinates ?: throw Util.missingProperty("coordinates",
            "coordinates", reader),
                profile_hint = profile_hint ?: throw Util.missingProperty("profile_hint",
            "profile_hint", reader),
                surface_profile = surface_profile ?: throw Util.missingProperty("surface_profile",
            "surface_profile", reader),
                avoid_tram_tracks = avoid_tram_tracks ?: throw Util.missingProperty("avoid_tram_tracks",
            "avoid_tram_tracks", reader),
                with_motor = with_motor ?: throw Util.missingProperty("with_motor", "with_motor",
            reader),
                use_shortcuts = use_shortcuts ?: throw Util.missingProperty("use_shortcuts",
            "use_shortcuts", reader),
                reroute_to_first_coordinates =
                reroute_to_first_coordinates ?: throw Util.missingProperty(
                "reroute_to_first_coordinates", "reroute_to_first_coordinates",
            reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CustomRouteOptions?) {
        // Nullability is left to nullSafe(), which writes null itself without calling this method.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are always written, in the table's order, because none of the properties
        // can be null.
        writer.beginObject()
        writer.name("coordinates")
        listOfRoutingPointAdapter.toJson(writer, value_.coordinates)
        writer.name("profile_hint")
        stringAdapter.toJson(writer, value_.profile_hint)
        writer.name("surface_profile")
        stringAdapter.toJson(writer, value_.surface_profile)
        writer.name("avoid_tram_tracks")
        booleanAdapter.toJson(writer, value_.avoid_tram_tracks)
        writer.name("with_motor")
        booleanAdapter.toJson(writer, value_.with_motor)
        writer.name("use_shortcuts")
        booleanAdapter.toJson(writer, value_.use_shortcuts)
        writer.name("reroute_to_first_coordinates")
        booleanAdapter.toJson(writer, value_.reroute_to_first_coordinates)
        writer.endObject()
    }
}
