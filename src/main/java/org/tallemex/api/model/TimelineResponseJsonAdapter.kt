/*
 * Converts between JSON and TimelineResponse, handing each element of "data" to the
 * TimelineEventApi adapter through a list adapter built in the constructor. Both keys are
 * optional, so an empty object yields null data and a null version. Unknown keys are skipped.
 */
package org.tallemex.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused")
class TimelineResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TimelineResponse>() {
    /**
     * Positions 0 and 1 are the branch numbers in fromJson, so this table and the branches must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "version")
    private val nullableListOfTimelineEventApiAdapter: JsonAdapter<List<TimelineEventApi>?> = moshi.adapter(Types.newParameterizedType(List::class.java, TimelineEventApi::class.java), emptySet(), "data")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "version")

    override fun toString(): String {
        return "GeneratedJsonAdapter(TimelineResponse)"
    }

    override fun fromJson(reader: JsonReader): TimelineResponse {
        var data: List<TimelineEventApi>? = null
        var version: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If any element lacks a required field, the TimelineEventApi adapter throws and
                // the whole response fails rather than that event being dropped.
                0 -> data = nullableListOfTimelineEventApiAdapter.fromJson(reader)
                1 -> version = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TimelineResponse(
                data = data,
                version = version
        )
    }

    /**
     * Rejects a null response, so wrap it with nullSafe to write JSON null; a null field is sent
     * through nullValue and is omitted unless the writer serializes nulls.
     */
    override fun toJson(writer: JsonWriter, value_: TimelineResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfTimelineEventApiAdapter.toJson(writer, value_.data)
        writer.name("version")
        nullableStringAdapter.toJson(writer, value_.version)
        writer.endObject()
    }
}
