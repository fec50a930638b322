/*
 * Heatmap totals: three required integers and an optional mps, mapped by Moshi.
 */
package org.tallemex.api.model.heatmap

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeatmapStats(
    val amount: Int,
    val meters: Int,
    val seconds: Int,
    val mps: Float?
)
