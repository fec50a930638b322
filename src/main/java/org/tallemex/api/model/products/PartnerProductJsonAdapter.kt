/*
 * Converts PartnerProduct to and from JSON objects with Moshi. Each property name is matched
 * against a fixed options list, and its position (0 to 8) selects the field to fill. Every value
 * is passed to one of four adapters that are fetched once from the Moshi instance when the adapter
 * is built. Reading collects values into nullable locals and checks the three non-null properties
 * after the object closes, so an explicit null and an absent key raise different errors. Writing
 * emits all nine names in the same order as the options list.
 */
package org.tallemex.api.model.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PartnerProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PartnerProduct>() {
    /**
     * Order matters here because selectName returns a position in this list, and the when branches
     * in fromJson depend on it, so adding or reordering a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "background_url", "logo_url", "url",
        "use_dark_background_style", "geographic_area",
        "index", "version"
    )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(),
            "id"
        )
    /**
     * This adapter is shared by the six nullable string properties, and its results are never
     * null-checked.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(),
            "title"
        )
    /**
     * javaPrimitiveType is non-null for Boolean and Int, so the !! here and below cannot fail.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!, emptySet(),
            "use_dark_background_style"
        )
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!, emptySet(),
            "index"
        )

    override fun toString(): String {
        val sb: StringBuilder =
            StringBuilder(36)
        sb.append("GeneratedJsonAdapter(").append("PartnerProduct")
        sb.append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): PartnerProduct? {
        reader.beginObject()

        // The locals start as null so that a missing key can be detected after the loop, and a key
        // that appears twice keeps its last value.
        var id: String? = null
        var title: String? = null
        var background_url: String? = null
        var logo_url: String? = null
        var url: String? = null
        var use_dark_background_style: Boolean? = null
        var geographic_area: String? = null
        var index: Int? = null
        var version: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unknown name (result -1), so both the name
                    // and its value must be skipped to keep the reader aligned with the next
                    // entry.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required property fails here, while the object
                    // is still being read.
                    if (id == null) {
                        throw Util.unexpectedNull(
                            "id", "id", reader
                        )
                    }
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    background_url = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    logo_url = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    url = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    use_dark_background_style = booleanAdapter.fromJson(reader)
                    if (use_dark_background_style == null) {
                        throw Util.unexpectedNull(
                            "use_dark_background_style",
                            "use_dark_background_style", reader
                        )
                    }
                }
                6 -> {
                    geographic_area = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    index = intAdapter.fromJson(reader)
                    if (index == null) {
                        throw Util.unexpectedNull(
                            "index",
                            "index", reader
                        )
                    }
                }
                8 -> {
                    version = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // This is reached only when the key never appeared, because explicit nulls for required
        // properties have already thrown inside the loop.
        if (id == null) {
            throw Util.missingProperty(
                "id",
                "id", reader
            )
        }
        if (use_dark_background_style == null) {
            throw Util.missingProperty(
                "use_dark_background_style",
                "use_dark_background_style", reader
            )
        }
        if (index == null) {
            throw Util.missingProperty(
                "index",
                "index", reader
            )
        }
        // These !! operators cannot fail, since each of the three checks above throws when its
        // value is null.
        return PartnerProduct(
            id = id!!,
            title = title,
            background_url = background_url,
            logo_url = logo_url,
            url = url,
            use_dark_background_style = use_dark_background_style!!,
            geographic_area = geographic_area,
            index = index!!,
            version = version
        )
    }

    override fun toJson(writer: JsonWriter, value_: PartnerProduct?) {
        if (value_ == null) {
            // A null value is rejected here, so callers that need to write null must use the
            // nullSafe wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        // Whether a null value appears in the output depends on the writer's serializeNulls
        // setting.
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("background_url")
        this.nullableStringAdapter.toJson(writer, value_.background_url)
        writer.name("logo_url")
        this.nullableStringAdapter.toJson(writer, value_.logo_url)
        writer.name("url")
        this.nullableStringAdapter.toJson(writer, value_.url)
        writer.name("use_dark_background_style")
        this.booleanAdapter.toJson(writer, value_.use_dark_background_style)
        writer.name("geographic_area")
        this.nullableStringAdapter.toJson(writer, value_.geographic_area)
        writer.name("index")
        this.intAdapter.toJson(writer, value_.index)
        writer.name("version")
        this.nullableStringAdapter.toJson(writer, value_.version)
        writer.endObject()
    }
}
