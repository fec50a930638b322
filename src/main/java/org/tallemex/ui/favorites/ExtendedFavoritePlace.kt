/*
 * Holds a favorite place plus display and share details that a stored favorite lacks.
 * `fromFavorite` copies the stored fields and leaves icon, image and share text null. The `merge`
 * overloads return copies enriched from a place lookup or a search hit. `toSearchResultItem` turns
 * the place back into a search item, filling defaults for a missing source. Two extension
 * functions compare places either by uuid alone or field by field.
 */
package org.tallemex.ui.favorites

import java.util.Date

import org.tallemex.model.FavoritePlace
import org.tallemex.model.GenericPlace
import org.tallemex.model.GeoCoordinates
import org.tallemex.model.SearchResultItem

data class ExtendedFavoritePlace(
    val uuid: String,
    val creationTime: Date?,
    val lastChange: Date?,
    val name: String?,
    val summary: String?,
    val coordinates: GeoCoordinates?,
    val detailUrl: String?,
    val sourceId: String?,
    val sourceType: String?,
    val iconUrl: String?,
    val imageUrl: String?,
    val distance: Int?,
    val duration: Int?,
    val shareSubject: String?,
    val shareText: String?
) {
    /**
     * The current name is kept unless it is null or blank. For example, "Home" stays, while "  "
     * becomes `poi.name`. The icon, image and share fields are always overwritten with the values
     * from `poi`.
     */
    fun merge(poi: GenericPlace): ExtendedFavoritePlace {
        return copy(
            name = name?.takeIf { it.isNotBlank() } ?: poi.name,
            iconUrl = poi.iconUrl,
            imageUrl = poi.imageUrl,
            shareSubject = poi.shareSubject,
            shareText = poi.shareText
        )
    }

    /**
     * Only the summary changes; it takes the search item's subtitle.
     */
    fun merge(item: SearchResultItem): ExtendedFavoritePlace {
        return copy(summary = item.subtitle)
    }

    /**
     * A null `sourceId` becomes "clicked" and a null `sourceType` becomes "unknown". The remaining
     * arguments are fixed constants or nulls.
     */
    fun toSearchResultItem(): SearchResultItem {
        return SearchResultItem(
            sourceId ?: "clicked",
            name, summary,
            coordinates,
            sourceType ?: "unknown",
            detailUrl,
            iconUrl,
            false,
            null, null,
            false,
            null, null, null
        )
    }

    companion object {
        @JvmStatic
        fun fromFavorite(favorite: FavoritePlace): ExtendedFavoritePlace {
            // The fields not stored on a favorite start as null until a `merge` with a
            // `GenericPlace` fills them.
            return ExtendedFavoritePlace(
                uuid = favorite.uuid, creationTime = favorite.creationTime,
                lastChange = favorite.lastChange, coordinates = favorite.coordinates,
                name = favorite.name, summary = favorite.summary,
                sourceId = favorite.sourceId, sourceType = favorite.sourceType,
                detailUrl = favorite.detailUrl,
                distance = favorite.distanceInMeters, duration = favorite.durationInSeconds,
                imageUrl = null, iconUrl = null, shareSubject = null, shareText = null
            )
        }
    }
}

/**
 * Treats two places as the same entry when their uuids match, even if every other field differs.
 */
fun ExtendedFavoritePlace.sameIdAs(other: ExtendedFavoritePlace): Boolean =
    this.uuid == other.uuid

/**
 * Compares the listed fields one at a time with `==`, which uses `equals` for `Date` and `String`,
 * and returns false at the first mismatch.
 */
fun ExtendedFavoritePlace.equalTo(other: ExtendedFavoritePlace): Boolean {
    if (this.uuid != other.uuid) return false
    if (this.creationTime != other.creationTime) return false
    if (this.lastChange != other.lastChange) return false
    if (this.name != other.name) return false
    if (this.summary != other.summary) return false
    if (this.detailUrl != other.detailUrl) return false
    if (this.sourceId != other.sourceId) return false
    if (this.sourceType != other.sourceType) return false
    if (this.iconUrl != other.iconUrl) return false
    if (this.imageUrl != other.imageUrl) return false
    if (this.distance != other.distance) return false
    if (this.duration != other.duration) return false
    if (this.shareSubject != other.shareSubject) return false
    return true
}
