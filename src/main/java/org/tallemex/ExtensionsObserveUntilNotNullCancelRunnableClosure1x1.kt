/*
 * Wraps a nullable-value observer as a suspend function of a coroutine scope, ignoring the scope
 * argument.
 */
package org.tallemex

import kotlinx.coroutines.CoroutineScope

internal class ExtensionsObserveUntilNotNullCancelRunnableClosure1x1<T>(
	private val observer: (T?) -> Unit,
) : suspend (CoroutineScope) -> Unit {

	// Delivers null to the observer
	override suspend fun invoke(scope: CoroutineScope) {
		observer(null)
	}
}
