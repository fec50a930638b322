package org.tallemex.components

import kotlinx.coroutines.CoroutineScope
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.components.shop.BillingComponent
import org.tallemex.components.shop.wrapper.BillingWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x18 : Function2<Scope, ParametersHolder, BillingComponent> {
    override fun invoke(scope: Scope, params: ParametersHolder): BillingComponent {
        return BillingComponent(
            scope.get<BillingWrapper>(),
            scope.get<PremiumComponent>(),
            scope.get<CoroutineScope>()
        )
    }
}
