/*
 * Converts DeleteUser to and from a JSON object holding two required strings, password and reason.
 * Parsing walks the object's keys in any order and matches them against the option list. Only
 * after the closing brace does it check that both keys were seen, and then it builds the value.
 * Serialization always writes password first, then reason.
 */
package org.tallemex.api.model.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * { "password" : string , "reason" : string }
 * ```
 */
class DeleteUserJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteUser>() {
    private val options: JsonReader.Options = JsonReader.Options.of("password", "reason")
    /**
     * One string adapter serves both fields, since both are non-null strings with no qualifier
     * annotations.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "password")
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("DeleteUser").append(')')
    }

    override fun fromJson(reader: JsonReader): DeleteUser {
        var password: String? = null
        var reason: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, so 0 is password and 1 is reason;
            // reordering options means renumbering these branches.
            when (reader.selectName(options)) {
                0 -> {
                    password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
                            "password", reader)
                }
                1 -> {
                    reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason", "reason",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-property checks run in declaration order, so an object lacking both keys
        // reports password as missing.
        return DeleteUser(
                password = password ?: throw Util.missingProperty("password", "password", reader),
                reason = reason ?: throw Util.missingProperty("reason", "reason", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeleteUser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("reason")
        stringAdapter.toJson(writer, value_.reason)
        writer.endObject()
    }
}
