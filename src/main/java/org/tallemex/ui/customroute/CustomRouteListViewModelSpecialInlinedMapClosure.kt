package org.tallemex.ui.customroute

import androidx.arch.core.util.Function
import org.tallemex.model.routing.CustomRoute

class CustomRouteListViewModelSpecialInlinedMapClosure : Function<List<CustomRoute>?, Boolean> {
    override fun apply(p0: List<CustomRoute>?): Boolean {
        return p0?.isEmpty() ?: true
    }
}
