/*
 * Converts NestedTimelineEventApi to and from a JSON object with Moshi. The constructor takes one
 * delegate adapter per value type from the given Moshi, and fromJson and toJson pass each field
 * through them. fromJson collects fields into local variables in whatever order the keys arrive.
 * It checks the required fields and builds the object only after the whole JSON object has been
 * read.
 */
package org.tallemex.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

@Suppress(
    "DEPRECATION", "ArrayInDataClass", "CascadeIf", "USELESS_CAST", "ClassName",
    "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName",
    "RedundantVisibilityModifier", "PublicApiImplicitType", "MemberVisibilityCanBePrivate",
)
public class NestedTimelineEventApiJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NestedTimelineEventApi>() {
    /**
     * Key table for selectName. Each key's position here is the number its when branch in fromJson
     * matches, so inserting or reordering a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "index",
        "hideable_group_id",
        "type",
        "updated_at",
        "title",
        "color",
        "header_url",
        "html_preview",
        "description",
        "external_url",
        "share_text",
        "share_subject",
        "source",
        "is_featured",
        "is_hideable_without_subscription",
        "html",
        "is_highlighted_with_color",
    )

    /**
     * Shared by id and type, the two required strings. Each use turns a null result from this
     * adapter into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "index")

    /**
     * Shared by every optional string field, so a JSON null simply stores null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "hideable_group_id")

    /**
     * Moshi has no built-in Date adapter, so the Moshi passed in must provide one. That adapter
     * decides the text format of updated_at in both directions.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
        "updated_at")

    /**
     * Used for the two required flags. fromJson rejects a null result from it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "is_featured")

    /**
     * Boxed type, so a JSON null for is_highlighted_with_color is kept as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "is_highlighted_with_color")

    /**
     * Capacity 44 is exactly the length of the result: 21 characters of prefix, 22 of the type
     * name and one closing parenthesis.
     */
    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("NestedTimelineEventApi").append(')')
    }

    public override fun fromJson(reader: JsonReader): NestedTimelineEventApi {
        // Every local starts as null. After the loop, an optional field left null may have been
        // absent or sent as a JSON null, and the two cases cannot be told apart.
        var id: String? = null
        var index: Int? = null
        var hideable_group_id: String? = null
        var type: String? = null
        var updated_at: Date? = null
        var title: String? = null
        var color: String? = null
        var header_url: String? = null
        var html_preview: String? = null
        var description: String? = null
        var external_url: String? = null
        var share_text: String? = null
        var share_subject: String? = null
        var source: String? = null
        var is_featured: Boolean? = null
        var is_hideable_without_subscription: Boolean? = null
        var html: String? = null
        var is_highlighted_with_color: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1. A key repeated in the
            // object is read again, and the last value wins.
            when (reader.selectName(options)) {
                // A required key that is present with a JSON null fails here at once with
                // unexpectedNull. A required key that is absent fails later with missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)

                1 -> index = nullableIntAdapter.fromJson(reader)

                2 -> hideable_group_id = nullableStringAdapter.fromJson(reader)

                3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)

                4 -> updated_at = dateAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("updated_at", "updated_at", reader)

                5 -> title = nullableStringAdapter.fromJson(reader)

                6 -> color = nullableStringAdapter.fromJson(reader)

                7 -> header_url = nullableStringAdapter.fromJson(reader)

                8 -> html_preview = nullableStringAdapter.fromJson(reader)

                9 -> description = nullableStringAdapter.fromJson(reader)

                10 -> external_url = nullableStringAdapter.fromJson(reader)

                11 -> share_text = nullableStringAdapter.fromJson(reader)

                12 -> share_subject = nullableStringAdapter.fromJson(reader)

                13 -> source = nullableStringAdapter.fromJson(reader)

                14 -> is_featured = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("is_featured", "is_featured", reader)

                15 -> is_hideable_without_subscription = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("is_hideable_without_subscription",
                        "is_hideable_without_subscription", reader)

                16 -> html = nullableStringAdapter.fromJson(reader)

                17 -> is_highlighted_with_color = nullableBooleanAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed. skipName passes over the unknown key and skipValue
                    // over its whole value, nested objects included, so the loop resumes at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the reader is positioned after this object for whatever
        // reads next.
        reader.endObject()
        // Example: an object with only id, type, updated_at, is_featured and
        // is_hideable_without_subscription yields an instance whose other thirteen fields are
        // null. Leaving out is_featured instead throws missingProperty for it.
        return NestedTimelineEventApi(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            index = index,
            hideable_group_id = hideable_group_id,
            type = type ?: throw Util.missingProperty("type", "type", reader),
            updated_at = updated_at ?: throw Util.missingProperty("updated_at", "updated_at",
                reader),
            title = title,
            color = color,
            header_url = header_url,
            html_preview = html_preview,
            description = description,
            external_url = external_url,
            share_text = share_text,
            share_subject = share_subject,
            source = source,
            is_featured = is_featured ?: throw Util.missingProperty("is_featured", "is_featured",
                reader),
            is_hideable_without_subscription = is_hideable_without_subscription ?: throw
                    Util.missingProperty("is_hideable_without_subscription",
                    "is_hideable_without_subscription", reader),
            html = html,
            is_highlighted_with_color = is_highlighted_with_color,
        )
    }

    /**
     * Writes every property, including null ones. Whether null-valued pairs actually appear in the
     * output depends on the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value_: NestedTimelineEventApi?) {
        // Rejects a null value. Callers holding a nullable instance wrap this adapter with
        // nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("index")
        nullableIntAdapter.toJson(writer, value_.index)
        writer.name("hideable_group_id")
        nullableStringAdapter.toJson(writer, value_.hideable_group_id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("updated_at")
        dateAdapter.toJson(writer, value_.updated_at)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value_.color)
        writer.name("header_url")
        nullableStringAdapter.toJson(writer, value_.header_url)
        writer.name("html_preview")
        nullableStringAdapter.toJson(writer, value_.html_preview)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("external_url")
        nullableStringAdapter.toJson(writer, value_.external_url)
        writer.name("share_text")
        nullableStringAdapter.toJson(writer, value_.share_text)
        writer.name("share_subject")
        nullableStringAdapter.toJson(writer, value_.share_subject)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value_.source)
        writer.name("is_featured")
        booleanAdapter.toJson(writer, value_.is_featured)
        writer.name("is_hideable_without_subscription")
        booleanAdapter.toJson(writer, value_.is_hideable_without_subscription)
        writer.name("html")
        nullableStringAdapter.toJson(writer, value_.html)
        writer.name("is_highlighted_with_color")
        nullableBooleanAdapter.toJson(writer, value_.is_highlighted_with_color)
        // Keys are written in this fixed order, whatever order fromJson read them in.
        writer.endObject()
    }
}
