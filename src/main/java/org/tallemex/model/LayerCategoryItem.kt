/*
 * Recursive tree node made of a stub, its child items and an optional visibility flag.
 */
package org.tallemex.model

data class LayerCategoryItem(
    val layerCategoryItem: LayerCategoryItemStub,
    val children: List<LayerCategoryItem>,
    val visible: Boolean? = null
)
