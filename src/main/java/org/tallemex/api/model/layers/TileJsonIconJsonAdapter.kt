/*
 * Converts a TileJsonIcon to and from a JSON object with string fields "key" and "url", using
 * Moshi. Reading matches each name against a prebuilt option list, collects both values, skips
 * unknown names, and builds the object only after the closing brace. Writing emits both fields in
 * fixed order through the same string adapter.
 */
package org.tallemex.api.model.layers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TileJsonIconJsonAdapter(moshi: Moshi) : JsonAdapter<TileJsonIcon>() {
    /**
     * The index order here drives the when branches in fromJson: "key" is 0 and "url" is 1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("key", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet<Annotation>(), "key")

    override fun toString(): String = "GeneratedJsonAdapter(TileJsonIcon)"

    override fun fromJson(reader: JsonReader): TileJsonIcon {
        var key: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for either field throws instead of being stored, and a
                // repeated name keeps the last value read.
                0 -> key = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that never appeared in the object throws missingProperty here, after endObject
        // has consumed the closing brace.
        return TileJsonIcon(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TileJsonIcon?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
