/*
 * Converts between JSON objects and TimelineEventApi values using Moshi's streaming reader and
 * writer. The constructor asks the Moshi instance once for a delegate adapter per field type, and
 * both directions reuse those delegates. fromJson matches each key against a fixed name table and
 * collects values into local variables. It then builds the object, failing if a required field
 * never appeared. toJson writes all twenty-seven names in table order.
 */
package org.tallemex.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

@Suppress("unused")
class TimelineEventApiJsonAdapter(moshi: Moshi) : JsonAdapter<TimelineEventApi>() {
    /**
     * A name's position here is its branch number in fromJson, so a new field must be appended
     * along with a matching branch; inserting or reordering names shifts every later index, and
     * for example moving "type" away from position 6 would route its value into the wrong
     * variable.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "index", "hideable_group_id", "category", "is_featured", "is_hideable_without_subscription", "type", "updated_at", "geographic_area", "title", "color", "header_url", "starts_at", "details", "description", "web_url", "action", "card_url", "external_url", "sandboxed_url", "share_text", "share_subject", "source", "html", "children", "is_highlighted_with_color", "label")
    /**
     * Delegates are resolved in the constructor, so a type the Moshi instance cannot adapt, such
     * as Date with no registered adapter, fails when this adapter is built rather than during
     * parsing; the trailing string only names the field in lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * The primitive int adapter reads with nextInt, so a JSON null or a non-integer under "index"
     * already fails inside the delegate with a JsonDataException.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "index")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "category")
    /**
     * Unlike the boxed adapter below, the primitive Boolean adapter rejects JSON null, which keeps
     * both required flags non-null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "is_featured")
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "updated_at")
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "starts_at")
    private val nullableDetailsAdapter: JsonAdapter<Details?> = moshi.adapter(Details::class.java, emptySet(), "details")
    private val nullableActionAdapter: JsonAdapter<Action?> = moshi.adapter(Action::class.java, emptySet(), "action")
    /**
     * Builds the List<NestedTimelineEventApi> type at runtime so that Moshi returns a list adapter
     * that delegates each element to the NestedTimelineEventApi adapter; a JSON null list is read
     * as null.
     */
    private val nullableListOfNestedTimelineEventApiAdapter: JsonAdapter<List<NestedTimelineEventApi>?> = moshi.adapter(Types.newParameterizedType(List::class.java, NestedTimelineEventApi::class.java), emptySet(), "children")
    /**
     * The boxed Boolean type gives an adapter that maps JSON null to Kotlin null, so
     * is_highlighted_with_color may be null or absent.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "is_highlighted_with_color")

    override fun toString(): String {
        return "GeneratedJsonAdapter(TimelineEventApi)"
    }

    /**
     * Every local starts as null, so after the loop a null required field means its key was never
     * seen. For an optional field, an absent key and an explicit JSON null both end as null and
     * cannot be told apart. A repeated key overwrites the earlier value, so its last occurrence
     * wins.
     */
    override fun fromJson(reader: JsonReader): TimelineEventApi {
        var id: String? = null
        var index: Int? = null
        var hideable_group_id: String? = null
        var category: String? = null
        var is_featured: Boolean? = null
        var is_hideable_without_subscription: Boolean? = null
        var type: String? = null
        var updated_at: Date? = null
        var geographic_area: String? = null
        var title: String? = null
        var color: String? = null
        var header_url: String? = null
        var starts_at: Date? = null
        var details: Details? = null
        var description: String? = null
        var web_url: String? = null
        var action: Action? = null
        var card_url: String? = null
        var external_url: String? = null
        var sandboxed_url: String? = null
        var share_text: String? = null
        var share_subject: String? = null
        var source: String? = null
        var html: String? = null
        var children: List<NestedTimelineEventApi>? = null
        var is_highlighted_with_color: Boolean? = null
        var label: String? = null
        // Throws a JsonDataException if the next token does not start an object, for example when
        // the payload is an array.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position of the current key in options, or -1 for a name not
            // in the table; for example "starts_at" returns 12 and is read as a nullable date.
            when (reader.selectName(options)) {
                // For a required field, a JSON null fails at once with an error naming the field
                // and the reader path, instead of waiting for the missing-field check.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index", reader)
                2 -> hideable_group_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideable_group_id", "hideable_group_id", reader)
                // Optional fields accept JSON null and keep it as null.
                3 -> category = nullableStringAdapter.fromJson(reader)
                4 -> is_featured = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_featured", "is_featured", reader)
                5 -> is_hideable_without_subscription = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_hideable_without_subscription", "is_hideable_without_subscription", reader)
                6 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                7 -> updated_at = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated_at", "updated_at", reader)
                8 -> geographic_area = nullableStringAdapter.fromJson(reader)
                9 -> title = nullableStringAdapter.fromJson(reader)
                10 -> color = nullableStringAdapter.fromJson(reader)
                11 -> header_url = nullableStringAdapter.fromJson(reader)
                12 -> starts_at = nullableDateAdapter.fromJson(reader)
                13 -> details = nullableDetailsAdapter.fromJson(reader)
                14 -> description = nullableStringAdapter.fromJson(reader)
                15 -> web_url = nullableStringAdapter.fromJson(reader)
                16 -> action = nullableActionAdapter.fromJson(reader)
                17 -> card_url = nullableStringAdapter.fromJson(reader)
                18 -> external_url = nullableStringAdapter.fromJson(reader)
                19 -> sandboxed_url = nullableStringAdapter.fromJson(reader)
                20 -> share_text = nullableStringAdapter.fromJson(reader)
                21 -> share_subject = nullableStringAdapter.fromJson(reader)
                22 -> source = nullableStringAdapter.fromJson(reader)
                23 -> html = nullableStringAdapter.fromJson(reader)
                24 -> children = nullableListOfNestedTimelineEventApiAdapter.fromJson(reader)
                25 -> is_highlighted_with_color = nullableBooleanAdapter.fromJson(reader)
                26 -> label = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested objects and arrays included, so
                    // extra fields in the payload do not break parsing.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace only after every member has been read, leaving the reader
        // just past this object for an enclosing list adapter.
        reader.endObject()
        // The required id, index, hideable_group_id, is_featured,
        // is_hideable_without_subscription, type and updated_at each throw a JsonDataException
        // here if their key never appeared; every other field is passed through as read.
        return TimelineEventApi(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                index = index ?: throw Util.missingProperty("index", "index", reader),
                hideable_group_id = hideable_group_id ?: throw Util.missingProperty("hideable_group_id", "hideable_group_id", reader),
                category = category,
                is_featured = is_featured ?: throw Util.missingProperty("is_featured", "is_featured", reader),
                is_hideable_without_subscription = is_hideable_without_subscription ?: throw Util.missingProperty("is_hideable_without_subscription", "is_hideable_without_subscription", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                updated_at = updated_at ?: throw Util.missingProperty("updated_at", "updated_at", reader),
                geographic_area = geographic_area,
                title = title,
                color = color,
                header_url = header_url,
                starts_at = starts_at,
                details = details,
                description = description,
                web_url = web_url,
                action = action,
                card_url = card_url,
                external_url = external_url,
                sandboxed_url = sandboxed_url,
                share_text = share_text,
                share_subject = share_subject,
                source = source,
                html = html,
                children = children,
                is_highlighted_with_color = is_highlighted_with_color,
                label = label
        )
    }

    /**
     * Only handles non-null values; a caller with a nullable value wraps this adapter with
     * nullSafe, which writes JSON null before this check is reached.
     */
    override fun toJson(writer: JsonWriter, value_: TimelineEventApi?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null optional fields go through nullValue, which JsonWriter drops together with their
        // name unless serializeNulls is enabled, so by default absent fields are omitted.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("index")
        intAdapter.toJson(writer, value_.index)
        writer.name("hideable_group_id")
        stringAdapter.toJson(writer, value_.hideable_group_id)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value_.category)
        writer.name("is_featured")
        booleanAdapter.toJson(writer, value_.is_featured)
        writer.name("is_hideable_without_subscription")
        booleanAdapter.toJson(writer, value_.is_hideable_without_subscription)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("updated_at")
        dateAdapter.toJson(writer, value_.updated_at)
        writer.name("geographic_area")
        nullableStringAdapter.toJson(writer, value_.geographic_area)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value_.color)
        writer.name("header_url")
        nullableStringAdapter.toJson(writer, value_.header_url)
        writer.name("starts_at")
        nullableDateAdapter.toJson(writer, value_.starts_at)
        writer.name("details")
        nullableDetailsAdapter.toJson(writer, value_.details)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("web_url")
        nullableStringAdapter.toJson(writer, value_.web_url)
        writer.name("action")
        nullableActionAdapter.toJson(writer, value_.action)
        writer.name("card_url")
        nullableStringAdapter.toJson(writer, value_.card_url)
        writer.name("external_url")
        nullableStringAdapter.toJson(writer, value_.external_url)
        writer.name("sandboxed_url")
        nullableStringAdapter.toJson(writer, value_.sandboxed_url)
        writer.name("share_text")
        nullableStringAdapter.toJson(writer, value_.share_text)
        writer.name("share_subject")
        nullableStringAdapter.toJson(writer, value_.share_subject)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value_.source)
        writer.name("html")
        nullableStringAdapter.toJson(writer, value_.html)
        writer.name("children")
        nullableListOfNestedTimelineEventApiAdapter.toJson(writer, value_.children)
        writer.name("is_highlighted_with_color")
        nullableBooleanAdapter.toJson(writer, value_.is_highlighted_with_color)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }
}
