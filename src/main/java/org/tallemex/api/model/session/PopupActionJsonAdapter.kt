/*
 * Reads and writes PopupAction as a JSON object with four keys. One Moshi adapter handles the two
 * required strings, and a nullable one handles action_url and action_item_id. Keys are read in any
 * order and unknown ones are skipped. The object is built only after the closing brace, so a
 * missing required key is detected only then. Writing always emits the four names in a fixed
 * order.
 */
package org.tallemex.api.model.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PopupActionJsonAdapter(moshi: Moshi) : JsonAdapter<PopupAction>() {
    /**
     * selectName returns the position of a key in this list, or -1 for a key not listed.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "action", "action_url", "action_item_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "action_url")

    /**
     * Capacity 33 is the exact length: 21 + 11 + 1 characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PopupAction").append(')')
    }

    override fun fromJson(reader: JsonReader): PopupAction {
        var title: String? = null
        var action: String? = null
        var actionUrl: String? = null
        var actionItemId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    // A present but null title or action fails at once with unexpectedNull instead
                    // of waiting for the missing-key check.
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    action = stringAdapter.fromJson(reader)
                    if (action == null) {
                        throw Util.unexpectedNull("action", "action", reader)
                    }
                }
                // Nullable fields need no check, because an absent key and an explicit null both
                // leave them null.
                2 -> actionUrl = nullableStringAdapter.fromJson(reader)
                3 -> actionItemId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent title or action throws missingProperty here, citing the reader's path.
        return PopupAction(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            action = action ?: throw Util.missingProperty("action", "action", reader),
            action_url = actionUrl,
            action_item_id = actionItemId
        )
    }

    override fun toJson(writer: JsonWriter, value_: PopupAction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("action_url")
        nullableStringAdapter.toJson(writer, value_.action_url)
        writer.name("action_item_id")
        nullableStringAdapter.toJson(writer, value_.action_item_id)
        writer.endObject()
    }
}
