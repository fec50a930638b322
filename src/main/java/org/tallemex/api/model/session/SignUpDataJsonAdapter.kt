/*
 * Converts SignUpData to and from a JSON object whose keys equal the property names. fromJson
 * reads the object once and stores each recognised value in a nullable local. It builds SignUpData
 * only after endObject, so a missing key or an explicit null throws rather than falling back to a
 * default. toJson writes all five keys in a fixed order, and both directions share the same String
 * and Boolean adapters.
 */
package org.tallemex.api.model.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * // MOSHI GENERATED JSON ADAPTER
 * ```
 */
internal class SignUpDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignUpData>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the when
   * branches in fromJson: 0 is username, and so on through 4 for tos_confirmed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("username", "email", "password",
      "sign_up_for_newsletter", "tos_confirmed")

  /**
   * The three String properties share this one adapter, which is looked up once when this adapter
   * is constructed.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "username")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "sign_up_for_newsletter")

  /**
   * The capacity 32 is the exact result length: 21 characters for the prefix, 10 for SignUpData
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SignUpData").append(')')
  }

  public override fun fromJson(reader: JsonReader): SignUpData {
    // Every local starts as null, so after the loop a null means the key never appeared; if a key
    // appears twice, the later value overwrites the earlier one.
    var username: String? = null
    var email: String? = null
    var password: String? = null
    var signUpForNewsletter: Boolean? = null
    var tosConfirmed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
            "username", reader)
        1 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        2 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        3 -> signUpForNewsletter = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sign_up_for_newsletter", "sign_up_for_newsletter", reader)
        4 -> tosConfirmed = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("tos_confirmed", "tos_confirmed", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each still-null local throws missingProperty here; for example, JSON carrying every key
    // except password fails at this point, after the whole object has been consumed.
    return SignUpData(
        username = username ?: throw Util.missingProperty("username", "username", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        sign_up_for_newsletter = signUpForNewsletter ?: throw
            Util.missingProperty("sign_up_for_newsletter", "sign_up_for_newsletter", reader),
        tos_confirmed = tosConfirmed ?: throw Util.missingProperty("tos_confirmed",
            "tos_confirmed", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SignUpData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.name("sign_up_for_newsletter")
    booleanAdapter.toJson(writer, value_.sign_up_for_newsletter)
    writer.name("tos_confirmed")
    booleanAdapter.toJson(writer, value_.tos_confirmed)
    writer.endObject()
  }
}
