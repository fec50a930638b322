/*
 * Converts Offer values to and from JSON objects whose keys are the snake_case property names,
 * delegating each value to a Moshi adapter looked up once when the adapter is built. fromJson
 * reads keys in any order, maps each name to a branch index through the options table, and
 * collects values in local variables. Only after the object closes does it build the Offer,
 * rejecting explicit nulls and absent keys for required properties. toJson writes all 24 keys in
 * one fixed order. The instance holds only the options table and the delegate adapters, while all
 * parsing state lives in fromJson's locals.
 */
package org.tallemex.api.model.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

/**
 * The Moshi instance is used only in the field initializers to resolve delegate adapters and is
 * not kept afterwards.
 */
public class OfferJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Offer>() {
    /**
     * Each name's position in this list is the index selectName returns, and the when branches 0
     * to 23 in fromJson rely on it, so "geographic_area" at position 5 is handled by branch 5.
     * Inserting or reordering a name shifts every later index and would route values into the
     * wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "priority",
            "subscription_sku_android", "subscription_tag_android", "offer_expiration_date",
            "geographic_area", "show_offer_card", "offer_card_title", "offer_card_description",
            "offer_card_background_url", "offer_card_text_background_url", "purchase_card_text",
            "purchase_screen_title", "purchase_screen_description", "purchase_screen_note",
            "purchase_screen_badge", "purchase_screen_header_url", "purchase_screen_photo_url",
            "dialog_title", "dialog_description", "dialog_header_url", "dialog_badge",
            "dialog_button", "dialog_interval_seconds")

    /**
     * One String adapter is shared by every non-null String property. The last argument is only
     * the field name Moshi reports if no adapter can be found, which is why just "id" appears.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * javaPrimitiveType asks Moshi for its adapter of the primitive int type rather than the boxed
     * Integer type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "priority")

    /**
     * Moshi has no standard Date adapter, so the Moshi passed in must have one registered or this
     * lookup throws during construction. That adapter alone decides the date's text format in both
     * directions.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
            "offer_expiration_date")

    /**
     * Uses the same lookup as stringAdapter but is typed String?, so its results are stored as
     * they are. It serves geographic_area and the four offer_card properties, which may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "geographic_area")

    /**
     * The primitive boolean adapter is used for show_offer_card, the only Boolean property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "show_offer_card")

    /**
     * The primitive long adapter is used for dialog_interval_seconds, the only Long property.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "dialog_interval_seconds")

    /**
     * The capacity 27 equals the 21 + 5 + 1 characters appended, so the builder never has to grow.
     */
    public override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Offer").append(')')
    }

    /**
     * Every local starts as null, meaning "not seen yet". If a key appears twice, the later value
     * overwrites the earlier one. For optional properties, an absent key and an explicit JSON null
     * both end up as null and cannot be told apart afterwards.
     */
    public override fun fromJson(reader: JsonReader): Offer {
        var id: String? = null
        var priority: Int? = null
        var subscription_sku_android: String? = null
        var subscription_tag_android: String? = null
        var offer_expiration_date: Date? = null
        var geographic_area: String? = null
        var show_offer_card: Boolean? = null
        var offer_card_title: String? = null
        var offer_card_description: String? = null
        var offer_card_background_url: String? = null
        var offer_card_text_background_url: String? = null
        var purchase_card_text: String? = null
        var purchase_screen_title: String? = null
        var purchase_screen_description: String? = null
        var purchase_screen_note: String? = null
        var purchase_screen_badge: String? = null
        var purchase_screen_header_url: String? = null
        var purchase_screen_photo_url: String? = null
        var dialog_title: String? = null
        var dialog_description: String? = null
        var dialog_header_url: String? = null
        var dialog_badge: String? = null
        var dialog_button: String? = null
        var dialog_interval_seconds: Long? = null
        // Fails if the next token is not the start of an object, before any property is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the matching index into options, or -1 for a name not in the table. Matching
            // is exact, so a differently cased key counts as unknown.
            when (reader.selectName(options)) {
                // Required properties reject an explicit JSON null right away with unexpectedNull.
                // This is separate from the missingProperty error raised later when the key never
                // appears.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority",
                    "priority", reader)
                2 -> subscription_sku_android = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("subscription_sku_android",
                    "subscription_sku_android", reader)
                3 -> subscription_tag_android = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("subscription_tag_android",
                    "subscription_tag_android", reader)
                4 -> offer_expiration_date = dateAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("offer_expiration_date", "offer_expiration_date",
                    reader)
                // For an optional property, a JSON null is stored as it comes, with no check.
                5 -> geographic_area = nullableStringAdapter.fromJson(reader)
                6 -> show_offer_card = booleanAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("show_offer_card", "show_offer_card", reader)
                7 -> offer_card_title = nullableStringAdapter.fromJson(reader)
                8 -> offer_card_description = nullableStringAdapter.fromJson(reader)
                9 -> offer_card_background_url = nullableStringAdapter.fromJson(reader)
                10 -> offer_card_text_background_url = nullableStringAdapter.fromJson(reader)
                11 -> purchase_card_text = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("purchase_card_text", "purchase_card_text",
                    reader)
                12 -> purchase_screen_title = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("purchase_screen_title", "purchase_screen_title",
                    reader)
                13 -> purchase_screen_description = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("purchase_screen_description",
                    "purchase_screen_description", reader)
                14 -> purchase_screen_note = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("purchase_screen_note", "purchase_screen_note",
                    reader)
                15 -> purchase_screen_badge = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("purchase_screen_badge", "purchase_screen_badge",
                    reader)
                16 -> purchase_screen_header_url = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("purchase_screen_header_url",
                    "purchase_screen_header_url", reader)
                17 -> purchase_screen_photo_url = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("purchase_screen_photo_url",
                    "purchase_screen_photo_url", reader)
                18 -> dialog_title = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("dialog_title", "dialog_title", reader)
                19 -> dialog_description = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("dialog_description", "dialog_description", reader)
                20 -> dialog_header_url = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("dialog_header_url", "dialog_header_url", reader)
                21 -> dialog_badge = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("dialog_badge", "dialog_badge", reader)
                22 -> dialog_button = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("dialog_button", "dialog_button", reader)
                // The interval is read as a Long number of seconds, and a JSON null here is
                // rejected like the other required values.
                23 -> dialog_interval_seconds = longAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("dialog_interval_seconds",
                    "dialog_interval_seconds", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName has already consumed the unknown key. skipValue then discards its
                    // whole value, including any nested object or array, so the next hasNext sees
                    // the following key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so a missing required key is reported only once the whole
        // object has been read. The reader passed to missingProperty then points past this object.
        reader.endObject()
        // Each required property must have been seen. For example, input with every key except
        // "priority" leaves priority null and throws missingProperty for "priority". The five
        // optional properties pass through whether null or not.
        return Offer(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
            subscription_sku_android = subscription_sku_android ?:
                throw Util.missingProperty("subscription_sku_android",
                "subscription_sku_android", reader),
            subscription_tag_android = subscription_tag_android ?:
                throw Util.missingProperty("subscription_tag_android",
                "subscription_tag_android", reader),
            offer_expiration_date = offer_expiration_date ?:
                throw Util.missingProperty("offer_expiration_date", "offer_expiration_date",
                reader),
            geographic_area = geographic_area,
            show_offer_card = show_offer_card ?: throw Util.missingProperty("show_offer_card",
                "show_offer_card", reader),
            offer_card_title = offer_card_title,
            offer_card_description = offer_card_description,
            offer_card_background_url = offer_card_background_url,
            offer_card_text_background_url = offer_card_text_background_url,
            purchase_card_text = purchase_card_text ?:
                throw Util.missingProperty("purchase_card_text", "purchase_card_text", reader),
            purchase_screen_title = purchase_screen_title ?:
                throw Util.missingProperty("purchase_screen_title", "purchase_screen_title",
                reader),
            purchase_screen_description = purchase_screen_description ?:
                throw Util.missingProperty("purchase_screen_description",
                "purchase_screen_description", reader),
            purchase_screen_note = purchase_screen_note ?:
                throw Util.missingProperty("purchase_screen_note", "purchase_screen_note",
                reader),
            purchase_screen_badge = purchase_screen_badge ?:
                throw Util.missingProperty("purchase_screen_badge", "purchase_screen_badge",
                reader),
            purchase_screen_header_url = purchase_screen_header_url ?:
                throw Util.missingProperty("purchase_screen_header_url",
                "purchase_screen_header_url", reader),
            purchase_screen_photo_url = purchase_screen_photo_url ?:
                throw Util.missingProperty("purchase_screen_photo_url",
                "purchase_screen_photo_url", reader),
            dialog_title = dialog_title ?: throw Util.missingProperty("dialog_title",
                "dialog_title", reader),
            dialog_description = dialog_description ?:
                throw Util.missingProperty("dialog_description", "dialog_description",
                reader),
            dialog_header_url = dialog_header_url ?:
                throw Util.missingProperty("dialog_header_url", "dialog_header_url",
                reader),
            dialog_badge = dialog_badge ?: throw Util.missingProperty("dialog_badge",
                "dialog_badge", reader),
            dialog_button = dialog_button ?: throw Util.missingProperty("dialog_button",
                "dialog_button", reader),
            dialog_interval_seconds = dialog_interval_seconds ?:
                throw Util.missingProperty("dialog_interval_seconds",
                "dialog_interval_seconds", reader)
        )
    }

    /**
     * A null Offer is rejected here. Callers that need to write null must use nullSafe(), which
     * handles null before this method is reached.
     */
    public override fun toJson(writer: JsonWriter, value_: Offer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table. For a null optional property,
        // whether its key is emitted depends on the writer's serializeNulls setting, not on this
        // code.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("priority")
        intAdapter.toJson(writer, value_.priority)
        writer.name("subscription_sku_android")
        stringAdapter.toJson(writer, value_.subscription_sku_android)
        writer.name("subscription_tag_android")
        stringAdapter.toJson(writer, value_.subscription_tag_android)
        writer.name("offer_expiration_date")
        // The Date is written by the registered Date adapter. fromJson can read it back only if
        // that adapter parses what it writes.
        dateAdapter.toJson(writer, value_.offer_expiration_date)
        writer.name("geographic_area")
        // Optional properties go through nullableStringAdapter, which accepts null values.
        nullableStringAdapter.toJson(writer, value_.geographic_area)
        writer.name("show_offer_card")
        booleanAdapter.toJson(writer, value_.show_offer_card)
        writer.name("offer_card_title")
        nullableStringAdapter.toJson(writer, value_.offer_card_title)
        writer.name("offer_card_description")
        nullableStringAdapter.toJson(writer, value_.offer_card_description)
        writer.name("offer_card_background_url")
        nullableStringAdapter.toJson(writer, value_.offer_card_background_url)
        writer.name("offer_card_text_background_url")
        nullableStringAdapter.toJson(writer, value_.offer_card_text_background_url)
        writer.name("purchase_card_text")
        stringAdapter.toJson(writer, value_.purchase_card_text)
        writer.name("purchase_screen_title")
        stringAdapter.toJson(writer, value_.purchase_screen_title)
        writer.name("purchase_screen_description")
        stringAdapter.toJson(writer, value_.purchase_screen_description)
        writer.name("purchase_screen_note")
        stringAdapter.toJson(writer, value_.purchase_screen_note)
        writer.name("purchase_screen_badge")
        stringAdapter.toJson(writer, value_.purchase_screen_badge)
        writer.name("purchase_screen_header_url")
        stringAdapter.toJson(writer, value_.purchase_screen_header_url)
        writer.name("purchase_screen_photo_url")
        stringAdapter.toJson(writer, value_.purchase_screen_photo_url)
        writer.name("dialog_title")
        stringAdapter.toJson(writer, value_.dialog_title)
        writer.name("dialog_description")
        stringAdapter.toJson(writer, value_.dialog_description)
        writer.name("dialog_header_url")
        stringAdapter.toJson(writer, value_.dialog_header_url)
        writer.name("dialog_badge")
        stringAdapter.toJson(writer, value_.dialog_badge)
        writer.name("dialog_button")
        stringAdapter.toJson(writer, value_.dialog_button)
        writer.name("dialog_interval_seconds")
        // The Long is written as a JSON number, matching how fromJson reads it.
        longAdapter.toJson(writer, value_.dialog_interval_seconds)
        // Closes the object opened by beginObject. The writer requires each beginObject to be
        // matched before the document is complete.
        writer.endObject()
    }
}
