/*
 * Function0 that fetches a PingComponent from the Koin scope of the given ComponentCallbacks. It
 * forwards the optional qualifier and parameters factory, and each invoke queries the scope again.
 */
package org.tallemex.ui.main.tracking

import android.content.ComponentCallbacks
import org.tallemex.ping.PingComponent
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NavigationMapFragmentSpecialInlinedInjectDefaultClosure5(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<PingComponent> {
  override fun invoke(): PingComponent = callbacks.getKoinScope().get(PingComponent::class, qualifier,
      parameters)
}
