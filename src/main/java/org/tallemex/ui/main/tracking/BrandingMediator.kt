package org.tallemex.ui.main.tracking

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.tallemex.mapbox.isPointInWkt
import org.tallemex.model.AreaDetail

/**
 * The branding logo of the free area the given location lies in, null outside of every area.
 */
class BrandingMediator(
    private val location: LiveData<Location>,
    private val freeAreas: LiveData<List<AreaDetail>>,
    private val scope: CoroutineScope,
) : MediatorLiveData<String?>() {

    private var job: Job? = null

    init {
        addSource(location) { update() }
        addSource(freeAreas) { update() }
    }

    private fun update() {
        job?.cancel()
        val currentLocation = location.value
        val areas = freeAreas.value
        if (currentLocation == null || areas == null) {
            value = null
            return
        }
        job = scope.launch(Dispatchers.Default) {
            val area = areas.firstOrNull { isPointInWkt(it.geographicArea, currentLocation) }
            postValue(area?.brandingImageUrl)
        }
    }
}
