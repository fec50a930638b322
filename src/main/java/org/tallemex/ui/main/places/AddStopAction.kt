/*
 * Wraps one RoutingStop as an InvokedAction, compared by value as a data class.
 */
package org.tallemex.ui.main.places

import org.tallemex.model.RoutingStop

data class AddStopAction(val destination: RoutingStop): InvokedAction()
