/*
 * Placeholder item with no data or event: it never matches any search, and any two Hidden items
 * count as the same item.
 */
package org.tallemex.model.plaza

data class Hidden(
    val size: Int,
    val collapsed: Boolean
) : PlazaItem(
    data = null,
    originalEvent = null
) {
    override suspend fun matchesSearch(term: String?): Boolean {
        return false
    }

    override fun isSameItem(other: PlazaItem): Boolean {
        return other is Hidden
    }
}
