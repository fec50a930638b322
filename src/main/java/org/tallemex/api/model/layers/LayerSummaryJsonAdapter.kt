/*
 * Converts LayerSummary objects to and from JSON objects with Moshi, matching fields by their
 * snake_case JSON names. The constructor fetches one delegate adapter per field type from the
 * given Moshi instance, and fromJson and toJson both reuse them. fromJson gathers each field into
 * a nullable local and builds the LayerSummary only once the whole object has been read. As a
 * result, a required field that is absent fails only at the end, while one that is explicitly null
 * fails as soon as it is read.
 */
package org.tallemex.api.model.layers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class LayerSummaryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LayerSummary>() {
  /**
   * selectName returns an index into this list, so fromJson's when branches depend on this exact
   * order: "id" is 0 and "min_zoom" is 11. Inserting or reordering a name means renumbering those
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
      "geographic_area", "icon_url", "display_automatically", "type", "detail_url", "version",
      "layer_category_items", "ttl", "min_zoom")

  /**
   * Shared by all five required string fields (id, name, icon_url, type, version); the trailing
   * name only labels the adapter for Moshi's error reporting.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description")

  /**
   * The primitive Boolean type is requested here, whereas ttl and min_zoom below use boxed types
   * so that a JSON null maps to a null property.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "display_automatically")

  /**
   * Built as a parameterized List<LayerCategoryItem> type so Moshi resolves the element adapter
   * for LayerCategoryItem.
   */
  private val nullableListOfLayerCategoryItemAdapter:
      JsonAdapter<List<LayerCategoryItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LayerCategoryItem::class.java),
          emptySet(), "layer_category_items")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "ttl")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "min_zoom")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("LayerSummary").append(')') }

  /**
   * A JSON null for a required field throws unexpectedNull immediately, and an absent required key
   * throws missingProperty after endObject. Optional fields stay null in both cases. A repeated
   * key keeps its last value, because each branch simply overwrites its local.
   */
  override fun fromJson(reader: JsonReader): LayerSummary {
    reader.beginObject()
    var id: String? = null
    var name: String? = null
    var description: String? = null
    var geographicArea: String? = null
    var iconUrl: String? = null
    var displayAutomatically: Boolean? = null
    var type: String? = null
    var detailUrl: String? = null
    var version: String? = null
    var layerCategoryItems: List<LayerCategoryItem>? = null
    var ttl: Long? = null
    var minZoom: Float? = null
    while (reader.hasNext()) {
      // -1 means the name is not in options.
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> geographicArea = nullableStringAdapter.fromJson(reader)
        4 -> {
          iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon_url",
              "icon_url", reader)
        }
        5 -> {
          displayAutomatically = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("display_automatically", "display_automatically", reader)
        }
        6 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        7 -> detailUrl = nullableStringAdapter.fromJson(reader)
        8 -> {
          version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
              "version", reader)
        }
        9 -> layerCategoryItems = nullableListOfLayerCategoryItemAdapter.fromJson(reader)
        10 -> ttl = nullableLongAdapter.fromJson(reader)
        11 -> minZoom = nullableFloatAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader at the next name, or at the
          // end of the object.
          reader.skipValue()
        }
      }
    }
    // The object must be closed before construction, so a missing-property error is reported only
    // after every key has been seen.
    reader.endObject()
    // Optional fields are passed through as read, including null when absent.
    return LayerSummary(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description,
        geographic_area = geographicArea,
        icon_url = iconUrl ?: throw Util.missingProperty("icon_url", "icon_url", reader),
        display_automatically = displayAutomatically ?: throw
            Util.missingProperty("display_automatically", "display_automatically", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        detail_url = detailUrl,
        version = version ?: throw Util.missingProperty("version", "version", reader),
        layer_category_items = layerCategoryItems,
        ttl = ttl,
        min_zoom = minZoom
    )
  }

  /**
   * Writes all twelve names in options order. Null optional values go to the nullable adapters
   * rather than being skipped here, so whether those keys appear depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: LayerSummary?) {
    // Only a non-null LayerSummary can be written; callers with possibly null values must wrap
    // this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("geographic_area")
    nullableStringAdapter.toJson(writer, value_.geographic_area)
    writer.name("icon_url")
    stringAdapter.toJson(writer, value_.icon_url)
    writer.name("display_automatically")
    booleanAdapter.toJson(writer, value_.display_automatically)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("detail_url")
    nullableStringAdapter.toJson(writer, value_.detail_url)
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.name("layer_category_items")
    nullableListOfLayerCategoryItemAdapter.toJson(writer, value_.layer_category_items)
    writer.name("ttl")
    nullableLongAdapter.toJson(writer, value_.ttl)
    writer.name("min_zoom")
    nullableFloatAdapter.toJson(writer, value_.min_zoom)
    writer.endObject()
  }
}
