/*
 * Converts DeleteAnonymous to and from a JSON object with one required string field, reason.
 * Reading scans the object, skips unknown keys and builds the value only after the closing brace.
 * Writing emits the single field, using a string adapter taken from the Moshi instance.
 */
package org.tallemex.api.model.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * { "reason" : string }
 * ```
 */
class DeleteAnonymousJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteAnonymous>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reason")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "reason")
    /**
     * Capacity 37 is the exact length of the result: 21 characters for the prefix, 15 for
     * DeleteAnonymous and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("DeleteAnonymous").append(')')
    }

    override fun fromJson(reader: JsonReader): DeleteAnonymous {
        var reason: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here instead of being treated as absent, and a
                    // repeated key overwrites the earlier value.
                    reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason", "reason", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeleteAnonymous(
                reason = reason ?: throw Util.missingProperty("reason", "reason", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeleteAnonymous?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reason")
        stringAdapter.toJson(writer, value_.reason)
        writer.endObject()
    }
}
