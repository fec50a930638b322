/*
 * Builds a RoutingViewModel for Koin. Four collaborators are resolved from the given scope, while
 * the routing arguments come from the caller's parameters rather than from the container.
 */
package org.tallemex.ui

import org.tallemex.components.premium.PremiumComponent
import org.tallemex.components.routing.RoutingComponent
import org.tallemex.components.tracking.TrackingComponent
import org.tallemex.repository.search.TourRepository
import org.tallemex.ui.navigation.RoutingFragmentArgs
import org.tallemex.ui.navigation.RoutingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x27 : (Scope, ParametersHolder) -> RoutingViewModel {
    /**
     * The RoutingFragmentArgs must be passed as the first injection parameter (index 0). Every
     * other dependency is looked up in the scope by its class.
     */
    override fun invoke(scope: Scope, args: ParametersHolder): RoutingViewModel = RoutingViewModel(
        routingComponent = scope.get(RoutingComponent::class),
        tourRepository = scope.get(TourRepository::class),
        premiumComponent = scope.get(PremiumComponent::class),
        args = args.elementAt(0, RoutingFragmentArgs::class),
        trackingComponent = scope.get(TrackingComponent::class),
    )
}
