/*
 * Tells RecyclerView's DiffUtil how to match old and new custom route list entries so only changed
 * rows are rebound or animated. areItemsTheSame decides identity from the entry type plus its
 * uuid. DiffUtil then calls areContentsTheSame only for pairs it already matched, to decide
 * whether that row must be redrawn.
 */
package org.tallemex.ui.customroute

import androidx.recyclerview.widget.DiffUtil
import org.tallemex.model.routing.CustomRouteListAdapterDisplayData
import org.tallemex.model.routing.CustomRouteListAdapterDisplayDataCarousel
import org.tallemex.model.routing.CustomRouteListAdapterDisplayDataHeader
import org.tallemex.model.routing.CustomRouteListAdapterDisplayDataRoute

class CustomRouteListAdapterDiffUtil :
    DiffUtil.ItemCallback<CustomRouteListAdapterDisplayData>() {

    override fun areItemsTheSame(
        oldItem: CustomRouteListAdapterDisplayData,
        newItem: CustomRouteListAdapterDisplayData
    ): Boolean {
        // Routes and carousels match only on the same type and uuid, so an edited route keeps its
        // row. Headers carry no uuid, so any old header matches any new header.
        return (oldItem is CustomRouteListAdapterDisplayDataRoute

                && newItem is CustomRouteListAdapterDisplayDataRoute

                && oldItem.uuid == newItem.uuid)
                ||
                (oldItem is CustomRouteListAdapterDisplayDataCarousel
                        && newItem is CustomRouteListAdapterDisplayDataCarousel
                        && oldItem.uuid == newItem.uuid)
                ||
                (oldItem is CustomRouteListAdapterDisplayDataHeader
                        && newItem is CustomRouteListAdapterDisplayDataHeader)
    }

    override fun areContentsTheSame(
        oldItem: CustomRouteListAdapterDisplayData,
        newItem: CustomRouteListAdapterDisplayData
    ): Boolean {
        // Each type is compared with its own equals. The else branch covers mixed types, which
        // areItemsTheSame has already rejected.
        return when {
            oldItem is CustomRouteListAdapterDisplayDataRoute
                    && newItem is CustomRouteListAdapterDisplayDataRoute
            -> {
                oldItem == newItem
            }
            oldItem is CustomRouteListAdapterDisplayDataCarousel
                    && newItem is CustomRouteListAdapterDisplayDataCarousel
            -> {
                oldItem == newItem
            }
            // Two headers always count as the same item, so a header whose equals differs is
            // redrawn in place rather than replaced.
            oldItem is CustomRouteListAdapterDisplayDataHeader
                    && newItem is CustomRouteListAdapterDisplayDataHeader
            -> {
                oldItem == newItem
            }
            else -> false
        }
    }
}
