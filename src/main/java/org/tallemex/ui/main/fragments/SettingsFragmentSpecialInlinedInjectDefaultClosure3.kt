/*
 * Fetches AnalyticsComponent from the Koin scope of the supplied component callbacks whenever
 * invoked, forwarding qualifier and parameters unchanged; whether an instance is shared depends on
 * its Koin definition.
 */
package org.tallemex.ui.main.fragments

import android.content.ComponentCallbacks
import org.tallemex.components.analytics.AnalyticsComponent
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SettingsFragmentSpecialInlinedInjectDefaultClosure3(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<AnalyticsComponent> {
    override fun invoke() = callbacks.getKoinScope().get<AnalyticsComponent>(qualifier = qualifier, parameters = parameters)
}
