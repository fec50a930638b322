/*
 * Keeps recent searches as history: each inserted item is flagged and timestamped, then written on
 * a new thread, while clearing deletes all history rows on another thread.
 */
package org.tallemex.repository.search

import java.util.Date

import org.tallemex.model.SearchResultItem
import org.tallemex.repository.AppDatabase

class DefaultSearchHistoryRepository(private val database: AppDatabase) : SearchHistoryRepository {
    private val dao: SearchResultItemDao = database.searchResultDao()

    override suspend fun getSearchHistory(): List<SearchResultItem> = dao.getHistory()

    override fun insertHistory(item: SearchResultItem) {
        item.isHistory = true
        item.createDate = Date()
        // The method returns before the write runs, so a history read made right after may not
        // include this item yet.
        Thread {
            dao.insert(item)
        }.start()
    }

    override fun clearHistory() {
        Thread {
            dao.deleteHistory()
        }.start()
    }

}
