/*
 * Fetches AreaSelectorViewModel through Koin's shared view-model lookup, passing along the stored
 * qualifier, owner function and parameter factory. The owner function decides which ViewModelStore
 * holds the instance, so repeated calls with the same owner return the same view model.
 */
package org.tallemex.ui.offline_maps.activity

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AreaSelectorFragmentSpecialInlinedSharedViewModelDefaultClosure2(
    fragment: Fragment,
    qualifier: Qualifier?,
    owner: () -> ViewModelOwner,
    parameters: (() -> ParametersHolder)?
) : Function0<AreaSelectorViewModel?> {
    private val fragment: Fragment
    private val qualifier: Qualifier?
    private val owner: () -> ViewModelOwner
    private val parameters: (() -> ParametersHolder)?
    init {
        this.fragment = fragment
        this.qualifier = qualifier
        // This is kept as a function and passed through unchanged, so the owner is resolved inside
        // the lookup at invoke time rather than at construction.
        this.owner = owner
        this.parameters = parameters
    }
    /**
     * This performs a fresh lookup on each call, and it depends on the fragment being attached
     * whenever the owner function needs its activity.
     */
    override operator fun invoke(): AreaSelectorViewModel {
        return fragment.getSharedViewModel(
            qualifier = qualifier,
            clazz = AreaSelectorViewModel::class,
            owner = owner,
            parameters = parameters)
    }
}
