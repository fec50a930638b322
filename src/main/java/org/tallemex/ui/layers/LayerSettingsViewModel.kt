/*
 * Turns a layer id and a layer's GeoJSON into LiveData for a layer settings screen. Setting an id
 * through setLayerId makes the repository load that layer's summary, and toggleCategory shows or
 * hides a category in the repository on viewModelScope. calculateMapCenter parses the GeoJSON on
 * the IO dispatcher and collects the coordinates of its features. It then posts bounds around
 * their median, so bounds only changes when at least one coordinate is found.
 */
package org.tallemex.ui.layers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.tallemex.api.model.layers.LayerDetail
import org.tallemex.mapbox.plusDistanceAndBearing
import org.tallemex.model.LayerCategoryItem
import org.tallemex.model.LayerSummary
import org.tallemex.repository.layers.LayersRepository
import org.json.JSONObject

import kotlin.math.min

class LayerSettingsViewModel(private val layersRepository: LayersRepository) : ViewModel() {
    private val layerId = MutableLiveData<String>()
    private val mutableBounds = MutableLiveData<LatLngBounds?>()
    val bounds: LiveData<LatLngBounds?> get() = mutableBounds

    /**
     * switchMap asks the repository again each time layerId changes, so layer emits nothing until
     * setLayerId has been called.
     */
    val layer: LiveData<LayerSummary?> = Transformations.switchMap(layerId) {
        layersRepository.getSummary(it)
    }

    fun setLayerId(id: String) {
        layerId.value = id
    }

    fun toggleCategory(category: LayerCategoryItem) = viewModelScope.launch {
        // A null visible counts as visible, so the category is hidden.
        if (category.visible == false) {
            layersRepository.showCategory(category.layerCategoryItem)
        } else {
            layersRepository.hideCategory(category.layerCategoryItem)
        }
    }

    fun calculateMapCenter(layer: LayerDetail) {
        viewModelScope.launch(Dispatchers.IO) {
            val featureCollection = FeatureCollection.fromJson(JSONObject(layer.geojson).toString())
            val points = featureCollection.features()?.flatMap { it.geometry()?.getPoints() ?: listOf() }
                ?: listOf()

            getBoundsForCenterOfPoints(points)?.let {
                // postValue is needed because this coroutine runs on an IO thread, not the main
                // thread.
                mutableBounds.postValue(it)
            }
        }
    }

    /**
     * Only LineString, Point and MultiLineString geometries give coordinates, and any other
     * geometry type adds nothing.
     */
    fun Geometry.getPoints(): List<LatLng> = when (this) {
        is LineString -> this.coordinates().map { LatLng(it.latitude(), it.longitude()) }
        is Point -> listOf(LatLng(this.latitude(), this.longitude()))
        is MultiLineString -> this.lineStrings().flatMap { it.coordinates() }.map {
            LatLng(
                it.latitude(),
                it.longitude()
            )
        }

        else -> listOf()
    }

    private fun getMedianPoint(locations: List<LatLng>): LatLng? {
        if (locations.size <= 0) return null
        if (locations.size == 1) return locations[0]
        // Latitudes and longitudes are sorted separately, so the result need not be one of the
        // inputs. For an even count the upper middle is taken: for latitudes 1, 3, 5 and 7, mid is
        // 2, which gives 5.
        val sortedLats = locations.map { it.latitude }.sorted()
        val sortedLongs = locations.map { it.longitude }.sorted()
        val mid = locations.size / 2
        val lat = sortedLats[mid]
        val long = sortedLongs[mid]
        return LatLng(lat, long)
    }

    private fun getBoundsForCenterOfPoints(points: List<LatLng>): LatLngBounds? {
        val medianPoint = getMedianPoint(points) ?: return null
        if (points.size == 1) {
            // a single point gets a box of 400 m in each direction around it
            return LatLngBounds.Builder()
                .include(medianPoint)
                .include(medianPoint.plusDistanceAndBearing(400f, 0f))
                .include(medianPoint.plusDistanceAndBearing(400f, 180f))
                .include(medianPoint.plusDistanceAndBearing(400f, 90f))
                .include(medianPoint.plusDistanceAndBearing(400f, 270f))
                .build()
        } else {
            // bound the (at most 15) points closest to the median
            val locations = points.sortedBy { point -> medianPoint.distanceTo(point) }.subList(0, min(points.size, 15)).toMutableList()
            // This branch has at least two points. With 20 points, only the 15 nearest the median
            // set the bounds.
            return LatLngBounds.Builder()
                .includes(locations)
                .build()
        }
    }
}
