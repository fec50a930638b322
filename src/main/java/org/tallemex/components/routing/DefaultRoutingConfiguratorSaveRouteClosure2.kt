/*
 * Implements the save-route step of DefaultRoutingConfigurator as a suspend function over a
 * CoroutineScope, reading and writing the configurator's _options, _calculationResult and
 * _savedRouteInfo holders. It checks the options and the calculation first, returning an error
 * result before any saved state changes. It then either renames the existing saved route or stores
 * a newly built CustomRoute, and both paths finish by calling updateSavedRoute and clearing the
 * last-action-deletion flag.
 */
package org.tallemex.components.routing

import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import org.tallemex.model.CalculatedRoute
import org.tallemex.model.routing.CustomRoute
import timber.log.Timber

/**
 * Saves the current routing options, either as a new route or by renaming the currently saved one.
 */
internal class DefaultRoutingConfiguratorSaveRouteClosure2(
    private val name: String?,
    private val overwriteExisting: Boolean,
    private val configurator: DefaultRoutingConfigurator,
) : suspend (CoroutineScope) -> SaveRouteResult {
    override suspend fun invoke(scope: CoroutineScope): SaveRouteResult {
        Timber.d("Saving route $name (overwrite = $overwriteExisting)")
        val existingRoute = configurator._savedRouteInfo.getData()
        // Without options nothing can be checked or saved, so the call ends here with
        // OptionsError.
        val currentOptions = configurator._options.getData() ?: return OptionsError

        // All current-location stops of the routing options must be up-to-date.
        if (currentOptions.stops.any { stop -> stop.isCurrentLocation && !stop.isUpToDate }) {
            Timber.w("Can't save the route, because not all locations are up to date.")
            return LocationMissingError
        }
        // Route calculation must be up-to-date.
        if (!configurator.isCalculatedRouteUpToDate) {
            Timber.w("Can't save the route, because the calculation is out of date.")
            return CalculationOutOfDateError
        }

        // Overwriting needs a route already saved; with overwriteExisting true but no saved route,
        // the else branch creates a new one.
        if (overwriteExisting && existingRoute != null) {
            Timber.d("Overwriting the current route.")
            // A null or blank name leaves the saved route unchanged, yet updateSavedRoute below
            // still runs.
            if (!name.isNullOrBlank()) {
                configurator._savedRouteInfo.setData(configurator._savedRouteInfo.getData()?.copy(name = name))
            }
        } else {
            Timber.d("Saving a new route.")
            // Each new save gets a fresh random id, so saving twice yields two distinct routes.
            val routeId = UUID.randomUUID().toString()
            val routeName = configurator.getRouteName(
                name,
                existingRoute?.name,
                currentOptions.stops,
                existingRoute != null,
            )
            // Options from the last calculation result are preferred; the current options are used
            // only when no result exists.
            val baseProfile = configurator._calculationResult.getData()?.options ?: currentOptions
            // With no calculation result an empty list is passed, leaving the choice to
            // getRouteByProfileOrDefault.
            val routeBody: CalculatedRoute? = configurator.getRouteByProfileOrDefault(
                configurator._calculationResult.getData()?.result?.routes ?: listOf(),
                currentOptions.profile,
            )
            val newRoute = CustomRoute(
                routeId,
                routeName,
                null,
                null,
                baseProfile,
                routeBody,
                null,
                Date(),
                false,
                false,
            )
            configurator._savedRouteInfo.setData(newRoute)
        }
        configurator.updateSavedRoute()
        configurator._isLastActionDeletion.setData(false)
        return Success
    }
}
