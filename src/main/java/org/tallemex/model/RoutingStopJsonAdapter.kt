/*
 * Converts RoutingStop objects to and from JSON objects with Moshi. fromJson matches each key to
 * its index in options and reads it with one of three shared value adapters. It clears a bit in
 * mask0 for each defaulted parameter it finds. If both booleans were present, it calls the primary
 * constructor. Otherwise it calls Kotlin's synthetic defaults constructor by reflection, which it
 * looks up once and caches in constructorRef. toJson writes all six properties in a fixed order.
 */
package org.tallemex.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RoutingStopJsonAdapter(moshi: Moshi) : JsonAdapter<RoutingStop>() {
    /**
     * The index of each name here is what selectName returns, so the when branches in fromJson
     * depend on this exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("latitude", "longitude", "name", "summary", "isCurrentLocation",
                "isUpToDate")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "latitude")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isCurrentLocation")

    /**
     * Two threads may both look up the constructor at the same time, but they get the same result,
     * so the cache only saves repeat lookups.
     */
    @Volatile
    private var constructorRef: Constructor<RoutingStop>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("RoutingStop").append(')')
    }

    override fun fromJson(reader: JsonReader): RoutingStop {
        var latitude: Double? = null
        var longitude: Double? = null
        var name: String? = null
        var summary: String? = null
        // The false values are placeholders; when a flag's mask bit stays set, the synthetic
        // constructor uses the declared default instead of these values.
        var isCurrentLocation: Boolean? = false
        var isUpToDate: Boolean? = false
        // All bits start set, meaning every parameter uses its default; bit 4 (0x10) stands for
        // isCurrentLocation and bit 5 (0x20) for isUpToDate, matching their parameter positions.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected here with unexpectedNull; a key that is
                    // absent is reported later with missingProperty.
                    latitude =
                            doubleAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("latitude", "latitude", reader)
                }
                1 -> {
                    longitude =
                            doubleAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("longitude", "longitude",
                                            reader)
                }
                // name and summary accept JSON null and stay null when absent.
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> summary = nullableStringAdapter.fromJson(reader)
                4 -> {
                    isCurrentLocation =
                            booleanAdapter.fromJson(reader)
                                    ?: 
                            throw Util.unexpectedNull("isCurrentLocation",
                                    "isCurrentLocation", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    isUpToDate =
                            booleanAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("isUpToDate", "isUpToDate",
                                            reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffcf is -1 with bits 4 and 5 cleared, so both booleans were read; if only
        // isUpToDate appears, mask0 is 0xffffffef and the reflective path runs.
        if (mask0 == 0xffffffcf.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RoutingStop(
                    latitude = latitude ?: throw Util.missingProperty("latitude", "latitude",
                            reader),
                    longitude = longitude ?: throw Util.missingProperty("longitude", "longitude",
                            reader),
                    name = name,
                    summary = summary,
                    isCurrentLocation = isCurrentLocation as Boolean,
                    isUpToDate = isUpToDate as Boolean
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
            val localConstructor:
                        Constructor<RoutingStop> =
                        this.constructorRef ?:
                    RoutingStop::class.java.getDeclaredConstructor(
                                                            Double::class.javaPrimitiveType,
                                                            Double::class.javaPrimitiveType,
                                                            String::class.java,
                                                            String::class.java,
                                                            Boolean::class.javaPrimitiveType,
                                                            Boolean::class.javaPrimitiveType,
                                                            Int::class.javaPrimitiveType,
                                                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                                                this.constructorRef = it }
            // The arguments follow the synthetic constructor's signature: the six properties, then
            // the mask, then a null marker that only sets this overload apart from the others.
            return localConstructor.newInstance(
                    latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
                    longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
                    name,
                    summary,
                    isCurrentLocation,
                    isUpToDate,
                    mask0, // Positional mask 1
                    null // Default constructor marker
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RoutingStop?) {
        if (value_ == null) {
            // Only non-null values can be written; a wrapper from nullSafe() writes JSON null
            // before this method is ever reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written each time, even when name or summary is null.
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("summary")
        nullableStringAdapter.toJson(writer, value_.summary)
        writer.name("isCurrentLocation")
        booleanAdapter.toJson(writer, value_.isCurrentLocation)
        writer.name("isUpToDate")
        booleanAdapter.toJson(writer, value_.isUpToDate)
        writer.endObject()
    }
}
