/*
 * Asks for navigation to a stop, without bike sharing by default.
 */
package org.tallemex.ui.main.places

import org.tallemex.model.RoutingStop

data class StartNavigationAction(val destination: RoutingStop, val useBikeSharing: Boolean = false) :
    InvokedAction()
