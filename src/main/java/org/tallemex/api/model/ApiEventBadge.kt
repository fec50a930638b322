package org.tallemex.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiEventBadge(
    val title: String,
    val icon_url: String,
    val text_color: String
)
