/*
 * Returns a copy of the routing options with only hasMotor replaced by the constructor's motor
 * value.
 */
package org.tallemex.ui.navigation

import org.tallemex.model.routing.RoutingOptions

internal class EditNavigationViewModelSetMotorClosure1x1(
    private val motor: Boolean,
): suspend (RoutingOptions) -> RoutingOptions {
    override suspend fun invoke(old: RoutingOptions): RoutingOptions {
        return old.copy(hasMotor = motor)
    }
}
