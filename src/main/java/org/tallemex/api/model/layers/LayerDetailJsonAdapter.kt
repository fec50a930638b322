/*
 * Converts LayerDetail to and from JSON with Moshi. The constructor builds a table of key names
 * and one delegate adapter per field type. fromJson matches each key to its position in that
 * table, keeps each value in a local variable, and then checks the required fields before building
 * the object. toJson writes the properties in the same key order. The order of names in options
 * must match the when branches in fromJson.
 */
package org.tallemex.api.model.layers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.tallemex.api.model.SearchResultItem
import java.io.IOException

class LayerDetailJsonAdapter : JsonAdapter<LayerDetail> {

    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>
    private val nullableStringAdapter: JsonAdapter<String?>
    private val booleanAdapter: JsonAdapter<Boolean>
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>>
    private val nullableListOfSearchResultItemAdapter: JsonAdapter<List<SearchResultItem>?>
    private val nullableLongAdapter: JsonAdapter<Long?>
    private val nullableListOfTileJsonDataAdapter: JsonAdapter<List<TileJsonData>?>

    constructor(moshi: Moshi) {
        // selectName returns a name's position in this list, so inserting or reordering a name
        // shifts every branch in fromJson. For example, "geojson" is position 6 and is handled by
        // branch 6.
        this.options = JsonReader.Options.of("id", "name", "description", "geographic_area",
                "icon_url", "display_automatically", "geojson",
                "pois", "tours", "type", "version", "ttl", "tilejson")

        // The last argument only labels the adapter in error messages; this one String adapter
        // serves every non-null string field for both reading and writing.
        this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "id")
        // Also a String adapter; it differs only in that fromJson stores its result without a null
        // check.
        this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "geographic_area")
        // javaPrimitiveType gives the primitive boolean class, which Boolean always has, so the !!
        // cannot fail here.
        this.booleanAdapter = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "display_automatically")

        // geojson is kept as an untyped Map<String, Any>, so nested values come back as Moshi's
        // generic maps, lists, strings, Doubles and booleans.
        val geojsonType = Types.newParameterizedType(Map::class.java,
                String::class.java, Any::class.java)
        this.mapOfStringAnyAdapter = moshi.adapter(geojsonType, emptySet(), "geojson")

        // The same list adapter is shared by both pois and tours.
        this.nullableListOfSearchResultItemAdapter = moshi.adapter(Types.newParameterizedType(List::class.java,
                SearchResultItem::class.java), emptySet(), "pois")
        // javaObjectType gives the boxed Long class, so ttl can hold null.
        this.nullableLongAdapter = moshi.adapter(Long::class.javaObjectType, emptySet(), "ttl")
        this.nullableListOfTileJsonDataAdapter = moshi.adapter(Types.newParameterizedType(List::class.java,
                TileJsonData::class.java), emptySet(), "tilejson")

    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LayerDetail)"
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LayerDetail {

        // Every local starts as null; a required field still null after the loop means its key
        // never appeared.
        var id: String? = null
        var name: String? = null
        var description: String? = null
        var geographic_area: String? = null
        var icon_url: String? = null
        var display_automatically: Boolean? = null
        var geojson: Map<String, Any>? = null
        var pois: List<SearchResultItem>? = null
        var tours: List<SearchResultItem>? = null
        var type: String? = null
        var version: String? = null
        var ttl: Long? = null
        var tilejson: List<TileJsonData>? = null
        reader.beginObject()
        while (reader.hasNext()) {

            // selectName returns -1 for names not in options, and that value falls through to the
            // else branch.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field throws here at once. This is
                    // separate from the check after the loop, which catches keys that are absent.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                }
                3 -> {
                    // This branch has no null check, so geographic_area is null whether the key is
                    // absent or given as null; pois, tours, ttl and tilejson behave the same way.
                    geographic_area = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    icon_url = stringAdapter.fromJson(reader)
                    if (icon_url == null) {
                        throw Util.unexpectedNull("icon_url", "icon_url", reader)
                    }
                }
                5 -> {
                    display_automatically = booleanAdapter.fromJson(reader)
                    if (display_automatically == null) {
                        throw Util.unexpectedNull("display_automatically", "display_automatically", reader)
                    }
                }
                6 -> {
                    geojson = mapOfStringAnyAdapter.fromJson(reader)
                    if (geojson == null) {
                        throw Util.unexpectedNull("geojson", "geojson", reader)
                    }
                }
                7 -> {
                    pois = nullableListOfSearchResultItemAdapter.fromJson(reader)
                }
                8 -> {
                    tours = nullableListOfSearchResultItemAdapter.fromJson(reader)
                }
                9 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                10 -> {
                    version = stringAdapter.fromJson(reader)
                    if (version == null) {
                        throw Util.unexpectedNull("version", "version", reader)
                    }
                }
                11 -> {
                    ttl = nullableLongAdapter.fromJson(reader)
                }
                12 -> {
                    tilejson = nullableListOfTileJsonDataAdapter.fromJson(reader)
                }
                else -> {
                    // Unknown keys and their values are both discarded, so extra fields in the
                    // input are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, input that has every required key except version passes all earlier checks
        // and throws missingProperty for version.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (description == null) {
            throw Util.missingProperty("description", "description", reader)
        }
        if (icon_url == null) {
            throw Util.missingProperty("icon_url", "icon_url", reader)
        }
        if (display_automatically == null) {
            throw Util.missingProperty("display_automatically", "display_automatically", reader)
        }
        if (geojson == null) {
            throw Util.missingProperty("geojson", "geojson", reader)
        }
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (version == null) {
            throw Util.missingProperty("version", "version", reader)
        }

        // The !! operators cannot fail, because each required value was checked just above.
        val result = LayerDetail(id!!, name!!, description!!, geographic_area, icon_url!!, display_automatically!!,
                geojson!!, pois, tours, type!!, version!!, ttl, tilejson)

        return result
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: LayerDetail?) {
        // The adapter itself rejects a null value; a caller that needs to write null must use the
        // nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All thirteen keys are written in the same order as options, and the nullable fields go
        // through their nullable adapters.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("geographic_area")
        nullableStringAdapter.toJson(writer, value_.geographic_area)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value_.icon_url)
        writer.name("display_automatically")
        booleanAdapter.toJson(writer, value_.display_automatically)

        writer.name("geojson")
        val json = value_.geojson
        mapOfStringAnyAdapter.toJson(writer, json)

        writer.name("pois")
        nullableListOfSearchResultItemAdapter.toJson(writer, value_.pois)
        writer.name("tours")
        nullableListOfSearchResultItemAdapter.toJson(writer, value_.tours)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("ttl")
        nullableLongAdapter.toJson(writer, value_.ttl)
        writer.name("tilejson")
        nullableListOfTileJsonDataAdapter.toJson(writer, value_.tilejson)
        writer.endObject()
    }
}
