/*
 * Holds the state of a screen where the user picks a freemium map area. A temporary location is
 * seeded either from the saved freemium location or from the next device location update, and the
 * UI can replace it. It is written back to the premium component only when saved, and each save
 * also lowers the remaining-resets setting. Map style, auth state, zoom and permission are exposed
 * as LiveData for the view.
 */
package org.tallemex.ui.freemium

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.tallemex.components.auth.BcxAuth
import org.tallemex.components.location.LocationLiveData
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.mapbox.toLatLng
import org.tallemex.mapbox.toLocation
import org.tallemex.model.MapStyle
import org.tallemex.observeOnce
import org.tallemex.repository.map.MapStyleRepository
import org.tallemex.repository.settings.InternalSettingsLiveData
import org.tallemex.repository.settings.InternalSettingsRepository
import timber.log.Timber

class FreemiumViewModel(
    private val premiumComponent: PremiumComponent,
    private val bcxAuth: BcxAuth,
    private val currentLocation: LocationLiveData,
    private val internalSettings: InternalSettingsRepository,
    mapStyleRepository: MapStyleRepository
) : ViewModel() {

    /**
     * Candidate location shown to the user; it stays null until the init block,
     * setToCurrentLocation or setTemporaryLocation posts a value, and only saveTemporaryLocation
     * persists it.
     */
    private val temporaryLocation = MutableLiveData<Location?>()

    var isResetting = false  // if true, a freemium location was already set and is being reset

    /**
     * Whether location permission was granted.
     */
    val isLocationPermissionGranted = MutableLiveData<Boolean>()

    /**
     * Current zoom level
     */
    val zoomLevel = MutableLiveData<Double?>()

    init {
        // restore the saved freemium location
        premiumComponent.freemiumLocation.observeOnce {
            // A non-null saved location means the user is changing an existing area, so reset mode
            // is entered.
            isResetting = it != null
            when (it) {
                null -> {
                    // No freemium location active yet, default to current location.
                    setToCurrentLocation()
                }
                else -> {
                    temporaryLocation.postValue(it.toLocation())
                }
            }
        }
    }

    val style: LiveData<MapStyle> = mapStyleRepository.getActiveMapStyle()
    /**
     * Emits only when the count itself changes, not on every other settings change.
     */
    val remainingResets =
        InternalSettingsLiveData(internalSettings).map { it.remainingResets }.distinctUntilChanged()

    fun hasFreemiumLocation(): LiveData<Boolean> = premiumComponent.freemiumLocation.map { it != null }
        .distinctUntilChanged()

    fun isAuthenticated(): LiveData<Boolean> =
        Transformations.map(bcxAuth.getSubscribableUser()) { it != null }

    fun setToCurrentLocation() {
        Timber.d("Trying to set freemium area to current location.")
        // Only the next location update is taken over
        currentLocation.observeOnce {
            Timber.d("Got a new location: $it")
            // postValue lets this be set from any thread; a later update replaces an earlier one.
            temporaryLocation.postValue(it)
        }
    }

    fun getTemporaryLocation(): LiveData<Location?> {
        return temporaryLocation
    }

    fun setTemporaryLocation(location: Location) {
        temporaryLocation.postValue(location)
    }

    fun saveTemporaryLocation() {
        viewModelScope.launch(Dispatchers.Default) {
            // With no temporary location, nothing is saved and the reset count is left as is.
            temporaryLocation.value?.toLatLng()?.let {
                premiumComponent.setFreemiumLocation(it)

                // update remaining resets
                internalSettings.remainingResets = internalSettings.remainingResets?.minus(1)
            }
        }
    }
}
