/*
 * Converts SocialLoginData to and from a JSON object whose keys equal the property names. fromJson
 * matches each key against options and keeps values in nullable locals, skipping any unknown key
 * together with its value. It constructs the result after endObject, and it throws if any of the
 * four keys is absent or null. toJson emits the four keys in declaration order through the shared
 * String and Boolean adapters.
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
internal class SocialLoginDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SocialLoginData>() {
  /**
   * The list positions 0 to 3 are the numbers the when in fromJson switches on; -1 means the name
   * is not in this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("identity_provider_token",
      "first_name", "last_name", "sign_up_for_newsletter")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "identity_provider_token")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "sign_up_for_newsletter")

  /**
   * 37 is the exact length: 21 for the prefix, 15 for SocialLoginData and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SocialLoginData").append(')')
  }

  public override fun fromJson(reader: JsonReader): SocialLoginData {
    // A local that is still null after the loop means its key was never seen; a key that repeats
    // keeps its last value.
    var identityProviderToken: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var signUpForNewsletter: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a key throws unexpectedNull at once, before the rest of the
        // object is read, because every property is non-nullable.
        0 -> identityProviderToken = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("identity_provider_token", "identity_provider_token", reader)
        1 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("first_name",
            "first_name", reader)
        2 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("last_name",
            "last_name", reader)
        3 -> signUpForNewsletter = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sign_up_for_newsletter", "sign_up_for_newsletter", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missingProperty checks run in declaration order, so when several keys are absent the
    // error names identity_provider_token before the others.
    return SocialLoginData(
        identity_provider_token = identityProviderToken ?: throw
            Util.missingProperty("identity_provider_token", "identity_provider_token", reader),
        first_name = firstName ?: throw Util.missingProperty("first_name", "first_name", reader),
        last_name = lastName ?: throw Util.missingProperty("last_name", "last_name", reader),
        sign_up_for_newsletter = signUpForNewsletter ?: throw
            Util.missingProperty("sign_up_for_newsletter", "sign_up_for_newsletter", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SocialLoginData?) {
    // A null value is rejected instead of being written as JSON null; callers that need null
    // output must wrap the adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("identity_provider_token")
    stringAdapter.toJson(writer, value_.identity_provider_token)
    writer.name("first_name")
    stringAdapter.toJson(writer, value_.first_name)
    writer.name("last_name")
    stringAdapter.toJson(writer, value_.last_name)
    writer.name("sign_up_for_newsletter")
    booleanAdapter.toJson(writer, value_.sign_up_for_newsletter)
    writer.endObject()
  }
}
