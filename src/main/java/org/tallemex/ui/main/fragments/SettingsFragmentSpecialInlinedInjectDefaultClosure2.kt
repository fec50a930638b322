/*
 * Looks up SettingsRepository in the Koin scope of the supplied component callbacks on each
 * invoke; a null qualifier or parameters function is forwarded as is to get.
 */
package org.tallemex.ui.main.fragments

import android.content.ComponentCallbacks
import org.tallemex.repository.settings.SettingsRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SettingsFragmentSpecialInlinedInjectDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<SettingsRepository> {
    override fun invoke() = callbacks.getKoinScope().get<SettingsRepository>(qualifier = qualifier, parameters = parameters)
}
