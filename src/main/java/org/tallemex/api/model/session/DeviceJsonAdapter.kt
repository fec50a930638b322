/*
 * Converts Device to and from JSON, where device_uuid is the only required key and the other eight
 * fields may be absent or null. Parsing fills nine local variables as keys arrive in any order,
 * skips unknown keys and builds the Device once the object is closed. Serialization writes all
 * nine names in declaration order. Three delegate adapters, taken from the Moshi instance at
 * construction, handle required strings, nullable strings and nullable integers.
 */
package org.tallemex.api.model.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceJsonAdapter(moshi: Moshi) : JsonAdapter<Device>() {
    private val options: JsonReader.Options = JsonReader.Options.of("device_uuid", "device_make",
            "device_model", "device_os", "app_version", "app_code", "language",
            "token_expiration_seconds", "push_token")

    /**
     * Used only for device_uuid, so a JSON null there is reported as an error instead of being
     * accepted.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "device_uuid")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "device_make")

    /**
     * Uses the boxed Integer type so that null can pass through; app_code and
     * token_expiration_seconds share this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "app_code")

    /**
     * 28 equals the result's length: 21 characters for the prefix, 6 for Device and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Device").append(')')
    }

    override fun fromJson(reader: JsonReader): Device {
        var device_uuid: String? = null
        var device_make: String? = null
        var device_model: String? = null
        var device_os: String? = null
        var app_version: String? = null
        var app_code: Int? = null
        var language: String? = null
        var token_expiration_seconds: Int? = null
        var push_token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers follow the positions in options, from 0 for device_uuid to 8 for
            // push_token; -1 means a key that is not in the list.
            when (reader.selectName(options)) {
                0 -> {
                    device_uuid = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("device_uuid", "device_uuid", reader)
                }
                1 -> {
                    // For nullable fields an explicit null and an absent key both leave the
                    // variable null, so the two cases cannot be told apart afterwards.
                    device_make = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    device_model = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    device_os = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    app_version = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    app_code = nullableIntAdapter.fromJson(reader)
                }
                6 -> {
                    language = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    token_expiration_seconds = nullableIntAdapter.fromJson(reader)
                }
                8 -> {
                    push_token = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only device_uuid is checked here; for example, {"device_uuid":"a"} yields a Device with
        // eight null fields.
        return Device(
                device_uuid = device_uuid ?: throw Util.missingProperty("device_uuid",
                        "device_uuid", reader),
                device_make = device_make,
                device_model = device_model,
                device_os = device_os,
                app_version = app_version,
                app_code = app_code,
                language = language,
                token_expiration_seconds = token_expiration_seconds,
                push_token = push_token
        )
    }

    override fun toJson(writer: JsonWriter, value_: Device?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device_uuid")
        stringAdapter.toJson(writer, value_.device_uuid)
        writer.name("device_make")
        // Null values go through the nullable adapter; whether the key then appears in the output
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.device_make)
        writer.name("device_model")
        nullableStringAdapter.toJson(writer, value_.device_model)
        writer.name("device_os")
        nullableStringAdapter.toJson(writer, value_.device_os)
        writer.name("app_version")
        nullableStringAdapter.toJson(writer, value_.app_version)
        writer.name("app_code")
        nullableIntAdapter.toJson(writer, value_.app_code)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value_.language)
        writer.name("token_expiration_seconds")
        nullableIntAdapter.toJson(writer, value_.token_expiration_seconds)
        writer.name("push_token")
        nullableStringAdapter.toJson(writer, value_.push_token)
        writer.endObject()
    }
}
