package org.tallemex.components.search

import org.tallemex.model.SearchResultItem

/** Represents a set of results for a certain search [term]. [source] marks where it came from. It also indicates if the search was successful
 * (or if it ended with an error). [results] is the collection of resulting POI items from the search.
 */
data class SearchResultSet(val term: String, val results: List<SearchResultItem>, val success: Boolean, val source: SearchResultSetSource)
