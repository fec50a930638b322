/*
 * Holds a map point of interest and builds it from the API layer model. The constructor passes the
 * shared place fields on to GenericPlace and keeps the POI-specific ones, such as actions and
 * bike-sharing counts, as its own properties. The companion factory is the conversion path: it
 * maps snake_case API fields to these parameters and fills defaults for a missing zoom flag and
 * missing actions.
 */
package org.tallemex.model

/**
 * The bike-sharing fields default to null, so POIs that are not bike stations can leave them out;
 * ttl has no default and must always be passed, even as null.
 */
class Poi(
    id: String,
    name: String,
    shortDescription: String?,
    longDescription: String?,
    shareSubject: String?,
    shareText: String?,
    geoCoordinates: GeoCoordinates,
    iconUrl: String?,
    val tailImageUrl: String?,
    imageUrl: String?,
    imageCopyright: String?,
    showAtAllZoomLevels: Boolean,
    type: String,
    val detailUrl: String?,
    val categoryTitle: String?,
    version: String,
    val actions: List<PoiAction>,
    val bikeSharingProvider: String? = null,
    val layerCategory: String? = null,
    val numberOfAvailableBikes: Int? = null,
    val numberOfAvailableDocks: Int? = null,
    val isFreeBike: Boolean? = null,
    val allowOverloading: Boolean? = null,
    ttl: Long?
) : GenericPlace(
    id = id,
    name = name,
    shortDescription = shortDescription,
    longDescription = longDescription,
    shareSubject = shareSubject,
    shareText = shareText,
    geoCoordinates = geoCoordinates,
    iconUrl = iconUrl,
    imageUrl = imageUrl,
    showAtAllZoomLevels = showAtAllZoomLevels,
    imageCopyright = imageCopyright,
    type = type,
    version = version,
    ttl = ttl
) {

    /**
     * One action attached to a POI; every field except title may be null.
     */
    data class PoiAction(
        val title: String,
        val iconUrl: String?,
        val externalUrl: String?,
        val webUrl: String?,
        val brandingColor: String?
    )

    companion object {
        /**
         * JvmStatic lets Java callers use Poi.fromApiResponse without going through Companion.
         */
        @JvmStatic
        fun fromApiResponse(poi: org.tallemex.api.model.layers.Poi): Poi {
            // A null show_at_all_zoom_levels becomes false and null actions become an empty list,
            // so callers never get null for either.
            return Poi(
                id = poi.id,
                name = poi.name,
                shortDescription = poi.description_short,
                longDescription = poi.description_long,
                shareSubject = poi.share_subject,
                shareText = poi.share_text,
                geoCoordinates = GeoCoordinates(poi.lat, poi.lon),
                iconUrl = poi.icon_url,
                tailImageUrl = poi.tail_image_url,
                imageUrl = poi.image_url,
                imageCopyright = poi.image_copyright,
                showAtAllZoomLevels = poi.show_at_all_zoom_levels ?: false,
                type = poi.type,
                detailUrl = poi.detail_url,
                categoryTitle = poi.category,
                version = poi.version,
                actions = poi.actions?.map {
                    // The arguments are positional, so they must stay in the constructor's order:
                    // title, icon, external URL, web URL, branding color.
                    PoiAction(it.title, it.icon_url, it.external_url, it.web_url, it.branding_color)
                } ?: listOf(),
                bikeSharingProvider = poi.bike_sharing_provider,
                layerCategory = poi.layer_category,
                numberOfAvailableBikes = poi.num_bikes_available,
                numberOfAvailableDocks = poi.num_docks_available,
                isFreeBike = poi.free_bike,
                allowOverloading = poi.allow_overloading,
                ttl = poi.ttl
            )
        }
    }
}
