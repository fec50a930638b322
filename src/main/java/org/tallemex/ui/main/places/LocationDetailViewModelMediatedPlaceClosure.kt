/*
 * Sets isFavorite when any favorite's sourceId equals the item's id. Items with no id or the id
 * "clicked" pass through unchanged.
 */
package org.tallemex.ui.main.places

import org.tallemex.model.FavoritePlace
import org.tallemex.model.SearchResultItem

internal object LocationDetailViewModelMediatedPlaceClosure: Function2<SearchResultItem?, List<FavoritePlace>?, SearchResultItem?> {
    override fun invoke(place: SearchResultItem?, favorites: List<FavoritePlace>?) =
        if (place?.id == null || place.id == "clicked") place
        else place.copy(isFavorite = favorites?.any { it.sourceId == place.id } == true)
}
