/*
 * Holds one user's account and profile data as an immutable value. Only username is non-null, so
 * every other property may be absent.
 */
package org.tallemex.api.model.session

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Moshi generates a JSON adapter for this class, and each property name doubles as its JSON key.
 */
@JsonClass(generateAdapter = true)
data class User(
  val version: String?,
  val client_timestamp: Date?,
  val username: String,
  val email: String?,
  val description: String?,
  val description_version: String?,
  val current_background: Int?,
  val current_background_version: String?,
  val current_background_url: String?,
  val avatar_url: String?,
  val sign_up_for_newsletter: Boolean?,
  val sign_up_for_newsletter_version: String?,
  val confirmed: Boolean?,
  val has_freemium_area: Boolean?,
  val is_private_email: Boolean?,
  val token: String?
)
