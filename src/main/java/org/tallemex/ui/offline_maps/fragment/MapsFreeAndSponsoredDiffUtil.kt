/*
 * Lets RecyclerView's DiffUtil match rows of the free-and-sponsored screen across list updates and
 * decide which ones need rebinding. Identity is decided by reference for section titles, by area
 * id for your-maps and sponsored rows, and by class alone for every other kind.
 */
package org.tallemex.ui.offline_maps.fragment

import androidx.recyclerview.widget.DiffUtil

class MapsFreeAndSponsoredDiffUtil :
    DiffUtil.ItemCallback<MapsFreeAndSponsoredScreenItems>() {
    override fun areItemsTheSame(oldItem: MapsFreeAndSponsoredScreenItems, newItem: MapsFreeAndSponsoredScreenItems): Boolean {
        return if (oldItem is MapsFreeAndSponsoredSectionTitle && newItem is MapsFreeAndSponsoredSectionTitle) {
            oldItem.title === newItem.title
        } else if (oldItem is MapsFreeAndSponsoredYourMapsItem && newItem is MapsFreeAndSponsoredYourMapsItem) {
            oldItem.mergedAreaUiWrapper.area.id == newItem.mergedAreaUiWrapper.area.id
        } else if (oldItem is MapsFreeAndSponsoredSponsoredMapsItem && newItem is MapsFreeAndSponsoredSponsoredMapsItem) {
            oldItem.mergedAreaUiWrapper.area.id == newItem.mergedAreaUiWrapper.area.id
        } else if (bothSameClass(oldItem, newItem).not()) {
            false
        } else {
            true
        }
    }

    override fun areContentsTheSame(oldItem: MapsFreeAndSponsoredScreenItems, newItem: MapsFreeAndSponsoredScreenItems): Boolean {
        return if (oldItem is MapsFreeAndSponsoredSectionTitle && newItem is MapsFreeAndSponsoredSectionTitle) {
            oldItem.title === newItem.title
        } else if (oldItem is MapsFreeAndSponsoredYourMapsItem && newItem is MapsFreeAndSponsoredYourMapsItem) {
            // Uses full equality of the wrapper, so a change in any of its fields rebinds the row
            // while the matching area id keeps it in place.
            oldItem.mergedAreaUiWrapper == newItem.mergedAreaUiWrapper
        } else if (oldItem is MapsFreeAndSponsoredSponsoredMapsItem && newItem is MapsFreeAndSponsoredSponsoredMapsItem) {
            oldItem.mergedAreaUiWrapper == newItem.mergedAreaUiWrapper
        } else if (oldItem is MapsFreeAndSponsoredYourMapsIsEmptyItem && newItem is MapsFreeAndSponsoredYourMapsIsEmptyItem) {
            oldItem == newItem
        } else if (bothSameClass(oldItem, newItem).not()) {
            false
        } else {
            true
        }
    }
}
