/*
 * Describes one selectable map style and converts API style records into it, copying fields across
 * and deriving the default flag.
 */
package org.tallemex.model

/**
 * As a data class, selection can be changed with copy(isSelected = true) while every other field
 * is kept.
 */
data class MapStyle(
        val id: String,
        val styleUrl: String,
        val styleDefinition: String?,
        val terrainUrl: String?,
        val name: String?,
        val description: String?,
        val imageUrl: String?,
        val index: Int,
        val isPremiumOnly: Boolean,
        val isDefault: Boolean,
        val isSelected: Boolean
) {
    companion object {
        @JvmStatic
        fun fromApiModel(apiModel: org.tallemex.api.model.MapStyle): MapStyle =
                MapStyle(
                        id = apiModel.id,
                        styleUrl = apiModel.style_url,
                        terrainUrl = apiModel.terrain_url,
                        styleDefinition = null,
                        name = apiModel.name,
                        description = apiModel.description,
                        imageUrl = apiModel.image_url,
                        index = apiModel.index,
                        isPremiumOnly = apiModel.is_premium,
                        // The first style, or the one served from the default style URL, is the default
                        isDefault = apiModel.index == 0 || apiModel.style_url == "https://tiles.example/styles/main/style.json",
                        isSelected = false
                )
    }
}
