/*
 * Converts Segment objects to and from JSON objects whose keys are the property names. The
 * constructor looks up one delegate adapter per value type from the given Moshi, and both fromJson
 * and toJson pass each property through these adapters. When reading, keys may come in any order
 * and unknown keys are skipped. start_time, start_time_timezone_offset and end_time must be
 * present and non-null; the other three may be absent or null.
 */
package org.tallemex.api.model.tracking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

internal class SegmentJsonAdapter(moshi: Moshi) : JsonAdapter<Segment>() {
    /**
     * The key order here sets the indices 0 to 5 that selectName returns in fromJson, so it must
     * stay in step with the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start_time",
            "start_time_timezone_offset", "end_time", "points", "start_mode", "bike_confidence")

    /**
     * Shared by start_time and end_time. Moshi has no built-in Date adapter, so the given Moshi
     * must have one registered or this lookup throws.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
            "start_time")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "start_time_timezone_offset")

    /**
     * Built from the type List<Point>, so Point also needs an adapter in the same Moshi.
     */
    private val nullableListOfPointAdapter: JsonAdapter<List<Point>?> = moshi.adapter(Types.newParameterizedType(
            List::class.java, Point::class.java), emptySet(), "points")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "start_mode")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "bike_confidence")

    /**
     * Capacity 29 is the label length: 21 prefix characters, 7 for Segment and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(29)
            .append("GeneratedJsonAdapter(").append("Segment").append(')').toString()

    override fun fromJson(reader: JsonReader): Segment {
        // A local still null after the loop means its key never appeared; a repeated key
        // overwrites the earlier value.
        var start_time: Date? = null
        var start_time_timezone_offset: Int? = null
        var end_time: Date? = null
        var points: List<Point>? = null
        var start_mode: String? = null
        var bike_confidence: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unlisted name, which is
            // then skipped along with its whole value.
            when (reader.selectName(options)) {
                0 -> {
                    start_time = dateAdapter.fromJson(reader)
                    if (start_time == null) {
                        throw Util.unexpectedNull("start_time", "start_time", reader)
                    }
                }
                1 -> {
                    start_time_timezone_offset = intAdapter.fromJson(reader)
                    if (start_time_timezone_offset == null) {
                        throw Util.unexpectedNull("start_time_timezone_offset",
                                "start_time_timezone_offset", reader)
                    }
                }
                2 -> {
                    end_time = dateAdapter.fromJson(reader)
                    if (end_time == null) {
                        throw Util.unexpectedNull("end_time", "end_time", reader)
                    }
                }
                // There is no null check here, so an explicit JSON null and an absent key both
                // leave the field null.
                3 -> points = nullableListOfPointAdapter.fromJson(reader)
                4 -> start_mode = nullableStringAdapter.fromJson(reader)
                5 -> bike_confidence = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked only after endObject, in argument order; for example, an
        // object holding only end_time fails on start_time.
        return Segment(
                start_time = start_time ?: throw Util.missingProperty("start_time", "start_time",
                        reader),
                start_time_timezone_offset = start_time_timezone_offset ?:
                        throw Util.missingProperty("start_time_timezone_offset",
                        "start_time_timezone_offset", reader),
                end_time = end_time ?: throw Util.missingProperty("end_time", "end_time", reader),
                points = points,
                start_mode = start_mode,
                bike_confidence = bike_confidence
        )
    }

    /**
     * Rejects null instead of writing JSON null; callers who want null written use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Segment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start_time")
        dateAdapter.toJson(writer, value_.start_time)
        writer.name("start_time_timezone_offset")
        intAdapter.toJson(writer, value_.start_time_timezone_offset)
        writer.name("end_time")
        dateAdapter.toJson(writer, value_.end_time)
        writer.name("points")
        // Null values are passed on, and whether a null property appears in the output depends on
        // the writer's serializeNulls setting.
        nullableListOfPointAdapter.toJson(writer, value_.points)
        writer.name("start_mode")
        nullableStringAdapter.toJson(writer, value_.start_mode)
        writer.name("bike_confidence")
        nullableIntAdapter.toJson(writer, value_.bike_confidence)
        writer.endObject()
    }
}
