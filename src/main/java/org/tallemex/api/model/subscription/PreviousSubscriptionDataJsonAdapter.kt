/*
 * Converts PreviousSubscriptionData to and from JSON with the keys purchases and store, using a
 * list-of-Product adapter and a String adapter from the supplied Moshi. On read, purchases is
 * required and store is optional, and an int bitmask records whether store was seen. If it was,
 * the primary constructor is called. If not, the Kotlin defaults constructor is found by
 * reflection and cached, and it fills in the default store. Writing emits both keys.
 */
package org.tallemex.api.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PreviousSubscriptionDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PreviousSubscriptionData>() {
    /** Holds the JSON key names and indexes, and performs quick lookups when parsing. */
    private val options: JsonReader.Options =
        JsonReader.Options.of("purchases", "store")

    private val listOfProductAdapter: JsonAdapter<List<Product>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java), emptySet(), "purchases")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "store")

    /**
     * This caches the defaults constructor. Volatile makes a lookup on one thread visible to the
     * others, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PreviousSubscriptionData>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("PreviousSubscriptionData").append(')')
    }

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader): PreviousSubscriptionData {
        var purchases: List<Product>? = null
        var store: String? = null
        // All bits start set. Bit 1 (value 2) stands for the store parameter and is cleared once
        // store is read, so a bit that is still set tells the defaults constructor to use the
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    purchases = listOfProductAdapter.fromJson(reader)
                    if (purchases == null) {
                        // An explicit null for purchases fails here, which is a different error
                        // from the missing-key error raised after the loop.
                        throw Util.unexpectedNull("purchases", "purchases", reader)
                    }
                }
                1 -> {
                    store = stringAdapter.fromJson(reader)
                    // An explicit null store is an error as well, because the default applies only
                    // when the key is absent.
                    if (store == null) {
                        throw Util.unexpectedNull("store", "store", reader)
                    }
                    // Clear the bit of "store" so its default value is not used.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"purchases":[],"store":"x"} leaves mask0 at 0xfffffffd (-3), so the direct
        // call is taken; without a store key, mask0 stays -1 and the reflective path runs.
        if (mask0 == 0xfffffffd.toInt()) {
            if (purchases == null) {
                throw Util.missingProperty("purchases", "purchases", reader)
            } else {
                // store cannot be null here, because its bit is cleared only after the null check
                // passes.
                return PreviousSubscriptionData(purchases, store!!)
            }
        } else {
            val localConstructor =
                this.constructorRef
                    ?: PreviousSubscriptionData::class.java.getDeclaredConstructor(
                        List::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            if (purchases == null) {
                throw Util.missingProperty("purchases", "purchases", reader)
            }
            // store is passed as null, and the set bit makes the constructor substitute its
            // default. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                /* purchases = */ purchases,
                /* store = */ store,
                /* mask0 = */ mask0,
                /* constructor marker = */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PreviousSubscriptionData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("purchases")
        listOfProductAdapter.toJson(writer, value_.purchases)
        writer.name("store")
        stringAdapter.toJson(writer, value_.store)
        writer.endObject()
    }
}
