/*
 * Fetches a FeatureFlagComponent from the Koin scope of the held ComponentCallbacks each time it
 * is invoked, so lookup failures come from the call and not from construction.
 */
package org.tallemex.service

import android.content.ComponentCallbacks
import org.tallemex.components.featureflag.FeatureFlagComponent
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TrackingServiceSpecialInlinedInjectDefaultClosure10(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    /**
     * Passing a null qualifier asks for the unqualified definition, and the parameters lambda, if
     * any, is handed to Koin.
     */
    override fun invoke(): FeatureFlagComponent {
        return callbacks.getKoinScope().get<FeatureFlagComponent>(
            FeatureFlagComponent::class,
            qualifier,
            parameters
        )
    }
}
