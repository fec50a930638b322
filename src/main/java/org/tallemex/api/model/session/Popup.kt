/*
 * Popup data read from JSON through a Moshi adapter: id, type, priority and action are required,
 * and the rest are nullable.
 */
package org.tallemex.api.model.session

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Popup(
    val id: String,
    val type: String,
    val priority: Int,
    val title: String?,
    val header_url: String?,
    val description: String?,
    val color: String?,
    val geographic_area: String?,
    val bubble_text: String?,
    val action: PopupAction)
