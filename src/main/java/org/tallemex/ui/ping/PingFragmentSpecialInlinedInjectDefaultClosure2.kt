/*
 * Resolves a FeatureFlagComponent from the callbacks' Koin scope whenever it is invoked,
 * forwarding the qualifier and parameters, which may be null.
 */
package org.tallemex.ui.ping

import android.content.ComponentCallbacks
import org.tallemex.components.featureflag.FeatureFlagComponent
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PingFragmentSpecialInlinedInjectDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> FeatureFlagComponent {
    /**
     * Each call fetches again and keeps no result.
     */
    override fun invoke() =
        callbacks.getKoinScope().get<FeatureFlagComponent>(qualifier, parameters)
}
