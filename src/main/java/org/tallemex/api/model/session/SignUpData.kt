/*
 * Holds the five sign-up values that SignUpDataJsonAdapter converts to and from a JSON object.
 */
package org.tallemex.api.model.session

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpData(
    val username: String,
    val email: String,
    val password: String,
    val sign_up_for_newsletter: Boolean,
    val tos_confirmed: Boolean
)
