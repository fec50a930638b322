/*
 * Local form of an API ping category, built by converting the API object along with its nested
 * areas and subcategories, each tagged with this category's id.
 */
package org.tallemex.model

data class PingCategory(
    val id: String,
    val name: String?,
    val description: String?,
    val imageUrl: String?,
    val color: String?,
    val iconUrl: String?,
    val filters: List<PingArea> = emptyList(),
    val index: Int,
    val subcategories: List<PingSubCategory> = emptyList()
) {

    /**
     * Secondary constructor for a category without areas or subcategories; both lists become
     * empty.
     */
    constructor(
        id: String,
        name: String?,
        description: String?,
        imageUrl: String?,
        color: String?,
        iconUrl: String?,
        index: Int
    ) : this(
        id, name, description, imageUrl,
        color, iconUrl, emptyList(), index,
        emptyList()
    )

    companion object {

        // A null filters or subcategories list from the API becomes an empty list, so the
        // resulting category always holds non-null lists.
        fun createFromApiModel(
            apiPingModel: org.tallemex.api.model.ping.PingCategory
        ): PingCategory = PingCategory(
            apiPingModel.id,
            apiPingModel.name,
            apiPingModel.description,
            apiPingModel.imageUrl,
            apiPingModel.color,
            apiPingModel.iconUrl,
            apiPingModel.filters?.map { PingArea.createFromApiModel(apiPingModel.id, it) } ?: emptyList(),
            apiPingModel.index,
            apiPingModel.subcategories?.map {
                PingSubCategory.createFromApiModel(apiPingModel.id, it)
            } ?: emptyList()
        )

    }

}
