/*
 * Builds a BaseViewModel by resolving its single BrandingRepository from the Koin scope; the
 * caller's parameters are not read.
 */
package org.tallemex.ui

import org.tallemex.repository.branding.BrandingRepository
import org.tallemex.ui.base.BaseViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x2 : Function2<Scope, ParametersHolder, BaseViewModel> {
    /**
     * A new view model instance is constructed on each call.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = BaseViewModel(
        scope.get<BrandingRepository>(null, null)
    )
}
