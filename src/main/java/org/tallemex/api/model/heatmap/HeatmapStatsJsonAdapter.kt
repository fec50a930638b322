/*
 * Converts HeatmapStats to and from a JSON object by hand. fromJson reads the fields in any order
 * into nullable locals and then builds the object, so a missing amount, meters or seconds fails
 * only after the whole object has been read. toJson writes the four names in a fixed order.
 */
package org.tallemex.api.model.heatmap

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HeatmapStatsJsonAdapter(moshi: Moshi) : JsonAdapter<HeatmapStats>() {
    /**
     * The position of each name here is the index matched in fromJson's when branches, so
     * reordering these names would send values to the wrong fields.
     */
    private val options = JsonReader.Options.of("amount", "meters", "seconds", "mps")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "amount")
    /**
     * Uses the boxed Float type so that this adapter can give null for mps.
     */
    private val nullableFloatAdapter = moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(), "mps")

    override fun fromJson(reader: JsonReader): HeatmapStats {
        reader.beginObject()
        var amount: Int? = null
        var meters: Int? = null
        var seconds: Int? = null
        var mps: Float? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required int throws here, which is separate from an
                // absent key; an absent key is caught only when the object is built.
                0 -> amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                1 -> meters = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meters", "meters", reader)
                2 -> seconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seconds", "seconds", reader)
                // mps accepts null, and it stays null if the key is absent.
                3 -> mps = nullableFloatAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip both the name and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"amount":3,"meters":10} throws missingProperty for seconds, while any
        // extra keys were already skipped.
        return HeatmapStats(
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            meters = meters ?: throw Util.missingProperty("meters", "meters", reader),
            seconds = seconds ?: throw Util.missingProperty("seconds", "seconds", reader),
            mps = mps
        )
    }

    override fun toJson(writer: JsonWriter, value_: HeatmapStats?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        intAdapter.toJson(writer, value_.amount)
        writer.name("meters")
        intAdapter.toJson(writer, value_.meters)
        writer.name("seconds")
        intAdapter.toJson(writer, value_.seconds)
        writer.name("mps")
        nullableFloatAdapter.toJson(writer, value_.mps)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HeatmapStats)"
}
