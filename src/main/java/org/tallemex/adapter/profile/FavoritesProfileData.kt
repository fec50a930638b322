/*
 * Holds the three favorite counts shown on the profile card.
 */
package org.tallemex.adapter.profile

data class FavoritesProfileData(
    val numberOfPlaces: Int,
    val numberOfTours: Int,
    val numberOfTracks: Int
)
