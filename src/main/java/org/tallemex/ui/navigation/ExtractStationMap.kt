/*
 * Wraps a route-to-station Kotlin function as an androidx Function so Transformations.map can take
 * it; it only forwards the route and returns the extractor's result.
 */
package org.tallemex.ui.navigation

import androidx.arch.core.util.Function

import org.tallemex.model.BikeSharingStation
import org.tallemex.model.CalculatedRoute

internal class ExtractStationMap(
    private val extractor: (CalculatedRoute?) -> BikeSharingStation?
) : Function<CalculatedRoute?, BikeSharingStation?> {
    override fun apply(route: CalculatedRoute?): BikeSharingStation? {
        return extractor.invoke(route)
    }
}
