/*
 * Calls the view state mediator's update whenever a discovery result arrives, including null,
 * without reading the result.
 */
package org.tallemex.ui.ping

import org.tallemex.ping.discovery.PingDiscoveryResult

internal class PingViewModelPingViewStateMediatorClosure5(
    private val mediator: PingViewModel.PingViewStateMediator
) : (PingDiscoveryResult?) -> Unit {
    override fun invoke(result: PingDiscoveryResult?) = mediator.update()
}
