/*
 * A Serializable Clearable fixed to SearchResultItem values.
 */
package org.tallemex.util.navargs

import java.io.Serializable
import org.tallemex.model.SearchResultItem

class SearchResultClearable(value: SearchResultItem) : Clearable<SearchResultItem>(value), Serializable
