package org.tallemex.model

import java.io.Serializable
import java.util.Date
import org.tallemex.api.model.SearchResultItem as ApiSearchResultItem

data class SearchResultItem(
    val id: String,
    val title: String?,
    val subtitle: String?,
    val coordinates: GeoCoordinates?,
    val type: String,
    val detail_url: String?,
    val icon_url: String?,
    val showAtAllZoomLevels: Boolean = false,
    val distance: Int? = null,
    val duration: Int? = null,
    val isFeatured: Boolean = false,
    val featuredCategory: String? = null,
    val previewImageUrl: String? = null,
    val version: String?,
    var isHistory: Boolean = false,
    var isFavorite: Boolean = false,
    var containingLayerId: String? = null,
    var ttl: Long? = null,
    val bikeSharingProvider: String? = null,
    val layerCategory: String? = null,
    val numberOfAvailableBikes: Int? = null,
    val numberOfAvailableDocks: Int? = null,
    val isFreeBike: Boolean? = null,
    val allowStationOverloading: Boolean? = null,
    var createDate: Date = Date()
) : Serializable {
    var isCurrentLocation: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SearchResultItem

        if (id != other.id) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (coordinates != other.coordinates) return false
        if (type != other.type) return false
        if (detail_url != other.detail_url) return false
        if (icon_url != other.icon_url) return false
        if (version != other.version) return false
        if (isHistory != other.isHistory) return false
        if (isFavorite != other.isFavorite) return false
        return isCurrentLocation == other.isCurrentLocation
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (coordinates?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + (detail_url?.hashCode() ?: 0)
        result = 31 * result + (icon_url?.hashCode() ?: 0)
        result = 31 * result + (version?.hashCode() ?: 0)
        result = 31 * result + isHistory.hashCode()
        result = 31 * result + isFavorite.hashCode()
        result = 31 * result + isCurrentLocation.hashCode()
        return result
    }

    companion object {
        const val TYPE_AREA = "free_area"
        const val TYPE_POI = "poi"
        const val TYPE_TOUR = "tour"
        const val TYPE_ADDRESS = "address"

        const val TYPE_COMMAND = "command"

        const val TYPE_FREEMIUM = "freemium"
        const val TYPE_TILEJSON = "tilejson"

        const val TYPE_UNKNOWN = "unknown"

        const val ID_CLICKED = "clicked"

        @JvmStatic
        fun fromApiResult(apiResult: ApiSearchResultItem): SearchResultItem {
            return SearchResultItem(
                id = apiResult.id,
                title = apiResult.name,
                subtitle = apiResult.summary,
                coordinates = GeoCoordinates(
                    apiResult.lat,
                    apiResult.lon
                ),
                type = apiResult.type,
                detail_url = apiResult.detail_url,
                icon_url = apiResult.icon_url,
                showAtAllZoomLevels = apiResult.show_at_all_zoom_levels ?: false,
                distance = apiResult.distance,
                duration = apiResult.duration,
                isFeatured = apiResult.is_featured ?: false,
                featuredCategory = apiResult.featured_category,
                previewImageUrl = apiResult.preview_image_url,
                version = apiResult.version,
                ttl = apiResult.ttl,
                bikeSharingProvider = apiResult.bike_sharing_provider,
                layerCategory = apiResult.layer_category,
                numberOfAvailableBikes = apiResult.num_bikes_available,
                numberOfAvailableDocks = apiResult.num_docks_available,
                isFreeBike = apiResult.free_bike,
                allowStationOverloading = apiResult.allow_overloading
            )
        }
    }
}
