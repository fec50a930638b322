/*
 * Keeps the UI state of a bike-sharing station list as LiveData: sheet peek height, station mode,
 * location, a cancel flag, the chosen station and a green-circle setting that is stored through
 * SettingsRepository. Location and mode drive the stations pipeline. The overview request (radius
 * 750) follows location only, while every mode change starts new station and closest-station
 * requests (radius 2000). FinalStationsList combines the three results. The mode-based sources
 * stay empty until setMode has run once, because switchMap only reacts to emitted modes.
 */
package org.tallemex.ui.bikesharing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.mapbox.mapboxsdk.geometry.LatLng
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.tallemex.components.format.FormattingComponent
import org.tallemex.model.SearchResultItem
import org.tallemex.model.StationMode
import org.tallemex.repository.bikesharing.BikeSharingRepository
import org.tallemex.repository.settings.SettingsRepository
import kotlin.math.roundToInt

class BikeSharingStationsListViewModel(
    private val bikeSharingRepository: BikeSharingRepository,
    private val formattingComponent: FormattingComponent,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    private val _peekHeight = MutableLiveData<Int>()
    /**
     * Each read of this getter wraps the source in a new distinctUntilChanged LiveData, so
     * observers should keep one reference.
     */
    val peekHeight: LiveData<Int>
        get() = _peekHeight.distinctUntilChanged()

    fun setPeekHeight(height: Int) {
        // postValue can be called from any thread, and when several posts arrive before the main
        // thread runs, only the last one is delivered.
        _peekHeight.postValue(height)
    }

    private val _canceled = MutableLiveData<Boolean>()
    val isCanceled: LiveData<Boolean>
        get() = _canceled

    private val _selectedStation = MutableLiveData<SearchResultItem>()
    val selectedStation: LiveData<SearchResultItem>
        get() = _selectedStation

    private val _stationMode = MutableLiveData<StationMode>()
    val stationMode: LiveData<StationMode>
        get() = _stationMode.distinctUntilChanged()

    /**
     * Uses setValue, so it must be called on the main thread, and choosing a mode also clears an
     * earlier cancel.
     */
    fun setMode(stationMode: StationMode) {
        _stationMode.value = stationMode
        _canceled.value = false
    }

    fun getMode() = _stationMode.value

    private val _location = MutableLiveData<LatLng>()
    private val location: LiveData<LatLng>
        get() = _location.distinctUntilChanged()

    fun setLocation(location: LatLng) {
        _location.value = location
    }

    private val _showGreenCircleOnMap = MutableLiveData(settingsRepository.showGreenCircleOnMap())
    val showGreenCircleOnMap: LiveData<Boolean>
        get() = _showGreenCircleOnMap.distinctUntilChanged()

    fun setShowGreenCircleOnMap() {
        // Falls back to the stored setting when the LiveData holds no value. For example, a stored
        // true is saved as false and posted as false.
        val currentValue = _showGreenCircleOnMap.value ?: settingsRepository.showGreenCircleOnMap()
        settingsRepository.setShowGreenCircleOnMap(!currentValue)
        _showGreenCircleOnMap.postValue(!currentValue)
    }

    /**
     * Each read builds a new FinalStationsList and starts new repository requests, so read it once
     * per observer.
     */
    val stations: LiveData<Triple<StationMode, List<Any>, Boolean>>
        get() = FinalStationsList(
            bikeSharingRepository.getNearbyBikeSharingOverview(
                viewModelScope,
                location,
                750.0.roundToInt()
            ),
            stationMode.switchMap { mode ->
                bikeSharingRepository.getStations(
                    viewModelScope,
                    location,
                    mode,
                    2000
                )
            },
            stationMode.switchMap { mode ->
                bikeSharingRepository.getClosestStation(
                    viewModelScope,
                    location,
                    mode,
                    2000
                )
            },
            stationMode,
            location,
            formattingComponent,
            viewModelScope
        ).distinctUntilChanged()

    fun onFavClicked(item: StationItem) = viewModelScope.launch {

    }

    fun onChooseClick(item: StationItem) = viewModelScope.launch {
        _selectedStation.value = item.source
    }

    /**
     * The flag stays true until the next setMode call.
     */
    fun onCancelClick() {
        _canceled.value = true
    }
}
