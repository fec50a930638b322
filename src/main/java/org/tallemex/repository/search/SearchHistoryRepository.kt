package org.tallemex.repository.search

import org.tallemex.model.SearchResultItem

/**
 * A repository uses the database for search history.
 */
interface SearchHistoryRepository {
    /**
     * Returns a list of recently visited search result items from database.
     */
    suspend fun getSearchHistory(): List<SearchResultItem>

    /**
     * Adds the given item to history.
     */
    fun insertHistory(item: SearchResultItem)

    /**
     * Deletes all search history.
     */
    fun clearHistory()
}
