/*
 * Resolves a StatisticsAdapter from the Koin scope of the held component callbacks each time it is
 * invoked.
 */
package org.tallemex.ui.main.fragments

import android.content.ComponentCallbacks
import org.tallemex.adapter.profile.StatisticsAdapter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProfileFragmentSpecialInlinedInjectDefaultClosure3(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<Any?> {
    override fun invoke():Any {
        // Qualifier and parameter factory are passed through unchanged, and nothing is cached, so
        // whether repeated calls share one instance depends on the Koin definition.
        return callbacks.getKoinScope().get(StatisticsAdapter::class, qualifier, parameters)
    }
}
