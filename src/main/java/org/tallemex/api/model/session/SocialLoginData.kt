/*
 * Holds the four values that SocialLoginDataJsonAdapter converts to and from a JSON object.
 */
package org.tallemex.api.model.session

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialLoginData(
    val identity_provider_token: String,
    val first_name: String,
    val last_name: String,
    val sign_up_for_newsletter: Boolean
    )
