/*
 * Asks for a tour to start along a calculated route, identified by tourId.
 */
package org.tallemex.ui.main.places

import org.tallemex.model.CalculatedRoute

data class StartTourAction(val route: CalculatedRoute, val tourId : String) : InvokedAction()
