/*
 * Reads and writes LoginData as a JSON object with login and password keys, using Moshi string
 * adapters fetched once at construction. Reading rejects a null or absent login and records in a
 * bitmask whether password appeared. If it did, the plain constructor runs. Otherwise a cached
 * reflective constructor that takes the mask is used, so LoginData supplies its own password
 * default.
 */
package org.tallemex.api.model.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginDataJsonAdapter(moshi: Moshi) : JsonAdapter<LoginData>() {
    /**
     * selectName yields 0 for login, 1 for password and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("login", "password")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "login")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "password")

    @Volatile
    private var constructorRef: Constructor<LoginData>? = null

    /**
     * Capacity 31 is the exact length: 21 + 9 + 1 characters.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("LoginData").append(')')
    }

    override fun fromJson(reader: JsonReader): LoginData {
        var login: String? = null
        var password: String? = null
        // With every bit set, every defaultable parameter takes its default; bit 1 stands for
        // password.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    login = stringAdapter.fromJson(reader)
                    // An explicit JSON null for login fails here, while a missing key fails only
                    // after the loop.
                    if (login == null) {
                        throw Util.unexpectedNull("login", "login", reader)
                    }
                }
                1 -> {
                    password = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 1 turns -1 into -3 (0xfffffffd). This happens even when the
                    // value read is null, so an explicit null password overrides the default.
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
        // The mask is -3 only if password was seen, which means every constructor argument is
        // known.
        if (mask0 == 0xfffffffd.toInt()) {
            return LoginData(
                login = login ?: throw Util.missingProperty("login", "login", reader),
                password = password
            )
        } else {
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<LoginData> = this.constructorRef ?:
                    LoginData::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            return localConstructor.newInstance(
                login ?: throw Util.missingProperty("login", "login", reader),
                password,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LoginData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("login")
        stringAdapter.toJson(writer, value_.login)
        writer.name("password")
        nullableStringAdapter.toJson(writer, value_.password)
        writer.endObject()
    }
}
