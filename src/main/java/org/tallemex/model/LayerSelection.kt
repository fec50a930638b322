package org.tallemex.model

/**
 *  Class containing information about selection/deselection of a layer
 */
data class LayerSelection (
    val layerId: String,
    val selected: Boolean
)
