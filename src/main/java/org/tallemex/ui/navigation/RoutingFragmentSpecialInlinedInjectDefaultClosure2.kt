/*
 * Provider function that asks the Koin scope of the given ComponentCallbacks for a
 * CollisionAlertComponent on every call. It passes along the optional qualifier and parameter
 * supplier; whether each call returns the same instance depends on the Koin declaration.
 */
package org.tallemex.ui.navigation

import android.content.ComponentCallbacks
import org.tallemex.components.collision.CollisionAlertComponent
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RoutingFragmentSpecialInlinedInjectDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> CollisionAlertComponent {

    override fun invoke(): CollisionAlertComponent {
        return callbacks.getKoinScope()
            .get(CollisionAlertComponent::class, qualifier, parameters)
    }
}
