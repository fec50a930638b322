/*
 * Holds device and app details; only device_uuid is required, and every other field may be null.
 */
package org.tallemex.api.model.session

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Device(
val device_uuid: String,
val device_make: String?,
val device_model: String?,
val device_os: String?,
val app_version: String?,
val app_code: Int?,
val language: String?,
val token_expiration_seconds: Int?,
val push_token: String?
)
