/*
 * Reads the bike-sharing return station from a calculated route, giving null for a null route.
 */
package org.tallemex.ui.navigation

import org.tallemex.model.BikeSharingStation
import org.tallemex.model.CalculatedRoute

internal object EditNavigationViewModel_returnStationClosure : (CalculatedRoute?) -> BikeSharingStation? {
    override fun invoke(route: CalculatedRoute?): BikeSharingStation? = route?.bikeSharingReturn
}
