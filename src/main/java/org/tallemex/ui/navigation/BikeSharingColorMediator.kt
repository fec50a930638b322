/*
 * Derives a bike-sharing branding colour string from the selected pickup and return stations and
 * the routing stops, recomputing whenever any of the three sources emits. A provider named on a
 * station wins; otherwise the colour comes from the first provider available near a usable stop.
 * Lookups run in the supplied scope on the IO dispatcher, and results arrive through postValue.
 */
package org.tallemex.ui.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.mapbox.mapboxsdk.geometry.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.tallemex.model.RoutingStop
import org.tallemex.model.SearchResultItem
import org.tallemex.repository.bikesharing.BikeSharingRepository
import org.tallemex.repository.layers.LayersRepository
import org.koin.java.KoinJavaComponent

class BikeSharingColorMediator(private val scope: CoroutineScope, private val bikeSharingRepository: BikeSharingRepository,
                               private val selectedPickupStation: LiveData<SearchResultItem?>, private val selectedReturnStation: LiveData<SearchResultItem?>,
                               private val stops: LiveData<List<RoutingStop>>): MediatorLiveData<String>() {

    /**
     * Resolved lazily through Koin on first access, which happens on the IO dispatcher when a
     * station names a provider.
     */
    private val layersRepository by KoinJavaComponent.inject<LayersRepository>(LayersRepository::class.java)

    init{
        addSource(selectedPickupStation) { update() }
        addSource(selectedReturnStation) { update() }
        addSource(stops) { update() }
    }

    private fun update() {
        // The pickup station's provider takes precedence over the return station's, and either
        // skips the location-based lookup.
        getProviderByStations()?.let {
            scope.launch(Dispatchers.IO) {
                val provider = layersRepository.getCategoryForBikeSharingProvider(it)
                // postValue is required because this runs off the main thread, and an unknown
                // provider posts null.
                postValue(provider?.bikeSharingBrandingColor)
            }
        } ?: run {
            // first stop that is not an outdated current location
            stops.value?.firstOrNull { !it.isCurrentLocation || it.isUpToDate }?.let {
                // With stops [outdated current location, address A], A's coordinates are used. If
                // there are no stops or no usable stop, nothing is posted and the previous colour
                // stays.
                val latLng = LatLng(it.latitude, it.longitude)
                scope.launch(Dispatchers.IO) {
                    // An empty provider list yields null, which clears the colour.
                    val provider = bikeSharingRepository.getAvailableProviders(latLng).firstOrNull()
                    postValue(provider?.bikeSharingBrandingColor)
                }
            }
        }
    }

    private fun getProviderByStations(): String? {
        return getProvider(selectedPickupStation) ?: getProvider(selectedReturnStation)
    }

    private fun getProvider(result: LiveData<SearchResultItem?>): String? {
        return result.value?.bikeSharingProvider
    }
}
