/*
 * A suspend function over a scope that collects the wrapped flow, cancelling any still-running
 * action once a newer value arrives.
 */
package org.tallemex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class ExtensionsCollectLatestWhileCreatedClosure1x1<T>(
	private val flow: Flow<T>,
	private val action: suspend (value: T) -> Unit,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		flow.collectLatest { action(it) }
	}
}
