package org.tallemex.components.offline

import android.app.Notification
import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.tallemex.components.notifications.NotificationComponent
import org.tallemex.model.DownloadedArea
import org.tallemex.repository.offline.DownloadedAreaRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.main.fragments.DownloadPolicyOption
import timber.log.Timber

class DefaultMapDownloadManager(
    private val context: Context,
    private val notificationComponent: NotificationComponent,
    private val offlineManager: OfflineManager,
    private val repository: DownloadedAreaRepository,
    private val settings: SettingsRepository,
    private val defaultDispatcher: CoroutineDispatcher
) : MapDownloadManager {
    override fun queueDownload(areaId: String, force: Boolean) {
        val workManager = WorkManager.getInstance(context)

        // Cancel existing download
        workManager.cancelAllWorkByTag(getTag(areaId))

        workManager.enqueueUniqueWork(
            UNIQUE_WORK_NAME,
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            getWorkRequest(areaId, !force)
        )
    }

    private fun getWorkRequest(areaId: String, addConstraints: Boolean): OneTimeWorkRequest {
        val downloadPolicy = if (settings.downloadPolicy == DownloadPolicyOption.WIFI) {
            NetworkType.UNMETERED
        } else {
            NetworkType.CONNECTED
        }

        val requestBuilder = OneTimeWorkRequest.Builder(MapDownloadWorker::class.java)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setInputData(
                Data.Builder()
                    .putString("mapId", areaId)
                    .build()
            )

        if (addConstraints) {
            requestBuilder.setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(downloadPolicy)
                    .build()
            )
        }

        return requestBuilder
            .addTag(getTag(areaId))
            .addTag(TAG)
            .build()
    }

    private fun getTag(areaId: String): String {
        return TAG_PREFIX + areaId
    }

    override fun getNotification(
        area: DownloadedArea?,
        progress: Int?,
    ): Notification {
        return notificationComponent.getDownloadNotification(progress, area?.name)
    }

    override suspend fun cancel(id: String) {
        WorkManager.getInstance(context).cancelAllWorkByTag(getTag(id))
        withContext(Dispatchers.Default) {
            repository.delete(id)
            offlineManager.list().find { it.name == id }?.uninstall()
        }
    }

    override fun pause(id: String) {
        WorkManager.getInstance(context).cancelAllWorkByTag(getTag(id))
    }

    /**
     * Resumes downloading all areas that are not fully downloaded.
     *
     * Effectively, this means scheduling the [MapDownloadWorker] again.
     *
     * @return The number of areas that are scheduled to be downloaded again.
     */
    override suspend fun resumeAll(): Int = withContext(defaultDispatcher) {
        Timber.d("Resuming downloads (checking maps).")

        val areas = repository.getAllAreas()
        val totalCount = areas.count()
        val notFullyDownloadedCount = areas.count { !it.isFullyDownloaded }

        Timber.d("Resuming downloads. There are $totalCount maps, $notFullyDownloadedCount are not fully downloaded.")

        val areasToDownload = areas.filter { !it.isFullyDownloaded }
        areasToDownload.forEach {
            queueDownload(it.id)
        }

        return@withContext areasToDownload.count()
    }

    /**
     * Check if missing downloads have to be scheduled again.
     *
     * This is done based on the offline database.
     * For each location that is not fully downloaded, we check whether there is a corresponding Worker scheduled.
     * If there is no Worker scheduled, we schedule one.
     *
     * @return The number of areas that are scheduled to be downloaded again or -1 if the operation failed.
     */
    override suspend fun resumeMissing(): Int = withContext(defaultDispatcher) {
        Timber.d("Resuming downloads (checking maps).")

        val areas = repository.getAllAreas()
        val areasToDownload = areas.filter { !it.isFullyDownloaded }
        Timber.d("Found ${areasToDownload.size} areas that are not fully downloaded yet.")

        if (areasToDownload.isEmpty()) {
            return@withContext 0
        }

        val scheduledWorkerInfo = try {
            WorkManager.getInstance(context).getWorkInfosForUniqueWork(UNIQUE_WORK_NAME).get()
        } catch (e: Exception) {
            Timber.e(e, "Failed to fetch work info.")
            FirebaseCrashlytics.getInstance().recordException(e)
            return@withContext -1
        }
        Timber.d("Found ${scheduledWorkerInfo.size} pending Workers.")

        val areasWithoutWorker = areasToDownload.filter { area ->
            scheduledWorkerInfo.none {
                it.tags.contains(getTag(area.id))
            }
        }

        areasWithoutWorker.forEach {
            Timber.d("No work for ${it.id} exists, rescheduling.")
            queueDownload(it.id)
        }

        return@withContext areasWithoutWorker.count()
    }

    /**
     * Deletes all superfluous downloads.
     *
     * Such a superfluous download occurs when the database no longer has that area, but it still exists in the offline manager.
     *
     * @return The number of deleted areas
     */
    override suspend fun deleteSuperfluous(): Int = withContext(defaultDispatcher) {
        val repositoryAreas = repository.getAllAreas()
        var deletedCount = 0

        offlineManager.list()
            .filter { downloadedArea -> repositoryAreas.none { it.id == downloadedArea.name } }
            .forEach {
                Timber.d("The offline region ${it.name} is not present in the database. Uninstalling it.")
                it.uninstall()
                deletedCount += 1
            }

        Timber.d("Deleted $deletedCount superfluous maps.")

        return@withContext deletedCount
    }

    /**
     * Marks all areas in the database as not downloaded.
     *
     * @return The number of marked areas
     */
    override suspend fun markAllAsNotDownloaded(): Int = withContext(defaultDispatcher) {
        val areasMarked = repository.getAllAreas().map {
            repository.resetDownloadStatus(it.id)
            it
        }
        return@withContext areasMarked.count()
    }

    companion object {
        const val UNIQUE_WORK_NAME = "mapDownload"
        const val TAG_PREFIX = "$UNIQUE_WORK_NAME-"
        const val TAG = UNIQUE_WORK_NAME
    }
}
