/*
 * Yields true only for the NotFound and SelectingFromList ping view states; every other state, and
 * null, gives false.
 */
package org.tallemex.ui.ping

import androidx.arch.core.util.Function
import org.tallemex.ui.ping.PingViewModel.PingViewState

class PingViewModelSpecialInlinedMapClosure2 : Function<PingViewState, Boolean> {
    override fun apply(state: PingViewState?) =
        state is PingViewState.NotFound || state is PingViewState.SelectingFromList
}
