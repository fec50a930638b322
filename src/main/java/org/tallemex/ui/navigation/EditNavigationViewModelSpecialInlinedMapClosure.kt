/*
 * Maps possibly null routing options to their stop list, returning an empty list for null so
 * callers always get a non-null list.
 */
package org.tallemex.ui.navigation

import androidx.arch.core.util.Function
import org.tallemex.model.RoutingStop
import org.tallemex.model.routing.RoutingOptions

class EditNavigationViewModelSpecialInlinedMapClosure : Function<RoutingOptions?, List<RoutingStop>> {
    override fun apply(input: RoutingOptions?): List<RoutingStop> {
        return input?.stops ?: emptyList()
    }
}
