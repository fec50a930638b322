/*
 * Converts Tag objects to and from JSON objects whose keys match the property names. fromJson
 * reads keys in any order and skips unknown ones. It requires all four values to be present and
 * non-null and throws otherwise. toJson writes the four properties in declaration order. Two
 * delegate adapters, one for strings and one for booleans, each serve two properties.
 */
package org.tallemex.api.model.tracking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TagJsonAdapter(moshi: Moshi) : JsonAdapter<Tag>() {
    /**
     * selectName returns indices 0 to 3 in this order, and they must stay in step with the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "is_set",
            "is_modifiable", "source")

    /**
     * Serves both name and source; the last argument labels lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * Primitive boolean adapter shared by is_set and is_modifiable.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "is_set")

    /**
     * Capacity 25 is the label length: 21 prefix characters, 3 for Tag and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(25)
            .append("GeneratedJsonAdapter(").append("Tag").append(')').toString()

    override fun fromJson(reader: JsonReader): Tag {
        // A null after the loop means the key was never seen; a duplicate key keeps its last
        // value.
        var name: String? = null
        var is_set: Boolean? = null
        var is_modifiable: Boolean? = null
        var source: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                1 -> {
                    is_set = booleanAdapter.fromJson(reader)
                    if (is_set == null) {
                        throw Util.unexpectedNull("is_set", "is_set", reader)
                    }
                }
                2 -> {
                    is_modifiable = booleanAdapter.fromJson(reader)
                    if (is_modifiable == null) {
                        throw Util.unexpectedNull("is_modifiable", "is_modifiable", reader)
                    }
                }
                3 -> {
                    source = stringAdapter.fromJson(reader)
                    if (source == null) {
                        throw Util.unexpectedNull("source", "source", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // the reader stays positioned at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked in argument order, so {"name":"a","is_set":true} fails here on is_modifiable.
        return Tag(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                is_set = is_set ?: throw Util.missingProperty("is_set", "is_set", reader),
                is_modifiable = is_modifiable ?:
                        throw Util.missingProperty("is_modifiable", "is_modifiable", reader),
                source = source ?: throw Util.missingProperty("source", "source", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Tag?) {
        // Null is rejected rather than written; wrap with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("is_set")
        booleanAdapter.toJson(writer, value_.is_set)
        writer.name("is_modifiable")
        booleanAdapter.toJson(writer, value_.is_modifiable)
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.endObject()
    }
}
