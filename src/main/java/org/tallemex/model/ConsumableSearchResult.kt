/*
 * Wraps a search result with a mutable consumed flag that starts false.
 */
package org.tallemex.model

import java.io.Serializable

data class ConsumableSearchResult(
    val result: SearchResultItem,
    var consumed: Boolean = false
) : Serializable
