/*
 * Carries two optional strings, reference_url and version, mapped from JSON.
 */
package org.tallemex.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Details(
  val reference_url: String?,
  val version: String?
)
