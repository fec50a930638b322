/*
 * Saves the shown item as a favorite when favorCurrentPoint launches it on viewModelScope, and
 * gives a clicked point a stable id.
 */
package org.tallemex.ui.main.places

import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import org.tallemex.model.FavoritePlace
import org.tallemex.model.GeoCoordinates
import org.tallemex.model.SearchResultItem
import org.tallemex.model.SyncProperties

internal class LocationDetailViewModelFavorCurrentPointClosure(
    private val place: SearchResultItem,
    private val placeModel: LocationDetailViewModel,
    private val point: GeoCoordinates,
    private val customName: String?
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // a clicked point has no id of its own, so one is derived from its coordinates
        val id = if (place.id == "clicked") place.coordinates.hashCode().toString() else place.id
        // The record gets a fresh random UUID and the current time twice. The custom name is used
        // unless it is null or blank; otherwise the item's title is used.
        placeModel.favoritesRepository.saveAsFavorite(FavoritePlace(
            UUID.randomUUID().toString(),
            Date(),
            null,
            Date(),
            point,
            null,
            null,
            customName?.takeUnless { it.isBlank() } ?: place.title,
            null,
            place.subtitle,
            null,
            id,
            null,
            place.detail_url,
            null,
            SyncProperties.getEmpty(),
            null,
            null
        ))
        // After saving, the shown place is replaced by a copy that carries the derived id, so
        // favorite and the isFavorite marking can now match it by id.
        if (place.id != id) placeModel.setPlace(place.copy(id = id))
    }
}
