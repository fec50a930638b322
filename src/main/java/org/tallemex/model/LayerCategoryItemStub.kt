package org.tallemex.model

/**
 *  Stub class to flatten the LayerCategoryItem subitems
 */
data class LayerCategoryItemStub (
    val layerId: String,
    val id: String,
    val imageUrl: String,
    val title: String,
    val propertyValue: String,
    val showInLegend: Boolean,
    val index: Int,
    val parentId: String?,
    val bikeSharingProvider: String?,
    val bikeSharingBrandingColor: String?
)
