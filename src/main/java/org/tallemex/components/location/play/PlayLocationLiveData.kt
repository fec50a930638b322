package org.tallemex.components.location.play

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import org.tallemex.components.location.LocationCache
import org.tallemex.components.location.LocationLiveData
import org.tallemex.components.location.isFromCache
import org.tallemex.components.smarttracking.SmartTrackingConnection
import org.tallemex.hasFineLocationPermission
import org.tallemex.hasLocationPermission
import timber.log.Timber

/**
 * Locations from the Play services fused location provider, when Play services are present. [exact] asks
 * for high accuracy (fine permission, written to the location cache), otherwise for a balanced, coarse
 * location, as the GPS counterparts ExactLocationLiveData and CoarseLocationLiveData do.
 */
class PlayLocationLiveData(
    private val context: Context,
    private val locationCache: LocationCache,
    private val exact: Boolean
) : LocationLiveData(), LocationListener {

    private var isReceivingUpdates = false

    private fun hasPermission(): Boolean =
        if (exact) context.hasFineLocationPermission() else context.hasLocationPermission()

    @SuppressLint("MissingPermission")
    override fun startLocationUpdates() {
        if (isReceivingUpdates || !hasPermission() || !SmartTrackingConnection.isGooglePlayServicesAvailable(context)) {
            return
        }
        Timber.d("Starting fused location updates")
        isReceivingUpdates = true
        val request = if (exact) {
            LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1_500).setMinUpdateDistanceMeters(3f).build()
        } else {
            LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 5_000).setMinUpdateDistanceMeters(500f).build()
        }
        LocationServices.getFusedLocationProviderClient(context)
            .requestLocationUpdates(request, this, Looper.getMainLooper())
        locationCache.location?.let { onLocationChanged(it) }
    }

    override fun stopLocationUpdates() {
        if (isReceivingUpdates) {
            Timber.d("Stopping fused location updates")
            LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(this)
            isReceivingUpdates = false
        }
    }

    override fun onLocationChanged(location: Location) {
        if (exact && !location.isFromCache()) {
            locationCache.setLocation(location)
        }
        postValue(location)
    }
}
