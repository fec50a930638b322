/*
 * Resolves an InternalSettingsRepository from the Koin scope tied to the given component
 * callbacks, passing the optional qualifier and parameters straight through; each invoke repeats
 * the scope lookup.
 */
package org.tallemex.ui.main.fragments

import android.content.ComponentCallbacks
import org.tallemex.repository.settings.InternalSettingsRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SettingsFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<InternalSettingsRepository> {
    override fun invoke() = callbacks.getKoinScope().get<InternalSettingsRepository>(qualifier = qualifier, parameters = parameters)
}
