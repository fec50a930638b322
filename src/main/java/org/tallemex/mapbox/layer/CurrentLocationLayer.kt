/*
 * Shows the device position with Mapbox's built-in location component, fed by a private engine
 * instead of the default one, so positions come only from the location LiveData. addToMapInternal
 * stores the map, activates the component and starts observing location and tracking state. Each
 * location fix is pushed through the engine to the component's callbacks. A main-thread handler
 * checks every 3 seconds whether the last fix has gone stale and restyles the marker when that
 * state flips. Tracking-state changes reactivate the component so the marker drawable is chosen
 * again. cleanUpInternal removes the observers and pending posts and disables the component.
 */
package org.tallemex.mapbox.layer

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions
import com.mapbox.mapboxsdk.location.LocationComponentOptions
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult
import com.mapbox.mapboxsdk.location.modes.CameraMode
import com.mapbox.mapboxsdk.location.modes.RenderMode
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style

import java.util.concurrent.TimeUnit

import net.elvifen.mapwrapper.StatefulMapLayer

import org.tallemex.R
import org.tallemex.model.TrackingStatus

import timber.log.Timber

/**
 * It would be really more appropriate to call it CurrentLocationLayerHolder.
 */
class CurrentLocationLayer(
    private val context: Context,
    private val location: LiveData<Location>,
    private val trackingState: LiveData<TrackingStatus>
) : StatefulMapLayer(), Observer<Location> {

    /**
     * Assigned in addToMapInternal before any observer or handler post is registered; onChanged
     * and performStaleCheck use it unchecked and depend on that order.
     */
    private lateinit var map: MapboxMap

    override val layerGroup: String get() {
        return LAYER_ID
    }

    override val layerId: String get() {
        return LAYER_ID
    }

    /**
     * Ids of the layers the location component adds to the style itself, reported as this layer's
     * native layers.
     */
    override val nativeLayerIds: List<String> get() {
        return listOf(
            "mapbox-location-shadow-layer",
            "mapbox-location-pulsing-circle-layer",
            "mapbox-location-accuracy-layer",
            "mapbox-location-background-layer",
            "mapbox-location-foreground-layer",
            "mapbox-location-bearing-layer"
        )
    }

    override val layerPriority: Int? get() = null

    private val customLocationEngine = CustomLocationEngine()

    /**
     * A null is ignored, and fixes that arrive while the component is not activated are dropped
     * without updating lastLocation.
     */
    override fun onChanged(t: Location?) {
        if (t == null) {
            return
        }

        // Preserve the last valid bearing for locations that come without one.
        if (t.hasBearing()) {
            lastValidBearing = t.bearing
        }

        // The stale check also runs here, so a fresh fix can clear the stale marker at once
        // instead of waiting for the next 3-second tick.
        if (map.locationComponent.isLocationComponentActivated) {
            customLocationEngine.setLocation(
                // The incoming location is modified in place to carry the last valid bearing.
                t.apply {
                    bearing = lastValidBearing
                }
            )
            lastLocation = t

            performStaleCheck()
        }
    }

    /**
     * Starts at 0 degrees, so fixes that come before any fix with a bearing are given bearing 0.
     */
    private var lastValidBearing = 0.0f

    private var lastLocation: Location? = null
    private var lastLocationIsStale = false

    /**
     * The emitted state itself is ignored; reactivation rebuilds the options, which read
     * trackingState.value to pick the marker drawable.
     */
    private val stateObserver = Observer<TrackingStatus> { state ->
        enableLocationComponent()
    }

    /**
     * Does nothing while there is no current style. Activation wires in customLocationEngine with
     * the default engine turned off. CameraMode.NONE leaves the camera where it is.
     */
    private fun enableLocationComponent() {
        val style = currentStyle ?: return

        map.locationComponent.apply {
            activateLocationComponent(
                LocationComponentActivationOptions
                    .builder(context, style)
                    .useDefaultLocationEngine(false)
                    .locationEngine(customLocationEngine)
                    .locationComponentOptions(
                        getCustomLocationComponentOptions()
                    )
                    .build()
            )
            setCameraMode(
                CameraMode.NONE
            )
            renderMode = RenderMode.GPS

            isLocationComponentEnabled = true
        }
    }

    /**
     * STALE_TIMEOUT_MILLIS is 3000 + 5000 + 12000 = 20000 ms. For a fix taken at 100 s of elapsed
     * realtime, checked at 121 s, the cutoff is 101 s, so the fix is stale. With no fix yet, the
     * result is false.
     */
    private fun isCurrentLocationStale(): Boolean {
        val lastLoc = lastLocation ?: return false
        val staleTime = SystemClock.elapsedRealtimeNanos() -
                TimeUnit.MILLISECONDS.toNanos(STALE_TIMEOUT_MILLIS)
        return lastLoc.elapsedRealtimeNanos < staleTime
    }

    /**
     * Restyles only when the stale flag actually changes, so repeated ticks and fixes do not call
     * applyStyle each time.
     */
    private fun performStaleCheck() {
        val isStale: Boolean = isCurrentLocationStale()
        if (isStale == lastLocationIsStale) {
            return
        }
        lastLocationIsStale = isStale
        if (map.locationComponent.isLocationComponentActivated) {
            map.locationComponent.applyStyle(
                getCustomLocationComponentOptions()
            )
        }
    }

    /**
     * Reposts itself after each run, so checks repeat every 3 seconds until unscheduleStaleCheck
     * removes the pending post.
     */
    private val staleRunnable = Runnable {
        performStaleCheck()
        scheduleStaleCheck()
    }
    private val staleHandler = Handler(Looper.getMainLooper())

    private fun scheduleStaleCheck() {
        staleHandler.postDelayed(staleRunnable, STALE_CHECK_TIMEOUT_MILLIS)
    }

    private fun unscheduleStaleCheck() {
        staleHandler.removeCallbacks(staleRunnable)
    }

    /**
     * Sends the engine's latest location to the callbacks registered at that moment; it does
     * nothing if no location has been set yet or the component is disabled.
     */
    private val repostRunnable = Runnable {
        if (::map.isInitialized && map.locationComponent.isLocationComponentEnabled) {
            customLocationEngine.repostLocation()
        }
    }
    private val repostHandler = Handler(Looper.getMainLooper())

    private fun scheduleRepost() {
        // Repost the latest location once after one second.
        repostHandler.postDelayed(
            repostRunnable,
            1000
        )
    }

    private fun unscheduleRepost() {
        repostHandler.removeCallbacks(repostRunnable)
    }

    /**
     * Tracking is tested before staleness. While tracking, the tracking icon shows even when the
     * fix is stale. When not tracking, a stale fix gets the stale icon and anything else gets the
     * bearing icon.
     */
    private fun getCustomLocationComponentOptions(): LocationComponentOptions {
        return LocationComponentOptions.builder(context)
            .gpsDrawable(
                when {
                    trackingState.value == TrackingStatus.TRACKING -> R.drawable.ic_map_location_tracking
                    lastLocationIsStale -> R.drawable.ic_map_location_stale
                    else -> R.drawable.ic_map_tracking_bearing
                }
            )
            .backgroundDrawable(R.drawable.empty)
            .compassAnimationEnabled(true)
            .foregroundDrawableStale(R.drawable.ic_map_location_stale)
            .accuracyAnimationEnabled(true)
            .accuracyColor(ContextCompat.getColor(context, R.color.iconDark))
            .bearingDrawable(R.drawable.ic_map_compass)
            .trackingAnimationDurationMultiplier(0.05f)
            .accuracyAlpha(0.32f)
            .elevation(1f)
            .build()
    }

    /**
     * The map must be assigned before enableLocationComponent and before the observers start,
     * because both use it.
     */
    override fun addToMapInternal(
        context: Context,
        map: MapboxMap,
        style: Style,
        owner: LifecycleOwner
    ) {
        this.map = map

        Timber.d("Adding to map")
        enableLocationComponent()
        location.observeForever(this)
        trackingState.observeForever(stateObserver)

        scheduleStaleCheck()
        scheduleRepost()
    }

    /**
     * Observers and posts are removed first, so nothing touches the component afterwards. Any
     * exception from disabling it is logged and swallowed, so cleanup still finishes.
     */
    override fun cleanUpInternal() {
        location.removeObserver(this)
        trackingState.removeObserver(stateObserver)

        unscheduleStaleCheck()
        unscheduleRepost()

        Timber.d("Removing from map")
        try {
            if (::map.isInitialized) {
                map.locationComponent.isLocationComponentEnabled = false
            }
        } catch (e: Exception) {
            Timber.w(e, "Working around classic MapBox BS")
        }
    }

    /**
     * A push-style engine. requestLocationUpdates only records the callback, ignoring the request
     * interval and looper, and setLocation calls every recorded callback on the caller's thread.
     */
    private class CustomLocationEngine : LocationEngine {
        /**
         * A set, so a callback registered twice still receives each location once.
         */
        private val callbacks = mutableSetOf<LocationEngineCallback<LocationEngineResult>>()
        private var latestLocation: Location? = null

        fun repostLocation() {
            latestLocation?.let(::setLocation)
        }

        /**
         * Remembers the location for repostLocation and getLastLocation before handing it to the
         * callbacks.
         */
        fun setLocation(location: Location) {
            latestLocation = location
            for (callback in callbacks) {
                callback.onSuccess(
                    LocationEngineResult.create(location)
                )
            }
        }

        @SuppressLint("MissingPermission")
        override fun requestLocationUpdates(
            request: LocationEngineRequest,
            callback: LocationEngineCallback<LocationEngineResult>,
            looper: Looper?
        ) {
            callbacks.add(callback)
        }

        @SuppressLint("MissingPermission")
        override fun requestLocationUpdates(
            request: LocationEngineRequest,
            pendingIntent: PendingIntent
        ) {
            TODO("not implemented")
        }

        override fun removeLocationUpdates(callback: LocationEngineCallback<LocationEngineResult>) {
            callbacks.remove(callback)
        }

        override fun removeLocationUpdates(pendingIntent: PendingIntent) {
            TODO("not implemented")
        }

        @SuppressLint("MissingPermission")
        override fun getLastLocation(callback: LocationEngineCallback<LocationEngineResult>) {
            // Passes latestLocation, which is null until the first setLocation call.
            callback.onSuccess(
                LocationEngineResult.create(latestLocation)
            )
        }
    }

    companion object {
        /**
         * Interval between the periodic stale checks, and also the first term of
         * STALE_TIMEOUT_MILLIS.
         */
        private const val STALE_CHECK_TIMEOUT_MILLIS: Long = 3000

        /**
         * ~time after GPS was last seen at which the location is considered stale.
         * Note: this does not mean the location won't be used, only that the trackable needs a different representation.
         */
        private const val STALE_TIMEOUT_MILLIS =
            STALE_CHECK_TIMEOUT_MILLIS + 1000 * 5 /* 5 seconds after last check */ + 1000 * 12 /* +12 seconds */

        /**
         * Used as both the layer group and the layer id.
         */
        const val LAYER_ID = "local:current.location"
    }
}
