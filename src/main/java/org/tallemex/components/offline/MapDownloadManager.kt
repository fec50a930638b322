package org.tallemex.components.offline

import android.app.Notification
import org.tallemex.model.DownloadedArea

/**
 * Handles downloading of offline maps and associated data.
 */
interface MapDownloadManager {

    /**
     * Cancels the download of the given map.
     *
     * @param id The id of the map to cancel.
     */
    suspend fun cancel(id: String)

    /**
     * Marks all downloads as un-downloaded. This should only be called in case the internal storage
     * has changed and the data is no longer valid. Calling this function will not actually delete the
     * downloads from the device, use [deleteSuperfluous] for this. Calling this will also not cancel
     * an ongoing download. If a download is ongoing, use [cancel] instead.
     *
     * @see cancel
     * @see deleteSuperfluous
     *
     * @return The number of marked maps.
     */
    suspend fun markAllAsNotDownloaded(): Int

    /**
     * Forces the download for the given map to be paused.
     *
     * @param id The id of the map to pause.
     */
    fun pause(id: String)

    /**
     * Registers a download for a map with the given id.
     *
     * @param areaId The id of the map.
     */
    fun queueDownload(areaId: String, force: Boolean = false)

    /**
     * Resumes the downloads of all paused downloads.
     *
     * @return The number of resumed downloads.
     */
    suspend fun resumeAll(): Int

    /**
     * If a download was interrupted and could not be paused, this function will resume the incomplete downloads.
     *
     * @return The number of resumed map downloads.
     */
    suspend fun resumeMissing(): Int

    /**
     * Deletes the maps, that are no longer part of the downloaded areas.
     *
     * @return The number of deleted maps, that were no longer needed.
     */
    suspend fun deleteSuperfluous(): Int

    /**
     * Builds the notification to be shown while downloading the map.
     *
     * @param area The model of the map.
     * @param progress The download progress in percent.
     * @return The notification.
     */
    fun getNotification(area: DownloadedArea?, progress: Int?): Notification
}
