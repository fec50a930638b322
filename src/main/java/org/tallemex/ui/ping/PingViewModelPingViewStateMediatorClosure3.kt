/*
 * The string it receives, or null, is discarded before the view state mediator's update runs.
 */
package org.tallemex.ui.ping

internal class PingViewModelPingViewStateMediatorClosure3(
    private val mediator: PingViewModel.PingViewStateMediator
) : (String?) -> Unit {
    override fun invoke(value: String?) = mediator.update()
}
