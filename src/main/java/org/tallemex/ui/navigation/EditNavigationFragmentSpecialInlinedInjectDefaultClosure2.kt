/*
 * Lazy factory for an EditDestinationAdapter. Each invoke asks the Koin scope tied to the given
 * ComponentCallbacks for that type, passing the optional qualifier and parameter supplier.
 */
package org.tallemex.ui.navigation

import android.content.ComponentCallbacks
import org.tallemex.adapter.navigation.EditDestinationAdapter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class EditNavigationFragmentSpecialInlinedInjectDefaultClosure2(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> EditDestinationAdapter {
    override fun invoke(): EditDestinationAdapter =callbacks.getKoinScope().get(qualifier,parameters)
}
