/*
 * Holds a login name with an optional password that defaults to null.
 */
package org.tallemex.api.model.session

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginData(
val login: String,
val password: String? = null
)
