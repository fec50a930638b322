/*
 * Immutable action record with all-nullable fields, read and written as JSON through Moshi.
 */
package org.tallemex.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Action(val type: String?, val item_id: String?, val text: String?, val lat: Double?, val lon: Double?)
