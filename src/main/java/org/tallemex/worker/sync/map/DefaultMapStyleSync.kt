package org.tallemex.worker.sync.map

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.HttpUrl.Companion.toHttpUrl

import org.tallemex.api.WebService
import org.tallemex.model.MapStyle
import org.tallemex.repository.AppDatabase
import org.tallemex.repository.settings.InternalSettingsRepository

import timber.log.Timber

class DefaultMapStyleSync(
    private val webService: WebService,
    appDatabase: AppDatabase,
    private val internalSettings: InternalSettingsRepository
) : MapStyleSync {

    private val dao = appDatabase.mapStyleDao()

    override suspend fun sync(): Boolean = withContext(Dispatchers.IO) {
        try {
            val response = webService.getMapStyles()
            val styles = response.data
            if (!response.isSuccessful || styles == null) {
                Timber.w("Failed to fetch map styles: ${response.errors}")
                return@withContext false
            }
            dao.insertOrUpdate(styles.map {
                MapStyle.fromApiModel(it).copy(styleDefinition = getStyleDefinition(it.style_url))
            })
            internalSettings.mapStylesVersion = response.version
            true
        } catch (e: Exception) {
            Timber.w(e, "Failed to sync map styles.")
            false
        }
    }

    /** The style JSON, kept so that the style can be shown without fetching it again; null if it cannot be fetched. */
    private suspend fun getStyleDefinition(styleUrl: String): String? {
        return try {
            webService.getMapStyleDefinition(styleUrl.toHttpUrl())
        } catch (e: Exception) {
            Timber.w(e, "Failed to fetch the style definition $styleUrl.")
            null
        }
    }
}
