/*
 * Local form of a ping subcategory, linked to its parent category by id.
 */
package org.tallemex.model

data class PingSubCategory(
    val id: String,
    val pingCategoryId: String,
    val name: String?,
    val description: String?,
    val index: Int
) {
    companion object {
        /**
         * The API model has no parent id, so the caller passes pingCategoryId, which is stored
         * with the copied fields.
         */
        fun createFromApiModel(
            pingCategoryId: String,
            apiSubCategoriesModel: org.tallemex.api.model.ping.PingSubCategory
        ) =
            PingSubCategory(
                id = apiSubCategoriesModel.id,
                pingCategoryId = pingCategoryId,
                name = apiSubCategoriesModel.name,
                description = apiSubCategoriesModel.description,
                index = apiSubCategoriesModel.index
            )
    }
}
