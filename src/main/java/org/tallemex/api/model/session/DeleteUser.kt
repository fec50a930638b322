/*
 * Holds a password and a reason, both non-null strings.
 */
package org.tallemex.api.model.session

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteUser(
val password: String,
val reason: String
)
