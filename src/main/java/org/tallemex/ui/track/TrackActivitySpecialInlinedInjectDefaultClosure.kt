/*
 * Supplies a SettingsRepository on demand. Each invoke takes the Koin scope tied to the given
 * component and resolves the instance from it with the stored qualifier and parameters.
 */
package org.tallemex.ui.track

import android.content.ComponentCallbacks

import org.tallemex.repository.settings.SettingsRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TrackActivitySpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> SettingsRepository {
    override fun invoke(): SettingsRepository =
        callbacks.getKoinScope().get(qualifier, parameters)
}
