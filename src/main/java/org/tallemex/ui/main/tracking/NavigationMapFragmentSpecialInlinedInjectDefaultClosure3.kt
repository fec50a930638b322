/*
 * Function0 that resolves a CollisionAlertComponent from the Koin scope of the given
 * ComponentCallbacks. It forwards the optional qualifier and parameters factory, and each invoke
 * performs the lookup again.
 */
package org.tallemex.ui.main.tracking

import android.content.ComponentCallbacks
import org.tallemex.components.collision.CollisionAlertComponent
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NavigationMapFragmentSpecialInlinedInjectDefaultClosure3(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<CollisionAlertComponent> {
  override fun invoke(): CollisionAlertComponent =
      callbacks.getKoinScope().get(CollisionAlertComponent::class, qualifier, parameters)
}
