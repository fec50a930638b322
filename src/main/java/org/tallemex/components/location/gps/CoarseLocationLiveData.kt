/*
 * GPS-backed location feed for coarse use, allowing at least 5 seconds and 500 meters between
 * updates and gated by the general location permission check. It may seed itself from the shared
 * cache on start but never writes to it.
 */
package org.tallemex.components.location.gps

import android.content.Context
import android.location.LocationManager
import org.tallemex.components.location.LocationCache
import org.tallemex.hasLocationPermission

class CoarseLocationLiveData(
    private val context: Context,
    locationManager: LocationManager,
    locationCache: LocationCache
) : AbstractGpsLocationLiveData(
    locationManager,
    locationCache,
    minTimeBetweenUpdatesMillis = 5_000,
    minDistanceBetweenUpdatesMeters = 500f
) {

    override fun hasPermission(): Boolean {
        return context.hasLocationPermission()
    }

    override fun mayWriteToCache(): Boolean {
        return false
    }

    override fun mayReadFromCache(): Boolean {
        return true
    }
}
