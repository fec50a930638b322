/*
 * Lets the user pick a rectangular map area and prepares it for offline download.
 * generateDownloadArea turns the visible map corners, inset by padding, into an area ring and a
 * slightly larger border ring around a center point, capping their size at the first run's extent.
 * It stores the area as WKT, which starts a size estimate, keeps the border points, and emits both
 * rings as GeoJSON for the download layer. initiateDownloadChecks then tests space, connectivity
 * and settings against that estimate and sends one event through a channel. startAreaDownload runs
 * the download in a job that the ViewModel's scope cannot cancel.
 */
package org.tallemex.ui.offline_maps.activity

import android.content.Context
import android.graphics.PointF
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.esri.core.geometry.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.tallemex.R
import org.tallemex.createWkt
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.location.LocationCache
import org.tallemex.components.offline.MapDownloadConditions
import org.tallemex.components.offline.MapDownloadManager
import org.tallemex.components.offline.OfflineManager
import org.tallemex.mapbox.layer.DownloadLayer
import org.tallemex.model.MapStyle
import org.tallemex.repository.map.MapStyleRepository
import org.tallemex.repository.offline.DownloadedAreaRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.main.fragments.DownloadPolicyOption
import org.tallemex.util.SphericalUtil
import timber.log.Timber

/**
 * Holds the selection state between map redraws: the current border points, the area as WKT, its
 * estimated size, and the size limits fixed on the first run.
 */
class AreaSelectorViewModel(
    internal val applicationContext: Context,
    locationCache: LocationCache,
    internal val repo: DownloadedAreaRepository,
    internal val downloadManager: MapDownloadManager,
    private val offlineManager: OfflineManager,
    private val settings: SettingsRepository,
    internal val downloadConditions: MapDownloadConditions,
    mapStyleRepository: MapStyleRepository
) : ViewModel() {

    /**
     * Starts from the cached location, which may be null until setCameraTargetLocation emits a
     * real fix.
     */
    private val _cameraTargetLocation = MutableStateFlow(locationCache.location)
    val cameraTargetLocation = _cameraTargetLocation.asStateFlow()

    /**
     * Holds exactly two strings after each generateDownloadArea call: the area GeoJSON first, then
     * the border GeoJSON.
     */
    private val geoJsonListForDownloadLayerFeatures = MutableStateFlow<List<String>>(emptyList())
    /**
     * The list is mapped by AreaSelectorViewModelSpecialInlinedMapClosure, null results are
     * dropped, the work runs on Dispatchers.Default, and observers receive the result as LiveData.
     */
    val downloadLayerFeatures: LiveData<DownloadLayer.DownloadLayerFeatures> =
        AreaSelectorViewModelSpecialInlinedMapClosure(geoJsonListForDownloadLayerFeatures)
            .filterNotNull()
            .flowOn(Dispatchers.Default)
            .asLiveData()
    // Internal
    internal val points: MutableList<Point> = mutableListOf()
    /**
     * Written only through setWkt so that every new area also refreshes the size estimate.
     */
    internal var wkt: String? = null

    val style: LiveData<MapStyle> = mapStyleRepository.getActiveMapStyle()

    /**
     * Stays 0 until the first estimate succeeds, and a failed estimate leaves the previous value
     * in place.
     */
    private val _mapSize: MutableStateFlow<Long> = MutableStateFlow(0)
    val mapSize = _mapSize.asStateFlow()
    /**
     * These four maxima are written once, on the first generateDownloadArea call, and cap every
     * later area.
     */
    private var mCenterToUpperBoundBorderDistance = 0.0
    private var mCenterToLowerBoundBorderDistance = 0.0
    private var mCenterToUpperBoundDistance = 0.0
    private var mCenterToLowerBoundDistance = 0.0

    data class FormattedSizes(val mapSize: String, val availableSpace: String)
    /**
     * Built by AreaSelectorViewModelSpecialInlinedMapClosure2 from the size flow and this
     * ViewModel.
     */
    val formattedSizes: Flow<FormattedSizes> = AreaSelectorViewModelSpecialInlinedMapClosure2(_mapSize, this)

    /**
     * A rendezvous channel, so send suspends until a collector takes the event, and each event
     * reaches only one collector.
     */
    private val _downloadEvents: Channel<DownloadEvents> = Channel()
    val downloadEvents: Flow<DownloadEvents> = _downloadEvents.receiveAsFlow()


    fun setCameraTargetLocation(location: Location) = viewModelScope.launch {
        _cameraTargetLocation.emit(location)
    }

    internal suspend fun setGeoJsonListForDownloadLayerFeatures(geoJson: List<String>) {
        geoJsonListForDownloadLayerFeatures.emit(geoJson)
    }

    /**
     * The value must be assigned before updateMapSize runs, because that method reads wkt and does
     * nothing while it is null.
     */
    private fun setWkt(value: String) {
        wkt = value
        updateMapSize()
    }

    /**
     * Replaces the contents but keeps the same list instance, so holders of points see the new
     * border.
     */
    private fun setPoints(borderPoints: List<Point>) {
        points.clear()
        points.addAll(borderPoints)
    }

    enum class DownloadEvents {
        START_DOWNLOAD,
        NOT_ENOUGH_SPACE,
        NO_INTERNET_ACCESS,
        NO_VALID_INTERNET_ACCESS
    }

    ////////////////////////////////////
    // Download Preconditions
    ////////////////////////////////////

    fun initiateDownloadChecks() = viewModelScope.launch {
        // Conditions are tested in order and the first failure wins. For example, with too little
        // space and no connection, only NOT_ENOUGH_SPACE is sent. The space check uses
        // mapSize.value, which is 0 before any estimate has arrived.
        when {
            !downloadConditions.hasEnoughSpace(mapSize.value) -> _downloadEvents.send(DownloadEvents.NOT_ENOUGH_SPACE) // not enough space
            !downloadConditions.hasInternetAccess() -> _downloadEvents.send(DownloadEvents.NO_INTERNET_ACCESS) // no internet
            !downloadConditions.hasValidInternetSettings() -> _downloadEvents.send(DownloadEvents.NO_VALID_INTERNET_ACCESS) // not allowed to use internet by settings
            else -> _downloadEvents.send(DownloadEvents.START_DOWNLOAD)
        }
    }

    /**
     * With NonCancellable as its context, the download job has no link to viewModelScope, so
     * clearing the ViewModel does not stop it.
     */
    fun startAreaDownload(
        forceDownload: Boolean,
        analyticsComponent: AnalyticsComponent,
        expirationDate: Date? = null
    ): Job = viewModelScope.launch(
        NonCancellable,
        block = AreaSelectorViewModelStartAreaDownloadClosure(
            analyticsComponent,
            this,
            expirationDate,
            forceDownload
        )
    )

    /**
     * A null receiver becomes "0.0" rather than "null".
     */
    internal fun Double?.asString() = "${this ?: 0.0}"

    ////////////////////////////////////
    // Download Area generation
    ////////////////////////////////////

    var focusCamera = true
    /**
     * Becomes false after the first generateDownloadArea call, and nothing in this class sets it
     * back, so the first extent stays the upper limit.
     */
    private var firstRun = true


    /*
     * Moves the camera to the location and creates the download area for it
     */
    fun setCameraPositionAndCreateDownloadArea(location: Location, map: MapboxMap): Job =
        viewModelScope.launch(
            Dispatchers.Main.immediate,
            block = AreaSelectorViewModelSetCameraPositionAndCreateDownloadAreaClosure(map, location, this)
        )


    /*
     * Builds the download area polygon and its border from the visible map corners,
     * never larger than the area computed on the first run
     */
    internal suspend fun generateDownloadArea(
        map: MapboxMap,
        centerPoint: Point
    ) {

        // Dimension values are in pixels, matching the screen coordinates passed to
        // fromScreenLocation.
        val padding =
            applicationContext.resources.getDimension(R.dimen.area_margin)
        val bottomPadding =
            applicationContext.resources.getDimension(R.dimen.area_bottom_margin)
        val strokeWidthPx =
            applicationContext.resources.getDimension(R.dimen.area_stroke_width)

        // up right
        val upperRightLatLng = map.projection.fromScreenLocation(PointF(map.width - padding, padding))
        // Corners are inset by padding on the left, right and top, and by the separate
        // bottomPadding at the bottom.
        val outerUpperRight = upperRightLatLng.toPoint()
        // up left
        val upperLeftLatLng = map.projection.fromScreenLocation(PointF(padding, padding))
        val outerUpperLeft = upperLeftLatLng.toPoint()
        // low left
        val lowerLeftLatLng = map.projection.fromScreenLocation(PointF(padding, map.height - bottomPadding))
        val outerLowerLeft = lowerLeftLatLng.toPoint()
        // low right
        val lowerRightLatLng =  map.projection
            .fromScreenLocation(PointF(map.width - padding, map.height - bottomPadding))
        val outerLowerRight = lowerRightLatLng.toPoint()

        // The upper edge uses the upper-right distance and the lower edge uses the lower-left
        // distance, and each value is reused for both corners of its edge.
        val centerToUpperBoundDistance = centerPoint.calcDistanceTo(outerUpperRight)
        var centerToLowerBoundDistance = centerPoint.calcDistanceTo(outerLowerLeft)

        // Each border corner is moved outward by strokeWidthPx on both axes, since screen y grows
        // downward. For example, with padding 16 and stroke 2, the upper-left corner moves from
        // (16,16) to (14,14).
        val upperRightBorderLatLng = map.projection
            .fromScreenLocation(PointF(map.width - padding + strokeWidthPx, padding - strokeWidthPx))
        val innerUpperRight = upperRightBorderLatLng.toPoint()
        val upperLeftBorderLatLng = map.projection
            .fromScreenLocation(PointF(padding - strokeWidthPx, padding - strokeWidthPx))
        val innerUpperLeft = upperLeftBorderLatLng.toPoint()
        val lowerLeftBorderLatLng = map.projection
            .fromScreenLocation(PointF(padding - strokeWidthPx, map.height - bottomPadding + strokeWidthPx))
        val innerLowerLeft = lowerLeftBorderLatLng.toPoint()
        val lowerRightBorderLatLng = map.projection
            .fromScreenLocation(PointF(map.width - padding+ strokeWidthPx, map.height - bottomPadding + strokeWidthPx))
        val innerLowerRight = lowerRightBorderLatLng.toPoint()

        val centerToUpperBoundBorderDistance = centerPoint.calcDistanceTo(innerUpperRight)
        val centerToLowerBoundBorderDistance = centerPoint.calcDistanceTo(innerLowerLeft)

        // Only the first call records the limits, so a zoomed-out view later cannot make the area
        // larger than the first one.
        if (firstRun) {
            // the first one defines the max size
            mCenterToUpperBoundDistance = centerToUpperBoundDistance
            mCenterToLowerBoundDistance = centerToLowerBoundDistance

            mCenterToLowerBoundBorderDistance = centerToLowerBoundBorderDistance
            mCenterToUpperBoundBorderDistance = centerToUpperBoundBorderDistance

            firstRun = false
        }

        // cap the distances at the maximum from the first run
        centerToLowerBoundDistance = if(centerToLowerBoundDistance > mCenterToLowerBoundDistance)
            mCenterToLowerBoundDistance
        else
            centerToLowerBoundDistance
        // This works as a minimum. If the first run stored 5000 m, a later 8000 m becomes 5000 m,
        // while 3000 m stays 3000 m.
        val centerToUpperBoundDistanceClean =
            if (centerToUpperBoundDistance > mCenterToUpperBoundDistance)
                mCenterToUpperBoundDistance
            else
                centerToUpperBoundDistance

        val centerToLowerBoundDistanceBorderClean =
            if (centerToLowerBoundBorderDistance > mCenterToLowerBoundBorderDistance)
                mCenterToLowerBoundBorderDistance
            else
                centerToLowerBoundBorderDistance
        val centerToUpperBoundDistanceBorderClean =
            if (centerToUpperBoundBorderDistance > mCenterToUpperBoundBorderDistance)
                mCenterToUpperBoundBorderDistance
            else
                centerToUpperBoundBorderDistance


        // A closed ring in the order lower-left, upper-left, upper-right, lower-right and back to
        // lower-left, as a GeoJSON ring requires.
        val downloadAreaPoints: ArrayList<Point> = ArrayList()
        downloadAreaPoints.add(computeOffset(centerPoint, centerToLowerBoundDistance, outerLowerLeft))
        downloadAreaPoints.add(computeOffset(centerPoint, centerToUpperBoundDistanceClean, outerUpperLeft))
        downloadAreaPoints.add(computeOffset(centerPoint, centerToUpperBoundDistanceClean, outerUpperRight))
        downloadAreaPoints.add(computeOffset(centerPoint, centerToLowerBoundDistance, outerLowerRight))
        downloadAreaPoints.add(computeOffset(centerPoint, centerToLowerBoundDistance, outerLowerLeft))

        val borderPoints: ArrayList<Point> = ArrayList()
        borderPoints.add(computeOffset(centerPoint, centerToLowerBoundDistanceBorderClean, innerLowerLeft))
        borderPoints.add(computeOffset(centerPoint, centerToUpperBoundDistanceBorderClean, innerUpperLeft))
        borderPoints.add(computeOffset(centerPoint, centerToUpperBoundDistanceBorderClean, innerUpperRight))
        borderPoints.add(computeOffset(centerPoint, centerToLowerBoundDistanceBorderClean, innerLowerRight))
        borderPoints.add(computeOffset(centerPoint, centerToLowerBoundDistanceBorderClean, innerLowerLeft))

        // The border GeoJSON is made by editing the area GeoJSON, so the area must be built first.
        // setWkt then starts the size estimate for the new area.
        val geoJson = getGeoJson(downloadAreaPoints)
        setWkt(downloadAreaPoints.createWkt())
        val borderGeoJson = getBorderGeoJson(borderPoints, geoJson)
        setPoints(borderPoints)

        // Emitted last, so collectors get both rings together only after the WKT and border points
        // have been updated.
        setGeoJsonListForDownloadLayerFeatures(listOf(geoJson, borderGeoJson))
    }


    /**
     * Builds a single polygon whose outer ring covers the whole world and whose second ring, a
     * hole under the GeoJSON rules, is the area. The result is every part of the map except the
     * selected area. Coordinates are written as [x,y], which is longitude then latitude.
     */
    private fun getGeoJson(points: List<Point>): String {
        var isFirst = true
        val coordinates = StringBuffer()

        coordinates.append("[")
        for (point in points) {
            if (!isFirst) {
                coordinates.append(",")
            } else {
                isFirst = false
            }
            coordinates.append("[" + point.x.toString() + "," + point.y.toString()+"]")
        }
        coordinates.append("]")

        val geoJson =
                "{\"type\":\"MultiPolygon\"," +
                "\"coordinates\":[[\n                  " +
                "[[-180,-90],[180,-90],[180,90],[-180,90],[-180,-90]],\n" +
                "                    ${coordinates}]]}"
        return geoJson
    }

    /**
     * Replaces the world ring text with the border ring, giving a polygon that runs from the
     * border down to the area. This works only while the literal here matches the one in
     * getGeoJson character for character, and if it does not match, the string comes back
     * unchanged.
     */
    private fun getBorderGeoJson(points: List<Point>, geoJson: String): String {
        var isFirst = true
        val coordinates = StringBuffer()

        coordinates.append("[")
        for (point in points) {
            if (!isFirst) {
                coordinates.append(",")
            } else {
                isFirst = false
            }
            coordinates.append("[" + point.x.toString() + "," + point.y.toString()+"]")
        }
        coordinates.append("]")

        return geoJson.replace("[[-180,-90],[180,-90],[180,90],[-180,90],[-180,-90]]", coordinates.toString())
    }

    /**
     * x holds longitude and y holds latitude, the same order GeoJSON uses.
     */
    internal fun LatLng.toPoint() = Point(longitude, latitude)
    private fun Location.toPoint() = Point(longitude, latitude)

    /**
     * Returns the distance between this point and the [point].
     */
    private fun Point.calcDistanceTo(point: Point): Double {
        return SphericalUtil.computeDistanceBetween(this, point)
    }

    /**
     * Returns the point [distance] meters away from [center] in the direction of [toPoint].
     */
    private fun computeOffset(center: Point, distance: Double, toPoint: Point): Point {
        // toPoint is used only for the heading, measured from toPoint toward center, so the result
        // depends on that direction and on distance, not on how far away toPoint is.
        val head = SphericalUtil.computeHeading(toPoint, center)
        return SphericalUtil.computeOffsetOrigin(center, distance, head)
    }


    /**
     * True only for the WIFI policy, and false for every other option.
     */
    fun downloadOnWifiOnly() =
        settings.downloadPolicy == DownloadPolicyOption.WIFI

    /**
     * Does nothing while wkt is null. The estimate runs on Dispatchers.IO, and any exception is
     * logged and leaves mapSize unchanged.
     */
    private fun updateMapSize() {
        val localWkt = wkt ?: return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val size = offlineManager.getRegionSizeEstimateInBytes(localWkt)
                _mapSize.emit(size)
            } catch (e: Exception) {
                Timber.w(e, "Failed to estimate size")
            }
        }
    }
}
