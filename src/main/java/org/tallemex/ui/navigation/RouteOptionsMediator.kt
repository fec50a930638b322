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

    private fun update(): Job = scope.launch(Dispatchers.IO) {
        val selectedRouteValue = selectedRoute.value
        val routesValue = routes.value

        if (selectedRouteValue != null && routesValue != null) {
            val selectedRoutePoints = selectedRouteValue.getPoints(CalculatedRoute.Type.BIKE)
            val selectedRoutePoints0 = selectedRouteValue.getPoints(CalculatedRoute.Type.FOOT)
            val selectedRoutePoints1 = selectedRouteValue.getPoints(CalculatedRoute.Type.FERRY)
            // Tag each selected-route feature with its route type
            selectedRoutePoints.features()?.forEach { it.addStringProperty("kind", CalculatedRoute.Type.BIKE.toString()) }
            selectedRoutePoints0.features()?.forEach { it.addStringProperty("kind", CalculatedRoute.Type.FOOT.toString()) }
            selectedRoutePoints1.features()?.forEach { it.addStringProperty("kind", CalculatedRoute.Type.FERRY.toString()) }
            val selectedRoutePoints2 = mutableListOf<Feature>().apply {
                addAll(selectedRoutePoints.features() ?: emptyList())
                addAll(selectedRoutePoints0.features() ?: emptyList())
                addAll(selectedRoutePoints1.features() ?: emptyList())
            }
            val routePoints = routesValue.map { it.getPoints(CalculatedRoute.Type.ALL) }.mapNotNull { it.features() }.flatten()
            val featureCollection = FeatureCollection.fromFeatures(mutableListOf<Feature>().apply {
                addAll(selectedRoutePoints2)
                addAll(routePoints)
            })
            postValue(featureCollection)
            return@launch
        }
        postValue(null)
    }
}
