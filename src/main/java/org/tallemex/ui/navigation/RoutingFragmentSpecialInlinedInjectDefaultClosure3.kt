/*
 * Provider function that resolves a SettingsRepository from the Koin scope of the supplied
 * ComponentCallbacks each time it is invoked. The qualifier and the parameter supplier are
 * forwarded to Koin, and either may be null.
 */
package org.tallemex.ui.navigation

import android.content.ComponentCallbacks
import org.tallemex.repository.settings.SettingsRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RoutingFragmentSpecialInlinedInjectDefaultClosure3(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> SettingsRepository {

    override fun invoke(): SettingsRepository {
        return callbacks.getKoinScope()
            .get(SettingsRepository::class, qualifier, parameters)
    }
}
