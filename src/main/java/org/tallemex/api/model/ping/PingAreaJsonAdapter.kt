/*
 * Converts PingArea to and from a JSON object, matching keys against a fixed name table and
 * passing each value to String and Date adapters taken from the supplied Moshi. Reading tolerates
 * absent and unknown keys, while writing emits all three keys in a fixed order.
 */
package org.tallemex.api.model.ping

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class PingAreaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PingArea>() {
    /**
     * Positions here must match the when branches in fromJson: 0 is geographic_area, 1 is start_at
     * and 2 is end_at.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("geographic_area",
            "start_at", "end_at")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "geographicArea")

    /**
     * One Date adapter serves both start_at and end_at, and the trailing name only labels errors.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
            emptySet(), "startAt")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("PingArea").append(')') }

    override fun fromJson(reader: JsonReader): PingArea {
        var geographicArea: String? = null
        var startAt: Date? = null
        var endAt: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values. A repeated key
            // overwrites the earlier value, and absent keys stay null, so {} yields PingArea(null,
            // null, null).
            when (reader.selectName(options)) {
                0 -> geographicArea = nullableStringAdapter.fromJson(reader)
                1 -> startAt = nullableDateAdapter.fromJson(reader)
                2 -> endAt = nullableDateAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PingArea(
                geographicArea = geographicArea,
                startAt = startAt,
                endAt = endAt
        )
    }

    override fun toJson(writer: JsonWriter, value_: PingArea?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("geographic_area")
        nullableStringAdapter.toJson(writer, value_.geographicArea)
        writer.name("start_at")
        nullableDateAdapter.toJson(writer, value_.startAt)
        writer.name("end_at")
        nullableDateAdapter.toJson(writer, value_.endAt)
        writer.endObject()
    }
}
