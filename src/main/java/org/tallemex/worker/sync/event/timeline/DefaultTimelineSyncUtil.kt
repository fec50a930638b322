/*
 * Fetches the timeline from the web service and, when the remote version differs from the stored
 * one, replaces the stored timeline events and records the new version and update time. The
 * suspending syncTimeline does the work on the IO dispatcher. It first requires terms-of-service
 * agreement, then a ten-minute staleness check unless forced. The callback overload only forwards
 * its Boolean result. getTimelineFromRemote makes a blocking call and turns every failure into
 * null, so the caller just checks for null.
 */
package org.tallemex.worker.sync.event.timeline

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.tallemex.api.WebService
import org.tallemex.api.model.TimelineResponse
import org.tallemex.converter.api.TimelineEventWithChildrenConverter
import org.tallemex.repository.AppDatabase
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.repository.settings.SettingsRepository
import timber.log.Timber

class DefaultTimelineSyncUtil(
    private val webService: WebService,
    private val appDatabase: AppDatabase,
    private val converter: TimelineEventWithChildrenConverter,
    private val internalSettings: InternalSettingsRepository,
    private val settingsRepository: SettingsRepository
) : TimelineSyncUtil {

    override suspend fun syncTimeline(force: Boolean, onDone: (Boolean) -> Unit) {
        onDone(syncTimeline(force))
    }

    /**
     * Returns true whenever a response with data arrives, even if the versions match and nothing
     * is written. Returns false when skipped by terms or freshness, when the fetch fails, or when
     * conversion or storage throws.
     */
    override suspend fun syncTimeline(force: Boolean): Boolean =
        withContext(Dispatchers.IO) {
            Timber.d("Syncing Timeline. Forced? $force")
            if (!settingsRepository.hasAgreedToTermsOfService()) {
                Timber.i("Skipping timeline sync, because terms haven't been agreed to.")
                return@withContext false
            }

            if (!force && !isOutdated()) {
                Timber.d("Not syncing the timeline because it is not outdated.")
                return@withContext false
            }

            try {
                // A null from the fetch returns false directly and does not pass through the catch
                // below.
                val response = getTimelineFromRemote() ?: return@withContext false
                val remoteVersion = response.version
                val localVersion = internalSettings.timelineVersion
                val timelineEvents = response.data?.let { converter.convertAll(it) }
                // Only this branch advances lastTimelineUpdate, so an unchanged version leaves the
                // staleness clock as it was and the next unforced call fetches again.
                if (remoteVersion != null && timelineEvents != null && localVersion != remoteVersion) {
                    appDatabase.timelineEventsDao().insertAndReplaceTimelineEvents(timelineEvents)
                    with(internalSettings) {
                        timelineVersion = response.version
                        lastTimelineUpdate = System.currentTimeMillis()
                    }
                    Timber.d("Timeline has been synced.")
                }
                return@withContext true
            } catch (throwable: Exception) {
                Timber.w(throwable, "Failed to update Timeline.")
            }
            false
        }

    private fun getTimelineFromRemote(): TimelineResponse? {
        return try {
            val timelineEvents = webService.getTimeLine().execute()
            // A successful status is not enough on its own: the body must also carry data, or the
            // fetch counts as failed.
            if (timelineEvents.body()?.data != null && timelineEvents.isSuccessful) {
                TimelineResponse(data = timelineEvents.body()?.data, version = timelineEvents.body()?.version)
            } else {
                Timber.w("(no exception) Failed to get timeline from remote.")
                null
            }
        } catch (exception: Exception) {
            Timber.w(exception, "Failed to get timeline from remote")
            null
        }
    }

    private fun isOutdated(): Boolean {
        val lastTimelineUpdate = internalSettings.lastTimelineUpdate
        val now = System.currentTimeMillis()
        // The threshold is 600,000 ms. With a last update at 1,000,000 and now at 1,500,000, the
        // difference of 500,000 is not outdated; at 1,700,000 the difference of 700,000 is
        // outdated.
        return now - lastTimelineUpdate > 1000 * 60 * 10 // 10 minutes
    }
}
