/*
 * Resolves MapDownloadConditions from the Koin scope tied to the given component callbacks. The
 * qualifier and the parameter factory are stored at construction, and nothing is looked up until
 * the block is invoked.
 */
package org.tallemex.ui.offline_maps.activity

import android.content.ComponentCallbacks
import org.tallemex.components.offline.MapDownloadConditions
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AreaSelectorFragmentSpecialInlinedInjectDefaultClosure(
    componentCallbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?
) : Function0<MapDownloadConditions?> {
    private val componentCallbacks: ComponentCallbacks
    private val qualifier: Qualifier?
    private val parameters: (() -> ParametersHolder)?
    init {
        this.componentCallbacks = componentCallbacks
        this.qualifier = qualifier
        this.parameters = parameters
    }
    /**
     * Each call queries the scope again, and whether the same instance comes back depends on how
     * the definition is registered.
     */
    override operator fun invoke(): MapDownloadConditions? {
        return componentCallbacks.getKoinScope().get(MapDownloadConditions::class,
            qualifier, parameters)
    }
}
