/*
 * Every method is an empty open hook, so a subclass overrides only the favorite-place actions it
 * handles.
 */
package org.tallemex.ui.favorites

open class FavoritePlaceCallback {
    open fun onClick(item: ExtendedFavoritePlace) {}
    open fun onRename(item: ExtendedFavoritePlace) {}
    open fun onUnfavorite(item: ExtendedFavoritePlace) {}
    open fun onShare(item: ExtendedFavoritePlace) {}
}
