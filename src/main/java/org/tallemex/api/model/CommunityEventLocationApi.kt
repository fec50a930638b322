/*
 * Holds a mutable pair of nullable Double coordinates for JSON mapping.
 */
package org.tallemex.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommunityEventLocationApi(
  var lat: Double?,
  var lon: Double?
)
