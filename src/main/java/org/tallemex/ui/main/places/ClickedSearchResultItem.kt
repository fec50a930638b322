/*
 * Pairs a clicked search result with a flag for the tour layer.
 */
package org.tallemex.ui.main.places

import org.tallemex.model.SearchResultItem

data class ClickedSearchResultItem(val item: SearchResultItem,
                                   val fromTourLayer: Boolean)
