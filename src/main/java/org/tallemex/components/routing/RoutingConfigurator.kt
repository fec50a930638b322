/*
 * Defines the contract of a routing component that holds options, calculated variants and a
 * selected variant, and links them to an optional saved custom route. State can be observed as
 * LiveData, and some of it can also be read synchronously; updates, recalculation and saved-route
 * operations suspend.
 */
package org.tallemex.components.routing

import androidx.lifecycle.LiveData
import com.mapbox.mapboxsdk.geometry.LatLng
import org.tallemex.model.CalculatedRoute
import org.tallemex.model.routing.CustomRoute
import org.tallemex.model.routing.RoutingOptions

interface RoutingConfigurator {
    /**
     * The transform receives the current options as its receiver and returns their replacement; it
     * may itself suspend.
     */
    suspend fun updateRoutingOptions(transform: (suspend RoutingOptions.() -> RoutingOptions))
    /**
     * Non-null, unlike the value held by the routingOptions LiveData.
     */
    val routingOptionsSync: RoutingOptions
    val routingOptions: LiveData<RoutingOptions?>
    val variants: LiveData<List<CalculatedRoute>>
    suspend fun forceRecalculation()
    val lastError: LiveData<RoutingError?>
    val selectedVariant: LiveData<CalculatedRoute?>
    val selectedVariantSync: CalculatedRoute?
    val centerOfRoute: LiveData<List<LatLng>?>
    val isLoading: LiveData<Boolean>
    suspend fun needsSavingLogicState(ifSavedCustomRouteNullDefaultTo: Boolean): Boolean
    val isCalculatedRouteUpToDate: Boolean

    /** Relevant for UI, i.e. show save button or show saved name as info */
    fun needsSavingUiState(): LiveData<Boolean>

    val nameForSavedRoute: String

    val savedRouteInfo: LiveData<CustomRoute?>
    fun getIsLastActionDeletion(): LiveData<Boolean?>

    suspend fun saveRoute(name: String?, overwriteExisting: Boolean): SaveRouteResult
    suspend fun loadSavedRoute(routeId: String)
    val displayName: LiveData<String?>
    suspend fun setSavedRouteName(name: String)
    suspend fun unlinkSavedRouteAndMarkAsDeletedLocally()
}
