/*
 * Reads and writes BikeSharingStation as a JSON object for Moshi. fromJson matches each name in
 * the object against a fixed option list and stores the value in a nullable local, then builds the
 * station once the object ends, so the order of names does not matter. toJson always writes all
 * four names in a fixed order, including null name and id values.
 */
package org.tallemex.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BikeSharingStationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BikeSharingStation>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is latitude, 1 longitude, 2
     * name, 3 id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude",
    "name", "id")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
        emptySet(), "latitude")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("BikeSharingStation").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): BikeSharingStation {
        var latitude: Double? = null
        var longitude: Double? = null
        var name: String? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a coordinate fails at once, while a coordinate that never
                // appears fails only after endObject through missingProperty.
                0 -> latitude = doubleAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("latitude", "latitude", reader)
                1 -> longitude = doubleAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("longitude", "longitude", reader)
                // Name and id accept JSON null and stay null when absent.
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> id = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // A repeated name overwrites the earlier value, since each branch only reassigns its
        // local.
        reader.endObject()
        return BikeSharingStation(
            latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
            longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
            name = name,
            id = id
        )
    }

    /**
     * A null station is refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: BikeSharingStation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
