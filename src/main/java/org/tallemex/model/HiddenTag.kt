/*
 * Plain pair of a tag name and its source string.
 */
package org.tallemex.model

data class HiddenTag(
    val name: String,
    val source: String
)
