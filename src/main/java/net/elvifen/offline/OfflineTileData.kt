package net.elvifen.offline

import kotlinx.serialization.Serializable

/**
 * The download state of one tile's map and search files.
 */
@Serializable
data class OfflineTileData(
    val tile: Tile,
    var mapExpiresTimestamp: Long? = null,
    var mapBytesTotal: Long = 0L,
    var mapBytesDownloaded: Long = 0L,
    var mapDataPresent: Boolean = false,
    var mapDownloadComplete: Boolean = false,
    var searchExpiresTimestamp: Long? = null,
    var searchBytesTotal: Long = 0L,
    var searchBytesDownloaded: Long = 0L,
    var searchDataPresent: Boolean = false,
    var searchDownloadComplete: Boolean = false,
) {
    /**
     * Marks the tile as to be downloaded again; unless [keepData], its files count as gone.
     */
    fun reset(keepData: Boolean = false) {
        mapDownloadComplete = false
        searchDownloadComplete = false
        if (!keepData) {
            mapDataPresent = false
            searchDataPresent = false
            mapBytesDownloaded = 0L
            searchBytesDownloaded = 0L
            mapExpiresTimestamp = null
            searchExpiresTimestamp = null
        }
    }

    fun downloadComplete(): Boolean = mapDownloadComplete && searchDownloadComplete

    fun dataPresent(): Boolean = mapDataPresent && searchDataPresent

    fun estimatedBytesTotal(): Long = maxOf(mapBytesTotal, mapBytesDownloaded) + maxOf(searchBytesTotal, searchBytesDownloaded)

    fun bytesDownloaded(): Long = mapBytesDownloaded + searchBytesDownloaded
}
