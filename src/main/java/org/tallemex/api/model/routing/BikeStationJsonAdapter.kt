/*
 * Converts BikeStation objects to and from JSON objects keyed lat, lon, name and id. Reading
 * matches each key against a prebuilt option list and stores the value in a nullable local. The
 * station is built only after the closing brace, so keys may come in any order and a repeated key
 * overwrites the earlier value. Writing emits the four keys in a fixed order. Name and id are
 * passed through as possibly null.
 */
package org.tallemex.api.model.routing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BikeStationJsonAdapter(moshi: Moshi) : JsonAdapter<BikeStation>() {
    /**
     * The index order here must match the when branches in fromJson: lat is 0, lon 1, name 2, id
     * 3.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("lat", "lon", "name", "id")

    /**
     * One adapter is shared by lat and lon, both required doubles.
     */
    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "lat")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String =
            buildString(33) {
                append("GeneratedJsonAdapter(").append("BikeStation").append(')')
            }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): BikeStation {
        var lat: Double? = null
        var lon: Double? = null
        var name: String? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // lat
                    lat = doubleAdapter.fromJson(reader)
                    // A null value is rejected at once, while a key that is absent is caught only
                    // when the station is built.
                    if (lat == null) {
                        throw Util.unexpectedNull("lat", "lat", reader)
                    }
                }
                1 -> {
                    // lon
                    lon = doubleAdapter.fromJson(reader)
                    if (lon == null) {
                        throw Util.unexpectedNull("lon", "lon", reader)
                    }
                }
                // Name and id accept null, so no check follows.
                2 -> {
                    // name
                    name = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    // id
                    id = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader on the next key, so
                    // unknown fields are ignored.
                    reader.skipValue()
                }
            }
        }
        // The whole object is consumed before the required fields are checked, so a missing lat or
        // lon fails after the closing brace.
        reader.endObject()
        // For example, {"lat":1.5,"lon":2.0} gives a station with null name and id, while
        // {"lat":1.5} throws because lon was never set.
        return BikeStation(
                lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
                lon = lon ?: throw Util.missingProperty("lon", "lon", reader),
                name = name,
                id = id
        )
    }

    override fun toJson(writer: JsonWriter, value_: BikeStation?) {
        // Only a non-null station can be written by this method.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in this fixed order whatever order they arrived in.
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)
        writer.name("lon")
        doubleAdapter.toJson(writer, value_.lon)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
