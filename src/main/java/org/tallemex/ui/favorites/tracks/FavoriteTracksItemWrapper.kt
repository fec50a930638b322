/*
 * Pairs the rows to show with the user's current premium state.
 */
package org.tallemex.ui.favorites.tracks

data class FavoriteTracksItemWrapper(
    val favoriteTracksItem: List<FavoriteTracksItem>,
    val hasPremium: Boolean
)
