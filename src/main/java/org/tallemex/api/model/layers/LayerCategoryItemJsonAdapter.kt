/*
 * Converts LayerCategoryItem to and from JSON objects with Moshi, pairing each snake_case key with
 * a constructor parameter. fromJson reads the object in one pass and hands each known key to a
 * delegate adapter chosen by the key's position in options. It then builds the item, throwing when
 * a required key was absent. toJson writes all nine keys in a fixed order, with the two optional
 * ones included. The items key recurses through a list adapter whose elements are
 * LayerCategoryItem, so nested categories are parsed the same way.
 */
package org.tallemex.api.model.layers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LayerCategoryItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LayerCategoryItem>() {
    /**
     * The order of these names fixes the index selectName returns, which the when branches in
     * fromJson match (for example "index" is 5), so reordering this list without renumbering the
     * branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "image_url", "title", "layer_category_property_value", "show_in_legend", "index", "items", "bike_sharing_provider", "bike_sharing_branding_color")
    /**
     * A single String adapter serves all four required string keys: id, image_url, title and
     * layer_category_property_value.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "show_in_legend")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "index")
    private val listOfLayerCategoryItemAdapter: JsonAdapter<List<LayerCategoryItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, LayerCategoryItem::class.java), emptySet(), "items")
    /**
     * Used only for the two optional keys, which may hold JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "bike_sharing_provider")

    /**
     * The capacity hint of 39 is the length of the built text,
     * "GeneratedJsonAdapter(LayerCategoryItem)".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("LayerCategoryItem").append(')')
    }

    override fun fromJson(reader: JsonReader): LayerCategoryItem {
        var _reader = reader
        _reader.beginObject()
        // Each local starts as null, so a required field still null after the loop means its key
        // never appeared.
        var id: String? = null
        var imageUrl: String? = null
        var title: String? = null
        var layerCategoryPropertyValue: String? = null
        var showInLegend: Boolean? = null
        var index: Int? = null
        var items: List<LayerCategoryItem>? = null
        var bikeSharingProvider: String? = null
        var bikeSharingBrandingColor: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // A JSON null for a required key fails here with unexpectedNull, apart from the
                // missingProperty error raised after the loop for a key that is absent. If a key
                // repeats, the later value overwrites the earlier one.
                0 -> id = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("id", "id", _reader)
                1 -> imageUrl = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("image_url", "image_url", _reader)
                2 -> title = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("title", "title", _reader)
                3 -> layerCategoryPropertyValue = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("layer_category_property_value", "layer_category_property_value", _reader)
                4 -> showInLegend = booleanAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("show_in_legend", "show_in_legend", _reader)
                5 -> index = intAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("index", "index", _reader)
                6 -> items = listOfLayerCategoryItemAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("items", "items", _reader)
                // For the optional keys, null and absence both leave the field null, with no
                // error.
                7 -> bikeSharingProvider = nullableStringAdapter.fromJson(_reader)
                8 -> bikeSharingBrandingColor = nullableStringAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    // Skipping the name and the value of an unrecognized key lets extra fields in
                    // the input pass without failing the parse.
                    _reader.skipValue()
                }
            }
        }
        // This must follow the loop, so the reader consumes the closing brace before the item is
        // built.
        _reader.endObject()
        // Only the seven required fields are checked here, and the two bike sharing fields pass
        // through as null when they are missing.
        return LayerCategoryItem(
            id = id ?: throw Util.missingProperty("id", "id", _reader),
            image_url = imageUrl ?: throw Util.missingProperty("image_url", "image_url", _reader),
            title = title ?: throw Util.missingProperty("title", "title", _reader),
            layer_category_property_value = layerCategoryPropertyValue ?: throw Util.missingProperty("layer_category_property_value", "layer_category_property_value", _reader),
            show_in_legend = showInLegend ?: throw Util.missingProperty("show_in_legend", "show_in_legend", _reader),
            index = index ?: throw Util.missingProperty("index", "index", _reader),
            items = items ?: throw Util.missingProperty("items", "items", _reader),
            bike_sharing_provider = bikeSharingProvider,
            bike_sharing_branding_color = bikeSharingBrandingColor
        )
    }

    override fun toJson(writer: JsonWriter, value_: LayerCategoryItem?) {
        if (value_ == null) {
            // This adapter writes only non-null items, so a caller with a nullable value must wrap
            // it with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.image_url)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("layer_category_property_value")
        stringAdapter.toJson(writer, value_.layer_category_property_value)
        writer.name("show_in_legend")
        booleanAdapter.toJson(writer, value_.show_in_legend)
        writer.name("index")
        intAdapter.toJson(writer, value_.index)
        writer.name("items")
        listOfLayerCategoryItemAdapter.toJson(writer, value_.items)
        writer.name("bike_sharing_provider")
        // Whether a null value is written out or its key dropped depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.bike_sharing_provider)
        writer.name("bike_sharing_branding_color")
        nullableStringAdapter.toJson(writer, value_.bike_sharing_branding_color)
        writer.endObject()
    }
}
