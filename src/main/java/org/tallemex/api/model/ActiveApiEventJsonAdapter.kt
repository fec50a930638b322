package org.tallemex.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ActiveApiEventJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ActiveApiEvent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "color",
            "header_url", "web_url", "badge_description", "badges")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "web_url")

    private val nullableListOfApiEventBadgeAdapter: JsonAdapter<List<ApiEventBadge>?> =
            moshi.adapter<List<ApiEventBadge>?>(Types.newParameterizedType(List::class.java,
            ApiEventBadge::class.java), emptySet(), "badges")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ActiveApiEvent").append(')')
    }

    override fun fromJson(reader: JsonReader): ActiveApiEvent {
        var id: String? = null
        var title: String? = null
        var color: String? = null
        var header_url: String? = null
        var web_url: String? = null
        var badge_description: String? = null
        var badges: List<ApiEventBadge>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // id
                    id = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    // title
                    title = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    // color
                    color = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("color", "color", reader)
                }
                3 -> {
                    // header_url
                    header_url = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("header_url", "header_url", reader)
                }
                4 -> {
                    // web_url
                    web_url = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    // badge_description
                    badge_description = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    // badges
                    badges = nullableListOfApiEventBadgeAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ActiveApiEvent(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                color = color ?: throw Util.missingProperty("color", "color", reader),
                header_url = header_url ?: throw Util.missingProperty("header_url", "header_url",
                        reader),
                web_url = web_url,
                badge_description = badge_description,
                badges = badges
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActiveApiEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.name("header_url")
        stringAdapter.toJson(writer, value_.header_url)
        writer.name("web_url")
        nullableStringAdapter.toJson(writer, value_.web_url)
        writer.name("badge_description")
        nullableStringAdapter.toJson(writer, value_.badge_description)
        writer.name("badges")
        nullableListOfApiEventBadgeAdapter.toJson(writer, value_.badges)
        writer.endObject()
    }
}
