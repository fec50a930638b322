/*
 * Click, rename and unfavor hooks for track rows, and every default does nothing.
 */
package org.tallemex.ui.favorites.tracks

import org.tallemex.model.Track

open class FavoriteTrackCallback {
    open fun onClick(item: Track) = Unit
    open fun onRename(item: Track) = Unit
    open fun onUnfavor(item: Track) = Unit
}
