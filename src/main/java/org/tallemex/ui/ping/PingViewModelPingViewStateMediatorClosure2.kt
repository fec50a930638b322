/*
 * Drops the Boolean value, null included, and has the view state mediator recompute.
 */
package org.tallemex.ui.ping

internal class PingViewModelPingViewStateMediatorClosure2(
    private val mediator: PingViewModel.PingViewStateMediator
) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) = mediator.update()
}
