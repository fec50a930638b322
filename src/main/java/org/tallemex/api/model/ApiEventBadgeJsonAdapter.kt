package org.tallemex.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiEventBadgeJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ApiEventBadge>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "icon_url",
            "text_color")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "title")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ApiEventBadge").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiEventBadge {
        var title: String? = null
        var icon_url: String? = null
        var text_color: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // title
                    title = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                }
                1 -> {
                    // icon_url
                    icon_url = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("icon_url", "icon_url", reader)
                }
                2 -> {
                    // text_color
                    text_color = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("text_color", "text_color", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiEventBadge(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                icon_url = icon_url ?: throw Util.missingProperty("icon_url", "icon_url", reader),
                text_color = text_color ?: throw Util.missingProperty("text_color", "text_color",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiEventBadge?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value_.icon_url)
        writer.name("text_color")
        stringAdapter.toJson(writer, value_.text_color)
        writer.endObject()
    }
}
