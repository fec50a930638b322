/*
 * Supplies a NetworkHandler from the Koin scope of the given ComponentCallbacks when invoked,
 * passing the optional qualifier and parameter supplier straight through.
 */
package org.tallemex.ui.search

import android.content.ComponentCallbacks
import org.tallemex.util.NetworkHandler
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.functions.Function0

class SearchFragmentSpecialInlinedInjectDefaultClosure3(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?,
) : Function0<NetworkHandler> {
	/**
	 * Every call repeats the scope lookup. Whether it returns the same instance depends on how
	 * NetworkHandler is declared in Koin.
	 */
	override operator fun invoke(): NetworkHandler = callbacks.getKoinScope().get(qualifier = qualifier, parameters = parameters)
}
