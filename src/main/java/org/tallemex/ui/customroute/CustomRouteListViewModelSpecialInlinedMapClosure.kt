/*
 * Maps a display-data list to true when the list is null or has no items, and to false otherwise.
 */
package org.tallemex.ui.customroute

import androidx.arch.core.util.Function
import org.tallemex.model.routing.CustomRouteListAdapterDisplayData

class CustomRouteListViewModelSpecialInlinedMapClosure : Function<List<CustomRouteListAdapterDisplayData>?, Boolean> {
    override fun apply(p0: List<CustomRouteListAdapterDisplayData>?): Boolean {
        return p0?.isEmpty() ?: true
    }
}
