/*
 * Fetches one community event's details from the web service, converts them and stores them
 * together with their version, but only when that version has changed. The private fetch catches
 * its own errors and returns null, so a failed fetch still ends in true. Only exceptions from the
 * settings, the converter or the database make the sync return false.
 */
package org.tallemex.worker.sync.event.timeline.eventdetails

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.tallemex.api.WebService
import org.tallemex.api.model.CommunityEventDetailsApi
import org.tallemex.converter.api.CommunityEventDetailsConverter
import org.tallemex.repository.AppDatabase
import org.tallemex.repository.settings.InternalSettingsRepository
import timber.log.Timber

class DefaultCommunityEventDetailsUtil(
    private val webService: WebService,
    private val appDatabase: AppDatabase,
    private val communityEventDetailsConverter: CommunityEventDetailsConverter,
    private val internalSettings: InternalSettingsRepository
) : CommunityEventDetailsUtil {
    override suspend fun syncCommunityEventDetails(id: String?): Boolean {
        // The blocking call.execute() and the database writes run inside this IO context.
        return withContext(Dispatchers.IO) {
            // A null id returns false without any network call.
            if (id == null) return@withContext false
            Timber.d("Syncing CommunityEventDetails $id.")
            return@withContext try {
                val communityEventDetailsApi = getCommunityEventDetailsFromRemote(id)
                val eventDetailsVersion = internalSettings.getCommunityEventDetailsVersion(id)
                val remoteVersion = communityEventDetailsApi?.version
                val remoteEventDetails = communityEventDetailsApi?.let { communityEventDetailsConverter.convert(it) }
                // Only store the details when the remote version differs from the stored one
                if (remoteVersion != null && remoteEventDetails != null && eventDetailsVersion != remoteVersion) {
                    appDatabase.communityEventDetailsDao().insertEventDetails(remoteEventDetails)
                    // The version is saved under the converted id and only after the insert. If
                    // the insert throws, no version is recorded and the next sync tries again.
                    internalSettings.setCommunityEventDetailsVersion(remoteEventDetails.id, remoteVersion)
                    Timber.d("CommunityEventDetails with id: $id has been synced.")
                }
                // True is also returned when nothing changed or when the fetch yielded null.
                true
            } catch (e: Exception) {
                Timber.w(e, "Failed to update CommunityEventDetails with id: $id.")
                false
            }
        }
    }

    private fun getCommunityEventDetailsFromRemote(id: String): CommunityEventDetailsApi? {
        return try {
            // The call is synchronous, so it relies on the caller's IO dispatcher.
            val call = webService.getEventDetails(id)
            val response = call.execute()
            val communityEventDetailsApiResponse = response.body()
            // Both a successful status and non-null data are needed before the result is returned.
            if (communityEventDetailsApiResponse?.data != null && response.isSuccessful) {
                communityEventDetailsApiResponse.data
            } else {
                Timber.w("(no exception) Failed to get community event details from remote. id was: $id")
                null
            }
        } catch (e: Exception) {
            Timber.w(e, "Failed to get community event details from remote. id was: $id")
            null
        }
    }

}
