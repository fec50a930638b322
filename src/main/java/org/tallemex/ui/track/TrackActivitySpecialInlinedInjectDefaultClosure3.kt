/*
 * Resolves a FeatureFlagComponent on each invoke from the Koin scope of the given component,
 * handing the stored qualifier and parameters, null or not, straight to the lookup.
 */
package org.tallemex.ui.track

import android.content.ComponentCallbacks

import org.tallemex.components.featureflag.FeatureFlagComponent
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TrackActivitySpecialInlinedInjectDefaultClosure3(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> FeatureFlagComponent {
    override fun invoke(): FeatureFlagComponent =
        callbacks.getKoinScope().get(qualifier, parameters)
}
