/*
 * Converts between JSON objects and CustomRouteResponse values using one child adapter per
 * property type, each fetched once from the Moshi instance at construction and reused on every
 * call. Reading matches each key against the options table by index and fills a nullable local per
 * property. It builds the object only after the whole JSON object is consumed. Writing emits the
 * nine keys in a fixed order, and when reading, every one of the nine properties is required and
 * may not be JSON null.
 */
package org.tallemex.api.model.routing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

/**
 * A [JsonAdapter] for [CustomRouteResponse].
 *
 * @param moshi The [Moshi] instance used to look up the adapters for the properties.
 */
class CustomRouteResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CustomRouteResponse>() {
  /**
   * The index order here is what the when branches in fromJson rely on: position 0 is uuid and
   * position 8 is route, so adding or reordering a key means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "name_version",
      "modification_time", "routing", "routing_version", "version", "preview_image_url", "route")

  /**
   * Shared by all six String properties, even though it is looked up under the uuid name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "modification_time")

  private val customRouteOptionsAdapter: JsonAdapter<CustomRouteOptions> =
      moshi.adapter(CustomRouteOptions::class.java, emptySet(), "routing")

  private val routingResponseAdapter: JsonAdapter<RoutingResponse> =
      moshi.adapter(RoutingResponse::class.java, emptySet(), "route")

  /**
   * Capacity 41 is the exact length of the result: 21 characters for the prefix, 19 for the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CustomRouteResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): CustomRouteResponse {
    reader.beginObject()
    var uuid: String? = null
    var name: String? = null
    var nameVersion: String? = null
    var modificationTime: Date? = null
    var routing: CustomRouteOptions? = null
    var routingVersion: String? = null
    var version: String? = null
    var previewImageUrl: String? = null
    var route: RoutingResponse? = null
    // Keys may arrive in any order, and a key that appears twice keeps its last value. A JSON null
    // for any known key fails at once instead of being stored.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> nameVersion = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("name_version", "name_version", reader)
        3 -> modificationTime = dateAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("modification_time", "modification_time", reader)
        4 -> routing = customRouteOptionsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("routing", "routing", reader)
        5 -> routingVersion = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("routing_version", "routing_version", reader)
        6 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        7 -> previewImageUrl = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("preview_image_url", "preview_image_url", reader)
        8 -> route = routingResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("route",
            "route", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unconsumed, so the name is skipped first and then
          // its value, which may be a whole nested object or array.
          reader.skipValue()
        }
      }
    }
    // Required-property checks run only after the object is closed, so a missing key is reported
    // once the whole object is read, while a null value is reported at its key.
    reader.endObject()
    return CustomRouteResponse(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        name_version = nameVersion ?: throw Util.missingProperty("name_version", "name_version",
            reader),
        modification_time = modificationTime ?: throw
            Util.missingProperty("modification_time", "modification_time", reader),
        routing = routing ?: throw Util.missingProperty("routing", "routing", reader),
        routing_version = routingVersion ?: throw Util.missingProperty("routing_version",
            "routing_version", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader),
        preview_image_url = previewImageUrl ?: throw
            Util.missingProperty("preview_image_url", "preview_image_url", reader),
        route = route ?: throw Util.missingProperty("route", "route", reader)
    )
  }

  /**
   * A null value is refused instead of being written as JSON null, and the message points callers
   * to nullSafe(). The output key order is fixed and matches the options table, whatever order the
   * input had.
   */
  override fun toJson(writer: JsonWriter, value_: CustomRouteResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("name_version")
    stringAdapter.toJson(writer, value_.name_version)
    writer.name("modification_time")
    dateAdapter.toJson(writer, value_.modification_time)
    writer.name("routing")
    customRouteOptionsAdapter.toJson(writer, value_.routing)
    writer.name("routing_version")
    stringAdapter.toJson(writer, value_.routing_version)
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.name("preview_image_url")
    stringAdapter.toJson(writer, value_.preview_image_url)
    writer.name("route")
    routingResponseAdapter.toJson(writer, value_.route)
    writer.endObject()
  }
}
