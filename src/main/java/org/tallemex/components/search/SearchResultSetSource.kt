/*
 * Tags where a search result set came from.
 */
package org.tallemex.components.search

enum class SearchResultSetSource {
    ONLINE, OFFLINE, RESET, FALLBACK
}
