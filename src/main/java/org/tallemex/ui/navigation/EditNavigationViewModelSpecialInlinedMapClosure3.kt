/*
 * Maps possibly null routing options to their avoid-rails flag, treating null options as false.
 */
package org.tallemex.ui.navigation

import androidx.arch.core.util.Function
import org.tallemex.model.routing.RoutingOptions

class EditNavigationViewModelSpecialInlinedMapClosure3 : Function<RoutingOptions?, Boolean> {
    override fun apply(input: RoutingOptions?): Boolean {
        return input?.avoidRails ?: false
    }
}
