/*
 * Models a single search hit and builds it from API results or Mapbox GeoJSON features.
 * Hand-written equals and hashCode compare only an identity subset of the fields.
 * equalsIgnoringFavorites narrows that subset further, so distinctUntilChangedIgnoringFavorites
 * can hold back LiveData updates that changed only flags such as favorite or history. Extension
 * functions turn an item into a TourSearchItem, a LatLng, a one-line summary, or a yes/no answer
 * against a TimeFilter.
 */
package org.tallemex.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import java.io.Serializable
import java.util.Date
import java.util.UUID
import org.tallemex.components.format.FormattingComponent
import org.tallemex.ui.tour.TimeFilter
import org.tallemex.ui.tour.TourSearchHeader
import org.tallemex.ui.tour.TourSearchItem
import org.tallemex.api.model.SearchResultItem as ApiSearchResultItem
import timber.log.Timber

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
    /**
     * Declared in the body rather than the constructor, so copy() and toString leave it out, and a
     * copied item starts with false. It still takes part in equals and hashCode below.
     */
    var isCurrentLocation: Boolean = false

    /**
     * Only id, title, subtitle, coordinates, type, both URLs, version and the three mutable flags
     * decide equality. Two items that differ only in distance, duration, ttl, bike counts or
     * createDate are therefore equal.
     */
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

    /**
     * Hashes the same fields as equals, so equal items hash alike. Because isHistory, isFavorite
     * and isCurrentLocation are mutable and included, changing one while the item sits in a
     * HashSet or HashMap key moves its hash.
     */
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

    /**
     * The TYPE_ constants are the string values that the type field is compared against.
     */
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

        /**
         * Coordinates are always built from lat and lon. Nullable API booleans for zoom level and
         * featured status become false. isHistory, isFavorite, containingLayerId and createDate
         * keep their constructor defaults, so createDate records when the conversion ran.
         */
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

/**
 * Both distances go through the low-precision formatter. The duration is multiplied by 1000 before
 * formatting, so 90 is passed in as 90000. A null distance, user distance or duration leaves its
 * formatted string null. showSeparator is always true here.
 */
fun SearchResultItem.toSearchTourItem(formattingComponent: FormattingComponent, userDistanceToTour: Int?, tourDistanceToMapCenter: Int?) =
    TourSearchItem(
        id = this.id,
        title = this.title,
        coordinates = this.coordinates,
        iconUrl = this.icon_url,
        imgUrl = this.previewImageUrl,
        formattedDistance = this.distance?.let {formattingComponent.formatAsLowPrecisionDistanceString(it)},
        distance = this.distance,
        formattedUserDistanceToTour = userDistanceToTour?.let{formattingComponent.formatAsLowPrecisionDistanceString(it)},
        tourDistanceToMapCenter = tourDistanceToMapCenter,
        userDistanceToTour = userDistanceToTour,
        formattedDuration = this.duration?.let {formattingComponent.formatAsDurationTextString(it.toLong() * 1000)},
        duration = this.duration,
        tourSearchHeader = TourSearchHeader(this.isFeatured, featuredCategory = this.featuredCategory),
        featured = this.isFeatured,
        showSeparator = true
    )

/**
 * Each call gets a fresh random UUID, so two items with the same title are never equal under
 * equals.
 */
fun getSimpleSearchResultItem(title: String): SearchResultItem {
    val id = UUID.randomUUID().toString()
    return SearchResultItem(id = id, title = title, subtitle = null, coordinates = null, type = "poi", detail_url = null, icon_url = null, version = null)
}

fun GeoCoordinates.asLatLng(): LatLng {
    return LatLng(latitude, longitude)
}

/**
 * An item with no duration never matches. Otherwise both bounds are inclusive and a null bound is
 * open. For example, with min 1800 and max 3600, a duration of 2700 or 3600 matches, while 4000
 * fails the max check.
 */
fun SearchResultItem.matches(filter: TimeFilter): Boolean {
    if (this.duration != null) {
        val duration = this.duration
        val minDuration = filter.minDuration
        if (minDuration != null && minDuration > duration) return false
        val maxDuration = filter.maxDuration
        return maxDuration == null || maxDuration >= duration
    }
    return false
}

/**
 * Any exception during conversion is logged to Timber and Crashlytics and yields null instead of
 * propagating. This includes the cast when the geometry is not a Point. The id prefers the
 * feature's own non-blank id, then an "id" property, then the empty string.
 */
fun Feature.toSearchResultItem(): SearchResultItem? {
    try {
        val point = this.geometry() as Point
        return SearchResultItem(
            id = this.id().takeIf { !it.isNullOrBlank() } ?: (this.getNullableStringProperty("id") ?: ""),
            title = this.getStringProperty("name"), subtitle = null,
            coordinates = GeoCoordinates(point.latitude(), point.longitude()),
            type = this.getStringProperty("type"),
            detail_url = this.getNullableStringProperty("detail_url"),
            icon_url = this.getNullableStringProperty("icon_url"),
            showAtAllZoomLevels = this.getBooleanProperty("show_at_all_zoom_levels", false),
            distance = this.getNumberProperty("distance")?.toInt(),
            duration = this.getNumberProperty("duration")?.toInt(),
            isFeatured = this.getBooleanProperty("is_featured", false),
            featuredCategory = this.getNullableStringProperty("featured_category"),
            previewImageUrl = this.getNullableStringProperty("preview_image_url"),
            version = this.getNullableStringProperty("version"),
            isFavorite = this.getBooleanProperty("favorite", false)
        )
    } catch (exception: Exception) {
        Timber.w(exception, "Failed to convert feature ${this.id()}")
        FirebaseCrashlytics.getInstance().apply {
            log("Failure converting feature ${this@toSearchResultItem.id()}")
            recordException(exception)
        }
        return null
    }
}

/**
 * Falls back from subtitle to the coordinate text, then to the empty string. For example, a null
 * subtitle with coordinates 48.1, 11.5 gives "48.1, 11.5".
 */
val SearchResultItem.summary: String
    get() {
        return subtitle ?: coordinates?.asString() ?: ""
    }

fun GeoCoordinates.asString(): String {
    return "${this.latitude}, ${this.longitude}"
}

/**
 * Checks for a present, non-null value first, so a missing or JSON-null key returns null instead
 * of being read.
 */
fun Feature.getNullableStringProperty(key: String): String? {
    if (this.hasNonNullValueForProperty(key)) {
        return this.getStringProperty(key)
    }
    return null
}

/**
 * Applies the same presence check as above and returns defaultValue when the key is missing or
 * null. The member getBooleanProperty(key) takes one argument, so this two-argument overload does
 * not shadow it.
 */
fun Feature.getBooleanProperty(key: String, defaultValue: Boolean): Boolean {
    if (this.hasNonNullValueForProperty(key)) {
        return this.getBooleanProperty(key)
    }
    return defaultValue
}

/**
 * Return a new LiveData holding a [SearchResultItem], but that does not emit a new item
 * if it is equal to the current item according to [equalsIgnoringFavorites].
 */
fun distinctUntilChangedIgnoringFavorites(source: LiveData<SearchResultItem>): LiveData<SearchResultItem> {
    val outputLiveData = MediatorLiveData<SearchResultItem>()

    // The first change is always forwarded, even a null one, because mFirstTime starts true. After
    // that, a non-null value replaces a null output. A non-null output is replaced whenever
    // equalsIgnoringFavorites says the new value differs, and a new null counts as different. A
    // null following a null is dropped. For example, re-emitting item A with only isFavorite
    // flipped is suppressed.
    outputLiveData.addSource(source, object : Observer<SearchResultItem> {
        var mFirstTime = true

        override fun onChanged(currentValue: SearchResultItem?) {
            val value = outputLiveData.value
            if (mFirstTime ||
                (value == null && currentValue != null) ||
                (value != null && !value.equalsIgnoringFavorites(currentValue))) {
                mFirstTime = false
                outputLiveData.value = currentValue
            }
        }
    })

    return outputLiveData
}

/**
 * Compares only id, title, subtitle, coordinates, type, detail_url, icon_url and version,
 * so differences in [SearchResultItem.favorite] and all other fields are ignored.
 */
fun SearchResultItem.equalsIgnoringFavorites(other: SearchResultItem?): Boolean {
    if (this === other) return true
    // A null other fails here, since its javaClass is null. The safe calls that follow are
    // therefore never reached with null.
    if (javaClass != other?.javaClass) return false

    if (id != other?.id) return false
    if (title != other?.title) return false
    if (subtitle != other?.subtitle) return false
    if (coordinates != other?.coordinates) return false
    if (type != other?.type) return false
    if (detail_url != other?.detail_url) return false
    if (icon_url != other?.icon_url) return false
    if (version != other?.version) return false

    return true
}
