/*
 * Supplies a CommandComponent from the Koin scope of the given ComponentCallbacks when invoked,
 * forwarding the optional qualifier and parameter supplier unchanged.
 */
package org.tallemex.ui.search

import android.content.ComponentCallbacks
import org.tallemex.components.search.CommandComponent
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.functions.Function0

class SearchFragmentSpecialInlinedInjectDefaultClosure4(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?,
) : Function0<CommandComponent> {
	/**
	 * The lookup runs on each invoke, not at construction, so the scope must already be available
	 * when this is called.
	 */
	override operator fun invoke(): CommandComponent = callbacks.getKoinScope().get(qualifier = qualifier, parameters = parameters)
}
