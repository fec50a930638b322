/*
 * Converts Product to and from a JSON object with two required string keys, order_token and
 * package_name. One String adapter from the supplied Moshi handles both fields in both directions.
 * Reading rejects a null value as soon as it is read and a missing key once the object closes, and
 * it skips unknown keys.
 */
package org.tallemex.api.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductJsonAdapter(moshi: Moshi) : JsonAdapter<Product>() {
    private val options: JsonReader.Options = JsonReader.Options.of("order_token", "package_name")

    /**
     * Both fields share this adapter, since each is a non-null String.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "order_token")

    /**
     * The capacity of 29 is the exact length of the result: 21 for the prefix, 7 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Product").append(')')
    }

    override fun fromJson(reader: JsonReader): Product {
        var order_token: String? = null
        var package_name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    order_token = stringAdapter.fromJson(reader)
                    if (order_token == null) {
                        throw Util.unexpectedNull("order_token", "order_token", reader)
                    }
                }

                1 -> {
                    package_name = stringAdapter.fromJson(reader)
                    if (package_name == null) {
                        throw Util.unexpectedNull("package_name", "package_name", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in this order, so an object lacking both reports order_token. A
        // key given twice keeps its last value.
        return Product(
            order_token = order_token ?: throw Util.missingProperty("order_token", "order_token", reader),
            package_name = package_name ?: throw Util.missingProperty("package_name", "package_name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Product?) {
        // A null instance is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_token")
        stringAdapter.toJson(writer, value_.order_token)
        writer.name("package_name")
        stringAdapter.toJson(writer, value_.package_name)
        writer.endObject()
    }
}
