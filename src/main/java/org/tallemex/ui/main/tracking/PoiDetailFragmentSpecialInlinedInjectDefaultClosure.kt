/*
 * Lazy supplier that resolves a TourRepository from the Koin scope of the given component
 * callbacks, passing on the stored qualifier and parameters each time it is invoked.
 */
package org.tallemex.ui.main.tracking

import android.content.ComponentCallbacks
import org.tallemex.repository.search.TourRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PoiDetailFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> TourRepository {

    override fun invoke(): TourRepository {
        return callbacks.getKoinScope().get(qualifier, parameters)
    }
}
