/*
 * Closed set of row kinds the favorites track list can hold.
 */
package org.tallemex.ui.favorites.tracks

sealed class FavoriteTracksItem
