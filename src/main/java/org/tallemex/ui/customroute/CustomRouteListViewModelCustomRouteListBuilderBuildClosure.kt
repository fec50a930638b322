/*
 * Turns the custom route list into list rows and posts them through the builder, with row access
 * depending on the premium flag. The closure reads two values from the builder: the route list and
 * the premium flag. Each route becomes a row with formatted distance, duration and elevation. For
 * a non-premium user only the first three rows are active, a premium header is inserted after
 * them, and the separator is removed before that header. The separator is also removed on the
 * final row.
 */
package org.tallemex.ui.customroute

import kotlinx.coroutines.CoroutineScope
import org.tallemex.R
import org.tallemex.model.routing.CustomRoute
import org.tallemex.model.routing.CustomRouteListAdapterDisplayData
import org.tallemex.model.routing.CustomRouteListAdapterDisplayDataHeader
import org.tallemex.model.routing.CustomRouteListAdapterDisplayDataRoute

/**
 * Builds the display data of the custom route list and posts it to the [builder].
 */
internal class CustomRouteListViewModelCustomRouteListBuilderBuildClosure(
        private val builder: CustomRouteListViewModel.CustomRouteListBuilder
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs as a suspend lambda, but the given scope is never used, so the work stays in the
     * caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // If either the routes or the premium flag is still null, the method returns without
        // posting anything.
        val customRoutes: List<CustomRoute> = builder.customRouteDisplayData.value ?: return
        val premiumState = builder.isPremium.value ?: return

        val routeDisplayData: MutableList<CustomRouteListAdapterDisplayData> = customRoutes.mapIndexed { index, customRoute ->

            val show = if (premiumState) {
                premiumState
            } else {
                // For a non-premium user, indices 0, 1 and 2 are active. From index 3 on, rows are
                // inactive and get the overlay drawable.
                index < 3
            }

            // Missing route data formats as zero. Duration is taken as seconds and scaled to
            // milliseconds, so 90 becomes 90000.
            CustomRouteListAdapterDisplayDataRoute(uuid = customRoute.uuid,
                                                   name = customRoute.name,
                                                   previewUrl = customRoute.previewUrl,
                                                   formattedDistanceMeters = builder.formattingComponent.formatAsDistanceString(customRoute.route?.distance
                                                                                                                 ?: 0),
                                                   formattedDurationSeconds = builder.formattingComponent.formatAsDurationString(customRoute.route?.duration?.toLong()?.times(
                                                           1000) ?: 0L),
                                                   formattedElevationGainMeters = builder.formattingComponent.formatAsDistanceString(customRoute.route?.elevationGain
                                                                                                                        ?: 0),
                                                   formattedElevationLossMeters = builder.formattingComponent.formatAsDistanceString(
                                                           customRoute.route?.elevationLoss ?: 0),
                                                   serializedRoute = customRoute.route?.binary ?: "",
                                                   showSeparator = true,
                                                   isActiveForUser = show,
                                                   isInactiveOverlay = if (show) null else R.drawable.inactive_overlay)
        }.toMutableList()

        // With exactly three routes nothing is locked, so no header is added. Inserting at index 3
        // shifts later routes down one place while index 2 stays the last free route. For example,
        // five routes become route0, route1, route2, header, route3, route4.
        if (routeDisplayData.size > 3 && !premiumState) {
            //inject lock section header after the free routes as long as the user is not premium
            routeDisplayData.add(3,
                                 CustomRouteListAdapterDisplayDataHeader(title = R.string.all_premium,
                                                                         icon = R.drawable.ic_pro_badge,
                                                                         background = R.color.premiumLight,
                                                                         titleColor = R.color.premiumDark))

            //the last free route before the header shows no preview
            val lastFreeRouteIndex = 2
            (routeDisplayData[lastFreeRouteIndex] as? CustomRouteListAdapterDisplayDataRoute)?.let { lastRoute ->
                routeDisplayData[lastFreeRouteIndex] = lastRoute.copy(showSeparator = false)
            }
        }

        //the last route of the list shows no preview
        (routeDisplayData.lastOrNull() as? CustomRouteListAdapterDisplayDataRoute)?.let { lastRoute ->
            routeDisplayData[routeDisplayData.lastIndex] = lastRoute.copy(showSeparator = false)
        }

        // The posted list holds both route rows and, when present, the header row.
        builder.postValue(routeDisplayData)
    }
}
