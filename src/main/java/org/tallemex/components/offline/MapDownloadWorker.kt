package org.tallemex.components.offline

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ForegroundInfo
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CountDownLatch
import net.elvifen.offline.OfflineManagerBase
import org.tallemex.Notifications
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.notifications.NotificationComponent
import org.tallemex.model.DownloadedArea
import org.tallemex.repository.offline.DownloadedAreaRepository
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

/**
 * Downloads the offline maps in the background.
 */
class MapDownloadWorker(
    context: Context,
    private val params: WorkerParameters
) : Worker(context, params) {

    // Injections
    private val repository: DownloadedAreaRepository by inject(DownloadedAreaRepository::class.java)
    private val offlineManager: OfflineManager by inject(OfflineManager::class.java)
    private val downloadManager: MapDownloadManager by inject(MapDownloadManager::class.java)
    private val downloadConditions: MapDownloadConditions by inject(MapDownloadConditions::class.java)
    private val analytics: AnalyticsComponent by inject(AnalyticsComponent::class.java)
    private val notifications: NotificationComponent by inject(NotificationComponent::class.java)

    // State
    private var mArea: DownloadedArea? = null
    private var mMap: OfflineManagerBase.OfflineRegion? = null

    // For latching on to the download event
    private val mLatch = CountDownLatch(1)

    override fun doWork(): Result {

        // Getting the map id of the area to download
        val mapId = params.inputData.getString(MAP_ID) ?: run {
            Timber.w("Worker was started without a map id.")
            return Result.failure()
        }

        // Getting the downloaded model in case it still exists (i.e. the download was not cancelled)
        val downloadedArea = repository.getById(mapId) ?: run {
            Timber.w("The map with id `$mapId` does not exist in downloads.")
            return Result.failure()
        }

        // Check for free space
        if (!downloadConditions.hasEnoughSpaceSync(downloadedArea.size)) {
            Timber.w("Worker canceled the download due to not enough free space.")
            analytics.trackEvent(AnalyticsEvents.OfflineMaps.errorStorage())
            // Remove the map from the downloads
            repository.delete(mapId)
            return Result.failure()
        }

        // Blocks this worker thread until the latch is released.
        val result = startOrResumeDownload(mapId, downloadedArea)

        // Dismissing the notification
        dismissNotification()

        // The notification is dismissed whatever the result.
        return result
    }

    private fun startOrResumeDownload(mapId: String, area: DownloadedArea): Result {

        // Getting the map model if there is one, or create a new one
        val map = offlineManager.listBlocking().firstOrNull { it.name == mapId }
            ?: offlineManager.addBlocking(mapId, area.geographicArea)
        // Kept so onStopped can pause this region.
        mMap = map

        var downloadStarted = false
        // The latch is released either when the worker is stopped or when the region reaches 100%;
        // updates below 100% only refresh progress.
        map.listener = { offlineRegion ->
            Timber.d("Progress for `${offlineRegion.name}` is ${offlineRegion.downloadedPercent}%")
            if (isStopped) {
                Timber.d("Download of `${offlineRegion.name}` has been stopped.")
                // The latch starts at one, so further countDown calls from later updates or
                // onStopped leave it at zero.
                mLatch.countDown()
            }
            if (offlineRegion.downloadedPercent >= 100) {
                // Set only once the region reaches 100%, so success is reported just for a
                // finished download; a stop before that leaves it false and the work is retried.
                downloadStarted = true
                offlineRegion.pause()
                // The listener is detached so callbacks after completion no longer write progress.
                map.listener = null
                updateProgress(area, offlineRegion)
                mLatch.countDown()
            } else {
                updateProgress(area, offlineRegion)
            }
        }
        // A complete region is updated before it is downloaded again; an incomplete one is paused
        // and then downloaded.
        if (map.isComplete) {
            Timber.d("Updating the map of `${area.id}`")
            map.update()
            map.download()
        } else {
            Timber.d("Downloading the map of `${area.id}`")
            map.pause()
            map.download()
        }

        // Awaiting the latch event
        mLatch.await()

        return if (downloadStarted) {
            Result.success()
        } else {
            // Trying again later
            Result.retry()
        }
    }

    override fun onStopped() {
        super.onStopped()

        Timber.d("Attempting to pause the download of ${mArea?.id} at ${mMap?.downloadedPercent}%")

        // Releasing the latch lock
        mLatch.countDown()

        // Try to pause the download
        mMap?.pause()
        // Progress is written only when both the region and the area are set.
        val map = mMap ?: return
        val area = mArea ?: return
        map.pause()
        updateProgress(area, map)

        // Dismissing the notification
        dismissNotification()
    }

    /**
     * Updates the repository download progress and creates a notification
     * to show the progress.
     *
     * @param area The model of the map.
     * @param offlineRegion The region being downloaded.
     */
    private fun updateProgress(area: DownloadedArea, offlineRegion: OfflineManagerBase.OfflineRegion) {
        // Update the download status in the database
        repository.updateDownloadStatus(offlineRegion)

        // Update the notification
        if (offlineRegion.downloadedPercent < 100 && !offlineRegion.paused && !isStopped) {
            // Only an unfinished, running download posts a notification, so a dismissed
            // notification is not shown again by a late update.
            updateNotification(offlineRegion.downloadedPercent, area)
        }
    }

    // Creates an instance of ForegroundInfo which can be used to update the
    // ongoing notification.
    private fun createInitialForegroundInfo(): ForegroundInfo {
        // Null progress gives the notification before any download progress is known.
        return ForegroundInfo(Notifications.DOWNLOAD, downloadManager.getNotification(mArea, null))
    }

    // Provides the initial foreground info.
    override fun getForegroundInfoAsync(): ListenableFuture<ForegroundInfo> {
        // The future completes at once with the initial notification.
        return CallbackToFutureAdapter.getFuture { completer ->
            completer.set(createInitialForegroundInfo())
        }
    }

    /**
     * Updates the notification to show the download progress in percent.
     *
     * @param progress The download progress in percent.
     * @param area The model of the map.
     */
    private fun updateNotification(progress: Int, area: DownloadedArea) {
        notifications.postNotification(
            Notifications.DOWNLOAD,
            notifications.getDownloadNotification(progress, area.name)
        )
    }

    /**
     * Dismisses the download notification.
     */
    private fun dismissNotification() {
        notifications.dismissNotification(Notifications.DOWNLOAD)
    }

    companion object {
        /**
         * The parameter property name to pass the map id.
         */
        const val MAP_ID = "mapId"
    }
}
