/*
 * Extracts the calculated routes from a calculation result, and turns a missing result into an
 * empty list so the output is never null.
 */
package org.tallemex.components.routing

import androidx.arch.core.util.Function

import org.tallemex.model.CalculatedRoute

public class DefaultRoutingConfiguratorGetVariantsInlinedMapClosure :
    Function<DefaultRoutingConfigurator.CalculationResult?, List<CalculatedRoute>> {
    override fun apply(calculationResult: DefaultRoutingConfigurator.CalculationResult?) =
        calculationResult?.result?.routes ?: emptyList()
}
