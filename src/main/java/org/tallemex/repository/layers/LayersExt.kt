/*
 * Filters layer summaries to those whose geographic area meets the visible map bounds and whose
 * minimum zoom the current zoom reaches, either reactively through a MediatorLiveData or once over
 * a plain list. Both reactive sources call the same private helper, which reads the latest value
 * of each LiveData on every run.
 */
package org.tallemex.repository.layers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.tallemex.createGeometryFromWKT
import org.tallemex.model.HiddenLayerCategory
import org.tallemex.model.LayerCategoryItemStub
import org.tallemex.model.LayerSummary
import org.tallemex.ui.main.viewmodels.MainViewModel
import org.tallemex.util.IntersectionUtil

fun LiveData<List<LayerSummary>>.filteredByBounds(scope: CoroutineScope, bounds: LiveData<MainViewModel.LatLngZoomBounds>): LiveData<List<LayerSummary>> {
    // A change in either source reruns the whole filter on the IO dispatcher using whatever both
    // LiveData hold at that moment; postValue is needed because the result is produced off the
    // main thread.
    return MediatorLiveData<List<LayerSummary>>().also { mediator ->
        mediator.addSource(this) {
            scope.launch(Dispatchers.IO) {
                filteredByBoundsGetOutput(bounds, this@filteredByBounds)?.let { filtered ->
                    mediator.postValue(filtered)
                }
            }
        }

        mediator.addSource(bounds) {
            scope.launch(Dispatchers.IO) {
                filteredByBoundsGetOutput(bounds, this@filteredByBounds)?.let { filtered ->
                    mediator.postValue(filtered)
                }
            }
        }
    }
}

/**
 * Returns null while no summaries are loaded, so nothing is posted; once they are loaded, a null
 * zoom removes every summary and an empty list is posted.
 */
private fun filteredByBoundsGetOutput(
        bounds: LiveData<MainViewModel.LatLngZoomBounds>,
        summaries: LiveData<List<LayerSummary>>): List<LayerSummary>? {
    val mapBounds = bounds.value?.bounds
    val zoom = bounds.value?.zoom

    // A summary with no geographic area passes the area test even before bounds are known; for
    // example, a minZoom of 12 is kept at zoom 12 but dropped at 11.
    return summaries.value?.filter { summary ->
        summary.geographicArea == null || (mapBounds != null && IntersectionUtil.isIntersecting(summary.geographicArea.createGeometryFromWKT(), mapBounds))
    }?.filter { summary ->
        zoom != null && (summary.minZoom == null || (summary.minZoom!! <= zoom))
    }
}

/**
 * Unlike the reactive form, this checks only area and ignores zoom.
 */
fun List<LayerSummary>.filteredByBounds(bounds: LatLngBounds): List<LayerSummary> {
    return filter { summary ->
        summary.geographicArea == null || IntersectionUtil.isIntersecting(summary.geographicArea.createGeometryFromWKT(), bounds)
    }
}

fun LayerCategoryItemStub.toHiddenLayerCategory(): HiddenLayerCategory =
        HiddenLayerCategory(layerId, id, parentId, propertyValue)
