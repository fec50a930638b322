/*
 * Converts RoutingPoint to and from JSON objects with the keys lat, lon and title. Reading walks
 * the object once and matches each key against a fixed option list. It keeps each value in a local
 * and skips unknown keys. lat and lon must be present and non-null. A bitmask records whether
 * title appeared, which decides between the plain constructor and Kotlin's default-arguments
 * constructor; the latter is looked up by reflection once and cached. Writing puts the three
 * properties in fixed order through the same sub-adapters.
 */
package org.tallemex.api.model.routing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RoutingPointJsonAdapter(moshi: Moshi) : JsonAdapter<RoutingPoint>() {
    /**
     * The position in this list is what selectName returns, so it must stay in step with the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lon", "title")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "lat")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    /**
     * Volatile so other threads see the cached constructor once it is set; a race between threads
     * only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RoutingPoint>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("RoutingPoint").append(')')
    }

    override fun fromJson(reader: JsonReader): RoutingPoint {
        var doubleResult0: Double? = null
        var doubleResult1: Double? = null
        var stringResult: String? = null
        // All bits set means every defaultable parameter uses its default. Reading title clears
        // bit value 4 (-1 and -5 gives -5).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // lat
                    doubleResult0 = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat",
                            reader)
                }
                1 -> {
                    // lon
                    doubleResult1 = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lon", "lon",
                            reader)
                }
                2 -> stringResult = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and -5 }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the value belonging to the skipped name, so the loop
                    // resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"lat":1,"lon":2}, mask0 stays -1, so the else branch passes the mask and title
        // takes its default. With a title present, mask0 is -5 and the plain constructor is used.
        if (mask0 == -5) {
            return RoutingPoint(
                lat = doubleResult0 ?: throw Util.missingProperty("lat", "lat", reader),
                lon = doubleResult1 ?: throw Util.missingProperty("lon", "lon", reader),
                title = stringResult
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    RoutingPoint::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                doubleResult0 ?: throw Util.missingProperty("lat", "lat", reader),
                doubleResult1 ?: throw Util.missingProperty("lon", "lon", reader),
                stringResult,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RoutingPoint?) {
        // Nulls reach this method only without nullSafe(), which handles them before delegating.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)
        writer.name("lon")
        doubleAdapter.toJson(writer, value_.lon)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
