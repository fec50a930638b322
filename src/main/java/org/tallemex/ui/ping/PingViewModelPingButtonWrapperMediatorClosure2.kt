/*
 * Any emitted set of strings, or null, only triggers the button wrapper mediator's update.
 */
package org.tallemex.ui.ping

internal class PingViewModelPingButtonWrapperMediatorClosure2(
    private val mediator: PingViewModel.PingButtonWrapperMediator
) : (Set<String>?) -> Unit {
    override fun invoke(set: Set<String>?) = mediator.update()
}
