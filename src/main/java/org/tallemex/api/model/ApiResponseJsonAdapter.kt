/*
 * Converts an ApiResponse with a caller-supplied payload type T to and from a JSON object with the
 * keys "data", "errors" and "version". Each key has its own delegate adapter, built once from the
 * Moshi instance. fromJson records which keys it has seen in a bitmask. When all three keys are
 * present it calls the constructor directly; otherwise it passes the mask to Kotlin's
 * default-arguments constructor, found by reflection and then cached.
 */
package org.tallemex.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class ApiResponseJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<ApiResponse<T>>() {
    /**
     * Moshi passes the resolved type arguments of ApiResponse<T>, so exactly one entry is
     * required; any other count fails here rather than at parse time.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("data", "errors", "version")

    /**
     * The payload adapter is resolved from the single type argument, so an adapter for
     * ApiResponse<Foo> reads "data" with Moshi's adapter for Foo.
     */
    private val nullableTNullableAnyAdapter: JsonAdapter<T> =
            moshi.adapter<T>(types[0], emptySet(), "data")

    private val listOfApiErrorAdapter: JsonAdapter<List<ApiError>> =
            moshi.adapter<List<ApiError>>(Types.newParameterizedType(List::class.java,
            ApiError::class.java), emptySet(), "errors")

    private val nullableStringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "version")

    /**
     * This cache is filled on the first parse that lacks a key. Two threads racing on that first
     * parse each do the lookup and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ApiResponse<T>>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ApiResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiResponse<T> {
        // Every bit starts set; bits 0, 1 and 2 are cleared as data, errors and version are read,
        // so set bits mark arguments that still need their defaults.
        var mask0 = -1
        var data: T? = null
        var errors: List<ApiError>? = null
        var version: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // data
                    @Suppress("UNCHECKED_CAST")
                    data = nullableTNullableAnyAdapter.fromJson(reader) as T
                    // A repeated key overwrites the earlier value, and clearing an already cleared
                    // bit changes nothing.
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    // errors
                    errors = listOfApiErrorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors", "errors", reader)
                    // An explicit JSON null for "errors" has already thrown above, so a cleared
                    // bit 1 guarantees a non-null list.
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    // version
                    version = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the low three bits cleared gives 0xfffffff8. If "version" is absent, the mask is -1
        // with bits 0 and 1 cleared, 0xfffffffc, so the reflective branch runs.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ApiResponse(
                data = data,
                errors = errors!!,
                version = version
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ApiResponse<T>> = this.constructorRef ?:
                    (ApiResponse::class.java.getDeclaredConstructor(Object::class.java,
                    List::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<ApiResponse<T>>).also { this.constructorRef = it }
            // The mask tells the default-arguments constructor which arguments to replace with
            // their declared defaults; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                data,
                errors,
                version,
                mask0,
                null
            )
        }
    }

    /**
     * All three names are always written in fixed order, including data and version when they hold
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: ApiResponse<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableTNullableAnyAdapter.toJson(writer, value_.data)
        writer.name("errors")
        listOfApiErrorAdapter.toJson(writer, value_.errors)
        writer.name("version")
        nullableStringAdapter.toJson(writer, value_.version)
        writer.endObject()
    }
}
