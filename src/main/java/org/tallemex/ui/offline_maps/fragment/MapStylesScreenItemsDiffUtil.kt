/*
 * Describes to RecyclerView's DiffUtil how rows of the map styles list match and compare. Section
 * titles match by string resource and style rows by map style id; other pairs go to bothSameClass.
 */
package org.tallemex.ui.offline_maps.fragment

import androidx.recyclerview.widget.DiffUtil

class MapStylesScreenItemsDiffUtil : DiffUtil.ItemCallback<MapStylesScreenItems>() {

    override fun areItemsTheSame(
        oldItem: MapStylesScreenItems,
        newItem: MapStylesScreenItems
    ): Boolean {
        if (oldItem is MapStylesSectionTitle && newItem is MapStylesSectionTitle) {
            return oldItem.title == newItem.title
        }

        if (oldItem is MapStylesStyleItem && newItem is MapStylesStyleItem) {
            // A style keeps its identity when its wrapper changes, so DiffUtil rebinds that row
            // instead of replacing it.
            return oldItem.mapStyleUiWrapper.mapStyle.id == newItem.mapStyleUiWrapper.mapStyle.id
        }

        return bothSameClass(oldItem, newItem)
    }

    override fun areContentsTheSame(
        oldItem: MapStylesScreenItems,
        newItem: MapStylesScreenItems
    ): Boolean {
        if (oldItem is MapStylesSectionTitle && newItem is MapStylesSectionTitle) {
            // Data class equality, so a colour change alone counts as changed content.
            return oldItem == newItem
        }

        if (oldItem is MapStylesStyleItem && newItem is MapStylesStyleItem) {
            // MapStylesStyleItem is not a data class, so its wrapper is compared instead of the
            // row objects.
            return oldItem.mapStyleUiWrapper == newItem.mapStyleUiWrapper
        }

        return bothSameClass(oldItem, newItem)
    }
}
