/*
 * Fetches a FormattingComponent from the Koin scope of the held ComponentCallbacks on each invoke,
 * using the constructor's qualifier and optional parameters lambda.
 */
package org.tallemex.service

import android.content.ComponentCallbacks
import org.tallemex.components.format.FormattingComponent
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TrackingServiceSpecialInlinedInjectDefaultClosure4(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    /**
     * This class keeps no result, so each call repeats the scope lookup, and reuse of an instance
     * depends on how it is defined.
     */
    override fun invoke(): FormattingComponent {
        return callbacks.getKoinScope().get<FormattingComponent>(
            FormattingComponent::class,
            qualifier,
            parameters
        )
    }
}
