/*
 * Packages a deferred Koin request for a TrackViewModel as a function that returns the base
 * ViewModel type, keeping the qualifier, owner supplier and parameter supplier until it is
 * invoked.
 */
package org.tallemex.ui.track

import android.content.ComponentCallbacks

import androidx.lifecycle.ViewModel

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TrackActivitySpecialInlinedViewModelDefaultClosure2(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val owner: () -> ViewModelOwner,
        private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    /**
     * The class requested is always TrackViewModel, so only the qualifier, owner and parameters
     * differ between instances.
     */
    override fun invoke(): ViewModel =
            callbacks.getViewModel(
                    qualifier,
                    TrackViewModel::class,
                    owner,
                    parameters
            )
}
