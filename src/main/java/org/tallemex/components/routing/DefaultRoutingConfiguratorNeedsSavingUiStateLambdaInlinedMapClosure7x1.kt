/*
 * Decides whether the current calculation differs from a saved route: the options need
 * recalculation, or the saved calculation result no longer matches the current one.
 */
package org.tallemex.components.routing

import androidx.arch.core.util.Function

import org.tallemex.model.routing.CustomRoute

public class DefaultRoutingConfiguratorNeedsSavingUiStateLambdaInlinedMapClosure7x1(
    private val configurator: DefaultRoutingConfigurator,
    private val savedRoute: CustomRoute
) : Function<DefaultRoutingConfigurator.CalculationResult?, Boolean> {
    override fun apply(result: DefaultRoutingConfigurator.CalculationResult?): Boolean {
        // A missing result or missing options counts as needing a save and returns true without
        // asking the configurator.
        val options = result?.options ?: return true

        return configurator.isRecalculationRequired(savedRoute.options, options) ||
                !configurator.savedCalculationResultMatchesCurrentCalculationResult()
    }
}
