/*
 * Ignores the Boolean, which may be null, and only triggers the view state mediator to update.
 */
package org.tallemex.ui.ping

internal class PingViewModelPingViewStateMediatorClosure6(
    private val mediator: PingViewModel.PingViewStateMediator
) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) = mediator.update()
}
