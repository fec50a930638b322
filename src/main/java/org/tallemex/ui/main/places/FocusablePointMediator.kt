package org.tallemex.ui.main.places

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.mapbox.mapboxsdk.geometry.LatLng

/**
 * Depends on two data sources, the actual [focusablePoint] and the [mapPadding], so we can update the
 * focused point on the map when we have these two values.
 */
class FocusablePointMediator(private val focusablePoint: LiveData<List<LatLng>?>,
                             private val mapPadding: LiveData<Double>
) : MediatorLiveData<FocusablePointData?>() {

    init {
        addSource(focusablePoint) { update() }
        addSource(mapPadding) { update() }
    }

    private fun update() {

        val point = focusablePoint.value
        val padding = mapPadding.value

        if (point == null || padding == null) {
            postValue(null)
        } else {
            postValue(FocusablePointData(padding, point))
        }
    }
}
