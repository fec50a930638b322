/*
 * Resolves the view model through Koin's getViewModel for the given callbacks. The owner supplier
 * decides which ViewModelStore holds the instance, and the qualifier and parameters are forwarded
 * unchanged.
 */
package org.tallemex.ui.search

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.functions.Function0

class SearchFragmentSpecialInlinedViewModelDefaultClosure2(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val owner: () -> ViewModelOwner,
	private val parameters: (() -> ParametersHolder)?,
) : Function0<ViewModel> {
	/**
	 * The class is fixed to SearchViewModel, but the result is returned typed only as ViewModel.
	 */
	override operator fun invoke(): ViewModel = callbacks.getViewModel(qualifier, SearchViewModel::class, owner, parameters)
}
