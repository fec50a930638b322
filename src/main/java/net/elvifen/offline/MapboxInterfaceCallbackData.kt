/*
 * Immutable snapshot of one named download's size, progress and tile counts.
 */
package net.elvifen.offline

/**
 * Only the name is required; defaults mean zero progress, incomplete and inactive.
 */
data class MapboxInterfaceCallbackData(val name : String, val estimatedSizeInBytes: Long = 0, val downloadedPercent: Int = 0, val tilesDownloaded: Long = 0, val tilesTotal: Long = 0, val isComplete: Boolean = false, val isInactive: Boolean = true)
