/*
 * Pairs layer and category ids with an optional parent category id and a property value.
 */
package org.tallemex.model

data class HiddenLayerCategory(
    val layerId: String,
    val categoryId: String,
    val parentCategoryId: String?,
    val propertyValue: String
)
