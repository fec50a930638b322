/*
 * A popup action whose title and action are required and whose URL and item id are nullable.
 */
package org.tallemex.api.model.session

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopupAction (
    val title: String,
    val action: String,
    val action_url: String?,
    val action_item_id: String?
)
