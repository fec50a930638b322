/*
 * Builds DownloadedArea values from MergedAreaInfo or AreaDetail, passing the id twice with fixed
 * zero, null or false arguments, and declares two status constants.
 */
package org.tallemex.model

const val DOWNLOADED = 2
const val NOT_DOWNLOADED = 0

fun MergedAreaInfo.toDownloadedArea() = DownloadedArea(this.id, this.name, 0L, null, this.isFreemiumArea, this.id, this.geographicArea, this.imageUrl, 0, false, false)

fun AreaDetail.toDownloadedArea() = DownloadedArea(this.id, this.name, 0L, null, false, this.id, this.geographicArea, this.geographicAreaOutlineUrl, 0, false, false)
