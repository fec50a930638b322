/*
 * Converts CustomRoute objects to and from JSON objects with seven keys. Reading walks the keys
 * once and routes each value through the adapter for its type into a nullable local. Only uuid and
 * routing are required. Both are rejected if null, and checked again for presence after the object
 * closes. The other five may be null or absent. Writing emits all seven keys in a fixed order, and
 * hands the nested routing object and the timestamp to adapters taken from the supplied Moshi
 * instance.
 */
package org.tallemex.api.model.routing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class CustomRouteJsonAdapter(moshi: Moshi) : JsonAdapter<CustomRoute>() {
    /**
     * The positions in this list are the indexes the when in fromJson switches on. Reordering one
     * without the other would send values to the wrong fields.
     */
    private val options: JsonReader.Options =
            JsonReader
                    .Options
                    .of("uuid",
                        "name",
                        "name_version",
                        "routing",
                        "routing_version",
                        "version",
                        "client_timestamp")

    /**
     * This adapter is used only for uuid, the one required string.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * The shared adapter for name, name_version, routing_version and version, all of which may be
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The nested routing object is parsed and written by whatever adapter Moshi provides for
     * CustomRouteOptions.
     */
    private val customRouteOptionsAdapter: JsonAdapter<CustomRouteOptions> =
            moshi.adapter(CustomRouteOptions::class.java, emptySet(), "routing")

    /**
     * The adapter is looked up on the supplied Moshi instance, so the timestamp's JSON form
     * depends on the adapter registered there for Date.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> =
            moshi.adapter(Date::class.java, emptySet(), "client_timestamp")

    override fun toString(): String =
            buildString(33) {
                append("GeneratedJsonAdapter(").append("CustomRoute").append(')')
            }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): CustomRoute {
        var uuid: String? = null
        var name: String? = null
        var name_version: String? = null
        var routing: CustomRouteOptions? = null
        var routing_version: String? = null
        var version: String? = null
        var client_timestamp: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // uuid
                    uuid = stringAdapter.fromJson(reader)
                    // A null uuid fails immediately. A uuid that is missing altogether is only
                    // detected when the route is built.
                    if (uuid == null) {
                        throw Util.unexpectedNull("uuid", "uuid", reader)
                    }
                }
                1 -> {
                    // name
                    name = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    // name_version
                    name_version = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    // routing
                    routing = customRouteOptionsAdapter.fromJson(reader)
                    // Routing is required just like uuid, so a null nested object is refused here.
                    if (routing == null) {
                        throw Util.unexpectedNull("routing", "routing", reader)
                    }
                }
                4 -> {
                    // routing_version
                    routing_version = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    // version
                    version = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    // client_timestamp
                    client_timestamp = nullableDateAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown key's value is skipped too, so the reader stays aligned and
                    // extra fields are ignored.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the required checks run, so the reader is past the closing
        // brace when a missing field throws.
        reader.endObject()
        // For example, {"uuid":"a","routing":{...}} succeeds with the five optional fields null,
        // while omitting routing throws a missing-property error.
        return CustomRoute(
                uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                name = name,
                name_version = name_version,
                routing = routing ?: throw Util.missingProperty("routing", "routing", reader),
                routing_version = routing_version,
                version = version,
                client_timestamp = client_timestamp
        )
    }

    override fun toJson(writer: JsonWriter, value_: CustomRoute?) {
        // Only a non-null route can be written by this method.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in declaration order, whatever order they arrived in.
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("name_version")
        nullableStringAdapter.toJson(writer, value_.name_version)
        writer.name("routing")
        customRouteOptionsAdapter.toJson(writer, value_.routing)
        writer.name("routing_version")
        nullableStringAdapter.toJson(writer, value_.routing_version)
        writer.name("version")
        nullableStringAdapter.toJson(writer, value_.version)
        writer.name("client_timestamp")
        // The timestamp may be null and is passed to the Date adapter unchanged.
        nullableDateAdapter.toJson(writer, value_.client_timestamp)
        writer.endObject()
    }
}
