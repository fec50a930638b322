/*
 * GPS-backed location feed for fine-grained use, allowing at least 1.5 seconds and 3 meters
 * between updates and gated by the fine location permission check. It seeds itself from the shared
 * cache on start and writes each non-cached fix into it.
 */
package org.tallemex.components.location.gps

import android.content.Context
import android.location.LocationManager
import org.tallemex.components.location.LocationCache
import org.tallemex.hasFineLocationPermission

class ExactLocationLiveData(
    private val context: Context,
    locationManager: LocationManager,
    locationCache: LocationCache
) : AbstractGpsLocationLiveData(
    locationManager,
    locationCache,
    minTimeBetweenUpdatesMillis = 1_500,
    minDistanceBetweenUpdatesMeters = 3f
) {

    override fun hasPermission(): Boolean {
        return context.hasFineLocationPermission()
    }

    override fun mayWriteToCache(): Boolean {
        return true
    }

    override fun mayReadFromCache(): Boolean {
        return true
    }
}
