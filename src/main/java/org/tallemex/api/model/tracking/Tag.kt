/*
 * Holds a named flag with its set and modifiable states and a source string.
 */
package org.tallemex.api.model.tracking

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Tag(
    val name: String,
    val is_set: Boolean,
    val is_modifiable: Boolean,
    val source: String
)
