/*
 * Maps the fragment's ping view state to screens and reports each settled screen to analytics, as
 * a suspend block that takes a coroutine scope.
 */
package org.tallemex.ui.ping

import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

// Tracks a screen view once the ping state has settled on a new screen.
internal class PingFragmentOnViewCreatedClosure5x1(
    private val fragment: PingFragment
) : suspend (CoroutineScope) -> Unit {
    @OptIn(FlowPreview::class)
    override suspend fun invoke(scope: CoroutineScope) {
        val pingState = fragment.model.pingViewState
        // Repeats of the same screen are dropped before the debounce, so a screen is reported only
        // after 500 ms without a different one.
        val screen = pingState.map { fragment.getScreenForState(it) }.distinctUntilChanged().asFlow().debounce(500)
        // collectLatest cancels tracking that is still running when a newer screen arrives.
        screen.collectLatest { fragment.analytics.trackScreenView(it) }
    }
}
