/*
 * Ignores the emitted button list, including null, and asks the button wrapper mediator to
 * recompute through update.
 */
package org.tallemex.ui.ping

import org.tallemex.ping.discovery.PingButton

internal class PingViewModelPingButtonWrapperMediatorClosure(
    private val mediator: PingViewModel.PingButtonWrapperMediator
) : (List<PingButton>?) -> Unit {
    override fun invoke(list: List<PingButton>?) = mediator.update()
}
