/*
 * Converts User to and from a JSON object with Moshi. Construction asks the given Moshi for one
 * delegate adapter per property type. fromJson matches each incoming key against a fixed name
 * table, passes the value to that type's delegate, and builds the User once the object closes.
 * toJson writes the same sixteen keys in declaration order. The name table and the numbered
 * branches in fromJson share positions, so the two must change together.
 */
package org.tallemex.api.model.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.util.Date

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
    /**
     * Positions in this list are the numbers selectName returns and the when branches test:
     * "version" is 0, "username" is 2 and "token" is 15. Inserting or reordering a name shifts
     * every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version",
      "client_timestamp",
      "username",
      "email",
      "description",
      "description_version",
      "current_background",
      "current_background_version",
      "current_background_url",
      "avatar_url",
      "sign_up_for_newsletter",
      "sign_up_for_newsletter_version",
      "confirmed",
      "has_freemium_area",
      "is_private_email",
      "token")
    /**
     * Each delegate is looked up once, when this adapter is built, and is shared by every property
     * of its type. A Moshi that cannot supply one of these types therefore fails at construction.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "version")
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "client_timestamp")
    /**
     * username gets its own delegate, yet fromJson still null-checks its result because a JSON
     * null reaches it as null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "username")
    /**
     * The boxed Integer class is requested so a JSON null can come back as null for this nullable
     * property.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "current_background")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "sign_up_for_newsletter")

    override fun toString(): String {
        // 26 is the exact length of "GeneratedJsonAdapter(User)": 21 + 4 + 1 characters.
        val sb = StringBuilder(26)
        return sb.append("GeneratedJsonAdapter(" + "User" + ")").toString()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): User {
        // The reader must be positioned at the start of an object; any other token makes it throw.
        reader.beginObject()
        // Every local starts null, so a key missing from the JSON leaves its property null,
        // exactly as an explicit JSON null would.
        var version: String? = null
        var client_timestamp: Date? = null
        var username: String? = null
        var email: String? = null
        var description: String? = null
        var description_version: String? = null
        var current_background: Int? = null
        var current_background_version: String? = null
        var current_background_url: String? = null
        var avatar_url: String? = null
        var sign_up_for_newsletter: Boolean? = null
        var sign_up_for_newsletter_version: String? = null
        var confirmed: Boolean? = null
        var has_freemium_area: Boolean? = null
        var is_private_email: Boolean? = null
        var token: String? = null
        // A key repeated within the object is read again, and the later value replaces the earlier
        // one.
        while (reader.hasNext()) {
            // selectName yields -1 for names not in options. Such a name and its whole value,
            // including any nested object or array, are skipped, so unknown keys are tolerated.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> version = nullableStringAdapter.fromJson(reader)
                1 -> client_timestamp = nullableDateAdapter.fromJson(reader)
                // username is the one required property. An explicit null throws immediately,
                // naming the property and the reader's current path.
                2 -> username = stringAdapter.fromJson(reader)
                      ?: throw Util.unexpectedNull("username", "username", reader)
                3 -> email = nullableStringAdapter.fromJson(reader)
                4 -> description = nullableStringAdapter.fromJson(reader)
                5 -> description_version = nullableStringAdapter.fromJson(reader)
                6 -> current_background = nullableIntAdapter.fromJson(reader)
                7 -> current_background_version = nullableStringAdapter.fromJson(reader)
                8 -> current_background_url = nullableStringAdapter.fromJson(reader)
                9 -> avatar_url = nullableStringAdapter.fromJson(reader)
                10 -> sign_up_for_newsletter = nullableBooleanAdapter.fromJson(reader)
                11 -> sign_up_for_newsletter_version = nullableStringAdapter.fromJson(reader)
                12 -> confirmed = nullableBooleanAdapter.fromJson(reader)
                13 -> has_freemium_area = nullableBooleanAdapter.fromJson(reader)
                14 -> is_private_email = nullableBooleanAdapter.fromJson(reader)
                15 -> token = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // If no username key appeared before the object ended, missingProperty throws. Every other
        // property passes through as read, possibly null.
        return User(version,
          client_timestamp,
          username ?: throw Util.missingProperty("username", "username", reader),
          email,
          description,
          description_version,
          current_background,
          current_background_version,
          current_background_url,
          avatar_url,
          sign_up_for_newsletter,
          sign_up_for_newsletter_version,
          confirmed,
          has_freemium_area,
          is_private_email,
          token)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: User?) {
        // Only a non-null User can be written; callers with nullable values must wrap this adapter
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All sixteen names are written whatever their values. Whether a null value actually
        // appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("version")
        nullableStringAdapter.toJson(writer, value_.version)
        writer.name("client_timestamp")
        nullableDateAdapter.toJson(writer, value_.client_timestamp)
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("description_version")
        nullableStringAdapter.toJson(writer, value_.description_version)
        writer.name("current_background")
        nullableIntAdapter.toJson(writer, value_.current_background)
        writer.name("current_background_version")
        nullableStringAdapter.toJson(writer, value_.current_background_version)
        writer.name("current_background_url")
        nullableStringAdapter.toJson(writer, value_.current_background_url)
        writer.name("avatar_url")
        nullableStringAdapter.toJson(writer, value_.avatar_url)
        writer.name("sign_up_for_newsletter")
        nullableBooleanAdapter.toJson(writer, value_.sign_up_for_newsletter)
        writer.name("sign_up_for_newsletter_version")
        nullableStringAdapter.toJson(writer, value_.sign_up_for_newsletter_version)
        writer.name("confirmed")
        nullableBooleanAdapter.toJson(writer, value_.confirmed)
        writer.name("has_freemium_area")
        nullableBooleanAdapter.toJson(writer, value_.has_freemium_area)
        writer.name("is_private_email")
        nullableBooleanAdapter.toJson(writer, value_.is_private_email)
        writer.name("token")
        nullableStringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}
