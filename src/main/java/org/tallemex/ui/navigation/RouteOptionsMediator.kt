/*
 * Merges the selected route and all route options into one GeoJSON FeatureCollection for the map.
 * A change to either source recomputes from both current values on the IO dispatcher. The selected
 * route's features come first, each tagged with its type, followed by every route's ALL features.
 */
package org.tallemex.ui.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.tallemex.model.CalculatedRoute

class RouteOptionsMediator(
    private val selectedRoute: LiveData<CalculatedRoute?>,
    private val routes: LiveData<List<CalculatedRoute>>,
    private val scope: CoroutineScope
) : MediatorLiveData<FeatureCollection>() {

    init {
        addSource(selectedRoute) { update() }
        addSource(routes) { update() }
    }

    /**
     * Both LiveData values are read again here rather than taken from the change callback, so the
     * output always reflects the latest pair.
     */
    private fun update(): Job = scope.launch(Dispatchers.IO) {
        val selectedRouteValue = selectedRoute.value
        val routesValue = routes.value

        // Output is built only when both values exist. Otherwise null is posted, which replaces
        // any earlier collection.
        if (selectedRouteValue != null && routesValue != null) {
            val bikePoints = selectedRouteValue.getPoints(CalculatedRoute.Type.BIKE)
            val footPoints = selectedRouteValue.getPoints(CalculatedRoute.Type.FOOT)
            val ferryPoints = selectedRouteValue.getPoints(CalculatedRoute.Type.FERRY)
            // Tag each selected-route feature with its route type
            bikePoints.features()?.forEach { it.addStringProperty("kind", CalculatedRoute.Type.BIKE.toString()) }
            footPoints.features()?.forEach { it.addStringProperty("kind", CalculatedRoute.Type.FOOT.toString()) }
            ferryPoints.features()?.forEach { it.addStringProperty("kind", CalculatedRoute.Type.FERRY.toString()) }
            val selectedRouteFeatures = mutableListOf<Feature>().apply {
                addAll(bikePoints.features() ?: emptyList())
                addAll(footPoints.features() ?: emptyList())
                addAll(ferryPoints.features() ?: emptyList())
            }
            // These features get no kind property here. Routes whose collection has a null feature
            // list are dropped by mapNotNull.
            val routePoints = routesValue.map { it.getPoints(CalculatedRoute.Type.ALL) }.mapNotNull { it.features() }.flatten()
            val featureCollection = FeatureCollection.fromFeatures(mutableListOf<Feature>().apply {
                addAll(selectedRouteFeatures)
                addAll(routePoints)
            })
            postValue(featureCollection)
            // Without this return, the null post below would overwrite the collection just posted.
            return@launch
        }
        postValue(null)
    }
}
