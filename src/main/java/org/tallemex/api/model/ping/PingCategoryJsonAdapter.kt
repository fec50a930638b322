/*
 * Reads and writes PingCategory as a JSON object, matching keys against a nine-entry name table
 * and handing each value to an adapter taken from the supplied Moshi. The list adapters in turn
 * get their PingArea and PingSubCategory elements through Moshi. fromJson collects values into
 * nullable locals, then builds the category once the object closes, requiring id and index to be
 * present and non-null. toJson writes all nine keys in table order.
 */
package org.tallemex.api.model.ping

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PingCategoryJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PingCategory>() {
    /**
     * Indices 0 to 8 here drive the when branches in fromJson, so reordering or inserting a key
     * must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
            "description", "image_url", "color", "icon_url", "filters", "index", "subcategories")

    /**
     * A non-null String adapter is used for id, and a separate nullable one handles the optional
     * text fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val nullableListOfPingAreaAdapter: JsonAdapter<List<PingArea>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    PingArea::class.java), emptySet(), "filters")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "index")

    private val nullableListOfPingSubCategoryAdapter: JsonAdapter<List<PingSubCategory>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    PingSubCategory::class.java), emptySet(), "subcategories")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PingCategory").append(')') }

    override fun fromJson(reader: JsonReader): PingCategory {
        // index is boxed as Int? so that a missing key can be told apart from a real value such as
        // 0.
        var index: Int? = null
        var id: String? = null
        var name: String? = null
        var description: String? = null
        var imageUrl: String? = null
        var color: String? = null
        var iconUrl: String? = null
        var filters: List<PingArea>? = null
        var subcategories: List<PingSubCategory>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "id": null fails here at once, before the rest of the object is
                // read, and "index": null does the same below.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> imageUrl = nullableStringAdapter.fromJson(reader)
                4 -> color = nullableStringAdapter.fromJson(reader)
                5 -> iconUrl = nullableStringAdapter.fromJson(reader)
                6 -> filters = nullableListOfPingAreaAdapter.fromJson(reader)
                7 -> index = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("index", "index", reader)
                8 -> subcategories = nullableListOfPingSubCategoryAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent required keys fail only here, after endObject. {"id":"a"} throws for the missing
        // index, while {"id":"a","index":3} succeeds with every other field null.
        return PingCategory(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name,
                description = description,
                imageUrl = imageUrl,
                color = color,
                iconUrl = iconUrl,
                filters = filters,
                index = index ?: throw Util.missingProperty("index", "index", reader),
                subcategories = subcategories
        )
    }

    /**
     * A null input throws instead of writing JSON null, so wrap the adapter with nullSafe() for
     * that. Nullable fields still get their name written, and whether a null pair shows up in the
     * output depends on the writer's null-serialization setting.
     */
    override fun toJson(writer: JsonWriter, value_: PingCategory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value_.color)
        writer.name("icon_url")
        nullableStringAdapter.toJson(writer, value_.iconUrl)
        writer.name("filters")
        nullableListOfPingAreaAdapter.toJson(writer, value_.filters)
        writer.name("index")
        intAdapter.toJson(writer, value_.index)
        writer.name("subcategories")
        nullableListOfPingSubCategoryAdapter.toJson(writer, value_.subcategories)
        writer.endObject()
    }
}
