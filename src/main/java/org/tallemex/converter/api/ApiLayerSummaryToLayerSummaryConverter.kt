/*
 * Maps an API layer summary to the app's layer summary, including its tree of category items.
 * Top-level categories are converted with no parent. Each item then converts its own children
 * recursively and passes its id down as their parent, so every node carries the layer id and its
 * direct parent's id.
 */
package org.tallemex.converter.api

import org.tallemex.api.model.layers.LayerCategoryItem
import org.tallemex.api.model.layers.LayerSummary
import org.tallemex.converter.AbstractConverter
import org.tallemex.model.LayerCategoryItemStub

class ApiLayerSummaryToLayerSummaryConverter :
    AbstractConverter<LayerSummary, org.tallemex.model.LayerSummary>() {

    /**
     * The unnamed null fills the constructor parameter that comes right after categories; Kotlin
     * accepts it because the named arguments before it sit in their declared positions.
     */
    override fun convert(source: LayerSummary) = org.tallemex.model.LayerSummary(
        id = source.id,
        title = source.name,
        description = source.description,
        geographicArea = source.geographic_area,
        iconUrl = source.icon_url,
        displayAutomatically = source.display_automatically,
        type = source.type,
        detailUrl = source.detail_url,
        version = source.version,
        categories = getCategories(source.id, source.layer_category_items),
        null,
        minZoom = source.min_zoom
    )

    private fun getCategories(
        layerId: String,
        apiCategories: List<LayerCategoryItem>?
    ): MutableList<org.tallemex.model.LayerCategoryItem> {
        // A missing category list becomes an empty mutable list, so callers never get null.
        return apiCategories
            ?.map {
                convertToLayerCategoryItem(layerId = layerId, apiItem = it)
            }
            ?.toMutableList() ?: mutableListOf()
    }

    /**
     * parentId defaults to null for top-level items, and recursion goes as deep as the API
     * nesting. For example, item A holding child B gives A with parentId null and B with parentId
     * equal to A's id.
     */
    private fun convertToLayerCategoryItem(
        layerId: String,
        parentId: String? = null,
        apiItem: LayerCategoryItem
    ): org.tallemex.model.LayerCategoryItem {
        return org.tallemex.model.LayerCategoryItem(
            layerCategoryItem = LayerCategoryItemStub(
                layerId = layerId,
                parentId = parentId,
                id = apiItem.id,
                imageUrl = apiItem.image_url,
                title = apiItem.title,
                propertyValue = apiItem.layer_category_property_value,
                showInLegend = apiItem.show_in_legend,
                bikeSharingProvider = apiItem.bike_sharing_provider,
                bikeSharingBrandingColor = apiItem.bike_sharing_branding_color,
                index = apiItem.index
            ),
            children = apiItem
                .items
                .map { convertToLayerCategoryItem(layerId, apiItem.id, it) },
            null,
        )
    }

}
