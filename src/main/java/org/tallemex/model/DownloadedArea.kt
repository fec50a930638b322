/*
 * Immutable record of one downloaded area: its identity, size, validity date and download
 * progress.
 */
package org.tallemex.model

import java.util.Date

/**
 * The class does not link downloadedPercentage to isFullyDownloaded or isDownloadPaused, so
 * callers keep them consistent.
 */
data class DownloadedArea(
    val id: String,
    val name: String?,
    val size: Long,
    val validUntil: Date?,
    val isFreemiumArea: Boolean,
    val areaDetailId: String?,
    val geographicArea: String,
    val geographicAreaOutlineUrl: String?,
    val downloadedPercentage: Int?,
    val isFullyDownloaded: Boolean,
    val isDownloadPaused: Boolean,
)
