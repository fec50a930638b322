/*
 * Chooses a drawable resource for a ping view state: the multi icon when selecting from a list and
 * the linking error icon when not found.
 */
package org.tallemex.ui.ping

import androidx.arch.core.util.Function
import org.tallemex.R
import org.tallemex.ui.ping.PingViewModel.PingViewState

class PingViewModelSpecialInlinedMapClosure3 : Function<PingViewState, Int> {
    override fun apply(state: PingViewState?) =
        if (state == PingViewState.SelectingFromList) {
            R.drawable.ic_ping_multi
        } else if (state == PingViewState.NotFound) {
            R.drawable.ic_ping_linking_error
        } else {
            R.drawable.ic_ping_discovery
        }
}
