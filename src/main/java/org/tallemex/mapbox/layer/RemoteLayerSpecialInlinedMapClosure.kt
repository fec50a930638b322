/*
 * Maps a possibly null layer detail to its tilejson list, giving an empty list when either one is
 * null.
 */
package org.tallemex.mapbox.layer

import androidx.arch.core.util.Function

import org.tallemex.api.model.layers.LayerDetail
import org.tallemex.api.model.layers.TileJsonData

class RemoteLayerSpecialInlinedMapClosure : Function<LayerDetail?, List<TileJsonData>> {
    override fun apply(input: LayerDetail?): List<TileJsonData> = input?.tilejson ?: listOf()
}
