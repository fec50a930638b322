/*
 * Sealed base for plaza list items, holding optional shared data and a source event. Identity
 * compares id and hidden flag, content equality defaults to data-class equality, and subclasses
 * add search text by overriding provideSearchableFields.
 */
package org.tallemex.model.plaza

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.tallemex.model.TimelineEvent

sealed class PlazaItem(
    open val data: PlazaItemData?,
    open val originalEvent: TimelineEvent?
) {
    /**
     * Items with null data both give null ids and hidden flags, so they count as the same item.
     */
    open fun isSameItem(other: PlazaItem): Boolean {
        return this.data?.id == other.data?.id && this.data?.isHidden == other.data?.isHidden
    }

    open fun areContentsTheSame(other: PlazaItem): Boolean {
        return this == other
    }

    open fun provideSearchableFields(): List<String> {
        return listOf()
    }

    /**
     * Runs on Dispatchers.Default; a null or blank term matches everything, and an item without an
     * event matches nothing else.
     */
    open suspend fun matchesSearch(term: String?): Boolean {
        return withContext(Dispatchers.Default) {
            if (term.isNullOrBlank()) {
                return@withContext true
            }
            val originalEvent = originalEvent ?: return@withContext false
            val baseFields = mutableListOf(originalEvent.title, originalEvent.description)
            val searchable = baseFields.plus(provideSearchableFields()).joinToString()
            // Every space-separated word of the term has to occur somewhere in the searchable text
            term.split(" ")
                .map { it.trim() }
                .all { searchable.contains(it, ignoreCase = true) }
        }
    }
}
