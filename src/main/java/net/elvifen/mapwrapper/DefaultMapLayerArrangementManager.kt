/*
 * Keeps registered layers sorted by the comparator and gives, for a layer, the lowest style index
 * held by native layers of the nearest earlier layer in that order.
 */
package net.elvifen.mapwrapper

import com.mapbox.mapboxsdk.maps.Style

class DefaultMapLayerArrangementManager(
    private val comparator: Comparator<LayerArrangementInformation>,
) : MapLayerArrangementManager {
    private val arrangements: MutableList<LayerArrangementInformation> = mutableListOf()

    /**
     * Drops any earlier entry with this layerId so each id appears once, then re-sorts the whole
     * list.
     */
    private fun registerLayer(layer: MapLayer) {
        arrangements.indexOfFirst { it.layerId == layer.layerId }.takeIf { it >= 0 }?.also { i ->
            arrangements.removeAt(i)
        }

        arrangements.add(
            LayerArrangementInformation(
                group = layer.layerGroup,
                layerId = layer.layerId,
                priority = layer.layerPriority,
                nativeLayerIds = layer.nativeLayerIds,
            )
        )

        arrangements.sortWith(comparator)
    }

    override fun getLayerIndex(layer: MapLayer, style: Style): Int? {
        registerLayer(layer)

        // E.g. for order [A, B, C] and layer C: if B has no native layers in the style and A's sit
        // at 5 and 7, this returns 5; a layer in first place, or no match at all, gives null.
        arrangements.indexOfFirst { it.layerId == layer.layerId }.takeIf { it > 0 }?.also { ownIndex ->
            for (i in ownIndex - 1 downTo 0) {
                arrangements[i].nativeLayerIds.mapNotNull { layerId ->
                    style.layers.indexOfFirst { it.id == layerId }.takeIf { it >= 0 }
                }.minOrNull()?.also { return it }
            }
        }

        return null
    }
}
