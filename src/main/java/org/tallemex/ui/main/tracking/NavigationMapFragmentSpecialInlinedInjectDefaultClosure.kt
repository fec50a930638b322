/*
 * Function0 that resolves a FeatureFlagComponent from the Koin scope of the given
 * ComponentCallbacks. It passes through the optional qualifier and the optional parameters
 * factory, and each invoke asks the scope again.
 */
package org.tallemex.ui.main.tracking

import android.content.ComponentCallbacks
import org.tallemex.components.featureflag.FeatureFlagComponent
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NavigationMapFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<FeatureFlagComponent> {
  override fun invoke(): FeatureFlagComponent =
      callbacks.getKoinScope().get(FeatureFlagComponent::class, qualifier, parameters)
}
