package org.tallemex.model

import java.util.ArrayList
import java.util.Date

data class LayerSummary(
    val id: String,
    val title: String,
    val description: String?,
    val geographicArea: String?,
    val iconUrl: String,
    val displayAutomatically: Boolean,
    val type: String,
    val detailUrl: String?,
    val version: String,
    val categories: MutableList<LayerCategoryItem>? = ArrayList(),
    // if true => the layer is displayed on the map
    // if false => the layer is not displayed on the map
    // if null => displayAutomatically decides
    val selected: Boolean? = null,

    var lastSeen: Date? = null,
    var minZoom: Float? = null
) {
    // An explicit selection wins, otherwise displayAutomatically is used
    fun showAsSelected(): Boolean =
        selected == true || selected != false && displayAutomatically

    constructor(
        id: String,
        title: String,
        description: String?,
        geographicArea: String?,
        iconUrl: String,
        displayAutomatically: Boolean,
        type: String,
        detailUrl: String?,
        version: String,
        selected: Boolean? = null
    ) : this(id, title, description, geographicArea, iconUrl, displayAutomatically, type, detailUrl, version, ArrayList(), selected)
}
