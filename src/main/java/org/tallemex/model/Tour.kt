/*
 * Builds an in-app tour from an API tour record by extending a generic place with a calculated
 * route and the tour's points of interest, held both as GeoJSON features and as search result
 * items. The companion's fromApiResponse is the conversion path. It copies the scalar fields,
 * converts the route and POI data with their own factories, and passes everything to the
 * constructor, which forwards the place fields to GenericPlace.
 */
package org.tallemex.model

import com.mapbox.geojson.FeatureCollection
import org.json.JSONObject
import org.tallemex.api.model.layers.Tour as ApiTour

/**
 * Only route, poisGeojson and pois are declared as properties here. The superclass call passes
 * showAtAllZoomLevels before imageCopyright, which is a different order from this constructor's.
 */
class Tour(
        id: String,
        name: String,
        shortDescription: String?,
        longDescription: String?,
        shareSubject: String?,
        shareText: String?,
        geoCoordinates: GeoCoordinates,
        iconUrl: String?,
        imageUrl: String?,
        previewImageUrl: String?,
        imageCopyright: String?,
        showAtAllZoomLevels: Boolean,
        distance: Int?,
        duration: Int?,
        isFeatured: Boolean,
        featuredCategory: String?,

        type: String,
        version: String,
        val route: CalculatedRoute,
        val poisGeojson: FeatureCollection,
        val pois: List<SearchResultItem>,
        ttl: Long?
) : GenericPlace(
        id,
        name,
        shortDescription,
        longDescription,
        shareSubject,
        shareText,
        geoCoordinates,
        iconUrl,
        imageUrl,
        showAtAllZoomLevels,
        imageCopyright,

        type,
        version,
        ttl
) {

    companion object {
        /**
         * JvmStatic lets Java call Tour.fromApiResponse directly instead of going through
         * Tour.Companion.
         */
        @JvmStatic
        fun fromApiResponse(tour: ApiTour): Tour {
            val id = tour.id
            val name = tour.name
            val shortDescription = tour.description_short
            val description_long = tour.description_long
            val share_subject: String? = tour.share_subject
            val share_text: String? = tour.share_text
            val coordinates = GeoCoordinates(tour.lat, tour.lon)
            val iconUrl = tour.icon_url
            val imageUrl = tour.image_url
            val previewImageUrl = tour.preview_image_url
            val imageCopyright = tour.image_copyright
            // A missing API flag defaults to false, so both show_at_all_zoom_levels and
            // is_featured are non-null Booleans in the model.
            val show_at_all_zoom_levels = tour.show_at_all_zoom_levels ?: false
            val distance = tour.distance
            val duration = tour.duration
            val is_featured = tour.is_featured ?: false
            val featured_category = tour.featured_category
            val type = tour.type
            val version = tour.version

            val route = CalculatedRoute.fromRoutingResponse(tour.serialized_route)
            // org.json parses the string first and throws JSONException if it is not a JSON
            // object. The result is then reserialized for the Mapbox parser.
            val poisFeatureCollection = FeatureCollection.fromJson(JSONObject(tour.pois_geojson).toString())
            // Each API result is converted in order, so pois keeps the API's ordering, and an
            // empty list stays empty.
            val pois = tour.pois.map { SearchResultItem.fromApiResult(it) }
            // With named arguments, the order here does not matter. ttl is always null for a tour
            // built from an API response.
            return Tour(
                id = id,
                shortDescription = shortDescription,
                longDescription = description_long,
                name = name,
                shareSubject = share_subject,
                shareText = share_text,
                geoCoordinates = coordinates,
                type = type,
                imageCopyright = imageCopyright,
                iconUrl = iconUrl,
                imageUrl = imageUrl,
                previewImageUrl = previewImageUrl,
                showAtAllZoomLevels = show_at_all_zoom_levels,
                version = version,
                distance = distance,
                duration = duration,
                isFeatured = is_featured,
                featuredCategory = featured_category,
                route = route,
                poisGeojson = poisFeatureCollection,
                pois = pois,
                ttl = null
            )
        }
    }
}
