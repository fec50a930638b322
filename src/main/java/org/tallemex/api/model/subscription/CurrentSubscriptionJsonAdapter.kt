/*
 * Converts CurrentSubscription to and from a JSON object, with each field under a key of the same
 * name. Value conversion goes to two adapters looked up once from the supplied Moshi: one shared
 * by the four string fields and one for the Date field. Reading accepts missing, null, reordered
 * and unknown keys, so a well-formed object with any subset of keys yields an instance. Writing
 * emits all five keys in a fixed order.
 */
package org.tallemex.api.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class CurrentSubscriptionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CurrentSubscription>() {
    /** Holds the JSON key names and indexes, and performs quick lookups when parsing. */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "end_date",
            "sku",
            "eligible_for_subscription_yearly_offer_1_until",
            "splash_screen_image_url",
            "profile_background_logo_url"
        )

    /**
     * One adapter serves all four String? fields, in both directions.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "end_date")

    /**
     * Dates are converted by whatever adapter this Moshi instance resolves for java.util.Date.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "eligible_for_subscription_yearly_offer_1_until")

    /**
     * The capacity of 41 is the exact length of the result: 21 for the prefix, 19 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CurrentSubscription").append(')')
    }

    override fun fromJson(reader: JsonReader): CurrentSubscription {
        var end_date: String? = null
        var sku: String? = null
        var eligible_for_subscription_yearly_offer_1_until: Date? = null
        var splash_screen_image_url: String? = null
        var profile_background_logo_url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed. A
            // repeated key overwrites the earlier value, and an explicit JSON null stores null.
            when (reader.selectName(options)) {
                0 -> end_date = nullableStringAdapter.fromJson(reader)
                1 -> sku = nullableStringAdapter.fromJson(reader)
                2 -> eligible_for_subscription_yearly_offer_1_until = nullableDateAdapter.fromJson(reader)
                3 -> splash_screen_image_url = nullableStringAdapter.fromJson(reader)
                4 -> profile_background_logo_url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CurrentSubscription(
            end_date = end_date,
            sku = sku,
            eligible_for_subscription_yearly_offer_1_until = eligible_for_subscription_yearly_offer_1_until,
            splash_screen_image_url = splash_screen_image_url,
            profile_background_logo_url = profile_background_logo_url
        )
    }

    override fun toJson(writer: JsonWriter, value_: CurrentSubscription?) {
        // A null instance is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each key is written even when its value is null, and whether a null pair shows up in the
        // output follows the writer's serializeNulls setting.
        writer.name("end_date")
        nullableStringAdapter.toJson(writer, value_.end_date)
        writer.name("sku")
        nullableStringAdapter.toJson(writer, value_.sku)
        writer.name("eligible_for_subscription_yearly_offer_1_until")
        nullableDateAdapter.toJson(writer, value_.eligible_for_subscription_yearly_offer_1_until)
        writer.name("splash_screen_image_url")
        nullableStringAdapter.toJson(writer, value_.splash_screen_image_url)
        writer.name("profile_background_logo_url")
        nullableStringAdapter.toJson(writer, value_.profile_background_logo_url)
        writer.endObject()
    }
}
