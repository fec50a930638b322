/*
 * Converts SubscriptionData to and from JSON objects with Moshi. fromJson matches keys through a
 * fixed option table and accepts fields in any order. It rejects null or missing required keys and
 * records which optional keys appeared in a bitmask. When every optional key appears, it calls the
 * primary constructor. Otherwise it calls a cached synthetic constructor that fills in the Kotlin
 * defaults. toJson writes all six keys in a fixed order.
 */
package org.tallemex.api.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubscriptionDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionData>() {

    /**
     * The key order here sets the indices that selectName returns, so it must match the when cases
     * in fromJson; an unknown key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "order_token",
        "package_name",
        "store",
        "initial_period",
        "offer_id",
        "order_id"
    )

    /**
     * Used for the required fields; fromJson turns a null result from it into an unexpectedNull
     * error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "order_token")

    /**
     * Used for the optional fields, whose null results are stored as they are.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "initial_period")

    /**
     * Caches the reflective defaults constructor; concurrent first calls may each look it up, and
     * either stored result works.
     */
    @Volatile
    private var constructorRef: Constructor<SubscriptionData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SubscriptionData)"

    override fun fromJson(reader: JsonReader): SubscriptionData {
        reader.beginObject()
        var order_token: String? = null
        var package_name: String? = null
        var store: String? = null
        var initial_period: String? = null
        var offer_id: String? = null
        var order_id: String? = null
        // One bit per optional parameter; a cleared bit means the field was present in the JSON.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed and ignored, so extra fields in the input don't
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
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
                2 -> {
                    store = stringAdapter.fromJson(reader)
                    if (store == null) {
                        throw Util.unexpectedNull("store", "store", reader)
                    }
                }
                3 -> {
                    initial_period = nullableStringAdapter.fromJson(reader)
                    // Clears bit value 8, which matches parameter index 3; an explicit JSON null
                    // still counts as present, so it overrides the default.
                    mask = mask and 8.inv()
                }
                4 -> {
                    offer_id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    order_id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
            }
        }
        reader.endObject()
        // -57 is -1 with the values 8, 16 and 32 cleared (-1 - 56), which means every optional key
        // appeared, so no defaults and no reflection are needed.
        if (mask == -57) {
            if (order_token == null) {
                throw Util.missingProperty("order_token", "order_token", reader)
            }
            if (package_name == null) {
                throw Util.missingProperty("package_name", "package_name", reader)
            }
            if (store == null) {
                throw Util.missingProperty("store", "store", reader)
            }
            return SubscriptionData(
                order_token = order_token,
                package_name = package_name,
                store = store,
                initial_period = initial_period,
                offer_id = offer_id,
                order_id = order_id
            )
        }
        // Reached when at least one optional key is absent; with only offer_id missing, mask is -1
        // - 8 - 32 = -41, and bit 16 stays set.
        var localConstructorRef = constructorRef
        if (localConstructorRef == null) {
            // The synthetic constructor takes the six values plus an int mask and a marker
            // argument; each set mask bit selects the declared default for that parameter.
            localConstructorRef = SubscriptionData::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        }
        // Required fields are checked only after the constructor lookup, so input that fails here
        // can still fill the cache.
        if (order_token == null) {
            throw Util.missingProperty("order_token", "order_token", reader)
        }
        if (package_name == null) {
            throw Util.missingProperty("package_name", "package_name", reader)
        }
        if (store == null) {
            throw Util.missingProperty("store", "store", reader)
        }
        // Absent optional values are passed as null placeholders, and their set mask bits make the
        // constructor replace them with the defaults.
        return localConstructorRef!!.newInstance(
            order_token,
            package_name,
            store,
            initial_period,
            offer_id,
            order_id,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: SubscriptionData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_token")
        stringAdapter.toJson(writer, value.order_token)
        writer.name("package_name")
        stringAdapter.toJson(writer, value.package_name)
        writer.name("store")
        stringAdapter.toJson(writer, value.store)
        // Optional fields are written even when null; whether the key then appears in the output
        // follows the writer's serializeNulls setting.
        writer.name("initial_period")
        nullableStringAdapter.toJson(writer, value.initial_period)
        writer.name("offer_id")
        nullableStringAdapter.toJson(writer, value.offer_id)
        writer.name("order_id")
        nullableStringAdapter.toJson(writer, value.order_id)
        writer.endObject()
    }
}
