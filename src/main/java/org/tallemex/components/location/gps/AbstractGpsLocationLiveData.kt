/*
 * Supplies location LiveData backed by the platform GPS provider. Starting registers this object
 * as a LocationListener with the subclass's minimum time and distance between updates. Each fix
 * then arrives in onLocationChanged, which may store it in the shared cache and then posts it.
 * Subclasses decide the permission check and whether the cache may be read on start or written on
 * each fix. The isReceivingUpdates flag prevents registering twice and skips removal when nothing
 * is registered.
 */
package org.tallemex.components.location.gps

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.tallemex.components.location.LocationCache
import org.tallemex.components.location.LocationLiveData
import org.tallemex.components.location.isFromCache
import timber.log.Timber

// A location permission must be granted on implementations.
abstract class AbstractGpsLocationLiveData(
    private val locationManager: LocationManager,
    private val locationCache: LocationCache,
    private val minTimeBetweenUpdatesMillis: Long,
    private val minDistanceBetweenUpdatesMeters: Float
) : LocationLiveData(), LocationListener {

    private var isReceivingUpdates = false

    // checking for permissions must be done on implementations
    abstract fun hasPermission(): Boolean

    abstract fun mayWriteToCache(): Boolean
    abstract fun mayReadFromCache(): Boolean

    @SuppressLint("MissingPermission")
    override fun startLocationUpdates() {
        Timber.d("Starting location updates")
        // Does nothing when already registered or when permission is missing. If the GPS provider
        // is absent, the problem is logged and reported to Crashlytics, and nothing is registered.
        if (!isReceivingUpdates && hasPermission()) {
            if (!locationManager.allProviders.contains(LocationManager.GPS_PROVIDER)) {
                Timber.w("The GPS provider does not exist.")
                FirebaseCrashlytics.getInstance()
                    .recordException(Exception("Could not find GPS provider: ${locationManager.allProviders}"))
            } else {
                isReceivingUpdates = true
                locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    minTimeBetweenUpdatesMillis,
                    minDistanceBetweenUpdatesMeters,
                    this
                )
                // Any cached fix is replayed through onLocationChanged right away, so observers
                // get a value before the first live GPS fix.
                if (mayReadFromCache()) {
                    locationCache.location?.let { onLocationChanged(it) }
                }
            }
        }
    }

    override fun stopLocationUpdates() {
        Timber.d("Stopping location updates")
        if (isReceivingUpdates) {
            locationManager.removeUpdates(this)
            isReceivingUpdates = false
        }
    }

    //----------------------------------------------------------------------------------------------
    // Location listener callbacks
    //----------------------------------------------------------------------------------------------

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle?) {}

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {}

    override fun onLocationChanged(location: Location) {
        Timber.d("Got new location in LiveData: $location")
        // Fixes that came from the cache are not written back to it.
        if (mayWriteToCache() && !location.isFromCache()) {
            locationCache.setLocation(location)
        }
        postValue(location)
    }
}
