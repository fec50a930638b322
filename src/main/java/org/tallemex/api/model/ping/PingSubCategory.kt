/*
 * Holds a ping subcategory with a required id and index.
 */
package org.tallemex.api.model.ping

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PingSubCategory(
    val id: String,
    val name: String?,
    val description: String?,
    val index: Int
)
