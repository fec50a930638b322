package org.tallemex.components.offline

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.tallemex.components.format.FormattingComponent
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.main.fragments.isAlways
import org.tallemex.ui.main.fragments.isWIFI
import org.tallemex.ui.main.fragments.noInternetAccess
import org.tallemex.util.NetworkConnectionMonitor

/**
 * This class observes the requirements needed to start the download.
 */
class MapDownloadConditions(
    private val context: Context,
    private val connectionMonitor: NetworkConnectionMonitor,
    private val settings: SettingsRepository,
    private val formattingComponent: FormattingComponent,
) {

    /**
     * @return `true` if the user has an active internet connection, otherwise `false`.
     */
    fun hasInternetAccess(): Boolean = !connectionMonitor.connectionType.noInternetAccess()

    /**
     * Checks, if the download of the map can be started based on the connection type and the
     * user's settings. For example, if the user requested that downloads should only occur
     * on WIFI and the user is not connected to a WIFI, the function will return `false`,
     * otherwise `true`.
     *
     * @return `true` if the download can be performed based on the connection type and user settings.
     */
    fun hasValidInternetSettings(): Boolean {
        return connectionMonitor.connectionType.isWIFI() || settings.downloadPolicy.isAlways()
    }

    /**
     * Checks if enough free space for a given feature. This check will always leave at least 10% of
     * free file storage space available.
     *
     * @param areaSize The predicted download size of the area.
     * @return `true` in case there is enough free space for the additional area, otherwise `false`.
     */
    suspend fun hasEnoughSpace(areaSize: Long): Boolean {
        return areaSize < getFreeSpaceSize()
    }

    /**
     * Estimates the size of free space that is available for offline maps.
     * This value might be slightly lower to avoid having the app's data fill up completely.
     *
     * @return The amount of free space available for offline maps.
     */
    suspend fun getFreeSpaceSize(): Long {
        return withContext(Dispatchers.IO) { getFreeSpaceSizeSync() }
    }

    private fun getFreeSpaceSizeSync(): Long {
        val availableSize = context.filesDir.freeSpace
        val safetyFactor = 0.9
        val availableSizeSafe = availableSize * safetyFactor
        return availableSizeSafe.toLong()
    }

    /**
     * The formatted available free space for offline maps.
     */
    suspend fun getFreeSpaceSizeToString() = getFormattedSize(getFreeSpaceSize())

    /**
     * Formats the size to human-readable format, e.g. "100 MB"
     *
     * @param bytes The bytes to format.
     * @return The formatted size value.
     */
    fun getFormattedSize(bytes: Long) = formattingComponent.formatAsFileSize(bytes)

    fun hasEnoughSpaceSync(areaSize: Long): Boolean {
        return areaSize < getFreeSpaceSizeSync()
    }

}
