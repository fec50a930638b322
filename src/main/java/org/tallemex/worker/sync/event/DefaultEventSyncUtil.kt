package org.tallemex.worker.sync.event

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.tallemex.api.WebService
import org.tallemex.converter.api.ActiveEventConverter
import org.tallemex.converter.api.ArchivedEventConverter
import org.tallemex.repository.AppDatabase
import org.tallemex.repository.settings.InternalSettingsRepository

import timber.log.Timber

class DefaultEventSyncUtil(
    private val webService: WebService,
    private val appDatabase: AppDatabase,
    private val activeEventConverter: ActiveEventConverter,
    private val archivedEventConverter: ArchivedEventConverter,
    private val internalSettings: InternalSettingsRepository
) : EventSyncUtil {

    override suspend fun syncEvents(): Boolean = withContext(Dispatchers.IO) {
        try {
            val response = webService.getJoinedEvents().execute().body()
            val events = response?.data
            if (response?.isSuccessful != true || events == null) {
                Timber.w("Failed to fetch joined events: ${response?.errors}")
                return@withContext false
            }
            val eventDao = appDatabase.eventDao()
            eventDao.insertAndReplaceEvents(activeEventConverter.convertAll(events.active))
            eventDao.insertAndReplaceArchivedEvents(archivedEventConverter.convertAll(events.hall_of_fame))
            internalSettings.eventsVersion = events.version ?: response.version
            true
        } catch (e: Exception) {
            Timber.w(e, "Failed to sync events.")
            false
        }
    }
}
