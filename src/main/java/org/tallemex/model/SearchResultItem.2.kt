package org.tallemex.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng

import java.util.UUID

import org.tallemex.components.format.FormattingComponent
import org.tallemex.ui.tour.TimeFilter
import org.tallemex.ui.tour.TourSearchHeader
import org.tallemex.ui.tour.TourSearchItem

import timber.log.Timber

fun SearchResultItem.toSearchTourItem(formattingComponent: FormattingComponent, userDistanceToTour: Int?, tourDistanceToMapCenter: Int?) =
    TourSearchItem(
        id = this.id,
        title = this.title,
        coordinates = this.coordinates,
        icon_url = this.icon_url,
        previewImageUrl = this.previewImageUrl,
        lengthString = this.distance?.let {formattingComponent.formatAsLowPrecisionDistanceString(it)},
        length = this.distance,
        userDistanceToTourString = userDistanceToTour?.let{formattingComponent.formatAsLowPrecisionDistanceString(it)},
        tourDistanceToMapCenter = tourDistanceToMapCenter,
        userDistanceToTour = userDistanceToTour,
        timeString = this.duration?.let {formattingComponent.formatAsDurationTextString(it.toLong() * 1000)},
        time = this.duration,
        header = TourSearchHeader(this.isFeatured, featuredCategory = this.featuredCategory),
        isFeatured = this.isFeatured,
        reverseOrder = true
    )

fun getSimpleSearchResultItem(title: String): SearchResultItem {
    val id = UUID.randomUUID().toString()
    return SearchResultItem(id = id, title = title, type = "poi")
}

fun GeoCoordinates.asLatLng(): LatLng {
    return LatLng(latitude, longitude)
}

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

fun Feature.toSearchResultItem(): SearchResultItem? {
    try {
        val point = this.geometry() as Point
        return SearchResultItem(
            id = this.id().takeIf { !it.isNullOrBlank() } ?: (this.getNullableStringProperty("id") ?: ""),
            title = this.getStringProperty("name"),
            coordinates = GeoCoordinates(point.latitude(), point.longitude()),
            type = this.getStringProperty("type"),
            detail_url = this.getNullableStringProperty("detail_url"),
            icon_url = this.getNullableStringProperty("icon_url"),
            show_at_all_zoom_levels = this.getBooleanProperty("show_at_all_zoom_levels", false),
            distance = this.getNumberProperty("distance")?.toInt(),
            duration = this.getNumberProperty("duration")?.toInt(),
            isFeatured = this.getBooleanProperty("is_featured", false),
            featuredCategory = this.getNullableStringProperty("featured_category"),
            previewImageUrl = this.getNullableStringProperty("preview_image_url"),
            version = this.getNullableStringProperty("version"),
            favorite = this.getBooleanProperty("favorite", false)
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

val SearchResultItem.summary: String
    get() {
        return subtitle ?: coordinates?.asString() ?: ""
    }

fun GeoCoordinates.asString(): String {
    return "${this.latitude}, ${this.longitude}"
}

fun Feature.getNullableStringProperty(key: String): String? {
    if (this.hasNonNullValueForProperty(key)) {
        return this.getStringProperty(key)
    }
    return null
}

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
