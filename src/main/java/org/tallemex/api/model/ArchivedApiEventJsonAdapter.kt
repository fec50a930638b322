/*
 * Reads and writes ArchivedApiEvent as a JSON object with seven keys. fromJson collects each key
 * into a nullable local, skipping unknown keys. It builds the event only after the whole object
 * has been consumed. A required key that is missing fails with missingProperty, and one that holds
 * an explicit null fails with unexpectedNull. toJson writes the keys back in a fixed order through
 * the same three delegate adapters.
 */
package org.tallemex.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArchivedApiEventJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ArchivedApiEvent>() {
    /**
     * selectName returns the position of the key in this list, so the when branches below depend
     * on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "color",
            "icon_url", "web_url", "year", "index")

    /**
     * One non-null string adapter serves id, title, color and icon_url; "id" only names the field
     * in its error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "web_url")

    /**
     * Shared by year and index; a JSON value that isn't a number makes the delegate throw.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "year")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ArchivedApiEvent").append(')')
    }

    override fun fromJson(reader: JsonReader): ArchivedApiEvent {
        // A local that is still null after the loop means its key never appeared, which the
        // constructor call below turns into an error for every field except web_url.
        var id: String? = null
        var title: String? = null
        var color: String? = null
        var icon_url: String? = null
        var web_url: String? = null
        var year: Int? = null
        var index: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails at once with unexpectedNull, which is a different error
                // from a key that is missing.
                0 -> {
                    // id
                    id = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    // title
                    title = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    // color
                    color = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("color", "color", reader)
                }
                3 -> {
                    // icon_url
                    icon_url = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("icon_url", "icon_url", reader)
                }
                // web_url accepts an explicit null, and an absent key leaves it null as well, so
                // the two cases cannot be told apart.
                4 -> {
                    // web_url
                    web_url = nullableStringAdapter.fromJson(reader)
                }
                // A later duplicate "year" key silently replaces the earlier value, and the same
                // holds for every other key.
                5 -> {
                    // year
                    year = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("year", "year",
                            reader)
                }
                6 -> {
                    // index
                    index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index",
                            "index", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested object or array, so unknown keys of any
                    // shape are tolerated.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in parameter order, so an object missing both "title" and "year" reports only
        // title.
        return ArchivedApiEvent(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                color = color ?: throw Util.missingProperty("color", "color", reader),
                icon_url = icon_url ?: throw Util.missingProperty("icon_url", "icon_url", reader),
                web_url = web_url,
                year = year ?: throw Util.missingProperty("year", "year", reader),
                index = index ?: throw Util.missingProperty("index", "index", reader)
        )
    }

    /**
     * Fields are written in declaration order, and web_url is passed to the nullable adapter so a
     * null value reaches the writer.
     */
    override fun toJson(writer: JsonWriter, value_: ArchivedApiEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value_.icon_url)
        writer.name("web_url")
        nullableStringAdapter.toJson(writer, value_.web_url)
        writer.name("year")
        intAdapter.toJson(writer, value_.year)
        writer.name("index")
        intAdapter.toJson(writer, value_.index)
        writer.endObject()
    }
}
