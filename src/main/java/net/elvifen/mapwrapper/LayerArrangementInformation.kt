/*
 * One layer's sort record: group, id, optional priority and native layer ids.
 */
package net.elvifen.mapwrapper

data class LayerArrangementInformation(
    val group: String,
    val layerId: String,
    val priority: Int?,
    val nativeLayerIds: List<String>,
)
