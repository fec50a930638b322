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

    override suspend fun invoke(scope: CoroutineScope) {
        val customRoutes: List<CustomRoute> = builder.customRouteDisplayData.value ?: return
        val premiumState = builder.isPremium.value ?: return

        val routeDisplayData: MutableList<CustomRouteListAdapterDisplayData> = customRoutes.mapIndexed { index, customRoute ->

            val show = if (premiumState) {
                premiumState
            } else {
                index < 3
            }

            CustomRouteListAdapterDisplayDataRoute(host = customRoute.uuid,
                                                   routeName = customRoute.name,
                                                   previewUrl = customRoute.previewUrl,
                                                   distance = builder.formattingComponent.formatAsDistanceString(customRoute.route?.distance
                                                                                                                 ?: 0),
                                                   duration = builder.formattingComponent.formatAsDurationString(customRoute.route?.duration?.toLong()?.times(
                                                           1000) ?: 0L),
                                                   elevationUphill = builder.formattingComponent.formatAsDistanceString(customRoute.route?.elevationGain
                                                                                                                        ?: 0),
                                                   elevationDownhill = builder.formattingComponent.formatAsDistanceString(
                                                           customRoute.route?.elevationLoss ?: 0),
                                                   binaryDataPreview = customRoute.route?.binary ?: "",
                                                   showPreview = true,
                                                   isClickable = show,
                                                   textOverlayResource = if (show) null else R.drawable.inactive_overlay)
        }.toMutableList()

        if (routeDisplayData.size > 3 && !premiumState) {
            //inject lock section header after the free routes as long as the user is not premium
            routeDisplayData.add(3,
                                 CustomRouteListAdapterDisplayDataHeader(headline = R.string.all_premium,
                                                                         showIcon = R.drawable.ic_pro_badge,
                                                                         backgroundTint = R.color.premiumLight,
                                                                         foregroundTint = R.color.premiumDark))

            //the last free route before the header shows no preview
            val lastFreeRouteIndex = 2
            (routeDisplayData[lastFreeRouteIndex] as? CustomRouteListAdapterDisplayDataRoute)?.let { lastRoute ->
                routeDisplayData[lastFreeRouteIndex] = lastRoute.copy(showPreview = false)
            }
        }

        //the last route of the list shows no preview
        (routeDisplayData.lastOrNull() as? CustomRouteListAdapterDisplayDataRoute)?.let { lastRoute ->
            routeDisplayData[routeDisplayData.lastIndex] = lastRoute.copy(showPreview = false)
        }

        builder.postValue(routeDisplayData)
    }
}
