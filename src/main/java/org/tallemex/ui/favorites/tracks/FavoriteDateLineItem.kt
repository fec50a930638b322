/*
 * Section header row that carries a preformatted date label for the list.
 */
package org.tallemex.ui.favorites.tracks

data class FavoriteDateLineItem (
    val dateString: String
) : FavoriteTracksItem()
