package org.tallemex.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CommunityEventLocationApi(
  var lat: Double?,
  var lon: Double?
)
