package org.tallemex.worker.sync.layers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.tallemex.api.WebService
import org.tallemex.converter.api.ApiLayerSummaryToLayerSummaryConverter
import org.tallemex.repository.layers.LayersRepository
import org.tallemex.repository.settings.InternalSettingsRepository

import timber.log.Timber

class DefaultLayersSyncUtil(
    private val webService: WebService,
    private val layersRepository: LayersRepository,
    private val converter: ApiLayerSummaryToLayerSummaryConverter,
    private val internalSettings: InternalSettingsRepository
) : LayersSyncUtil {

    override suspend fun syncLayers(): Boolean = withContext(Dispatchers.IO) {
        try {
            val response = webService.getLayers()
            val layers = response.data
            if (!response.isSuccessful || layers == null) {
                Timber.w("Failed to fetch layers: ${response.errors}")
                return@withContext false
            }
            layersRepository.setSummaries(converter.convertAll(layers))
            internalSettings.layersVersion = response.version
            true
        } catch (e: Exception) {
            Timber.w(e, "Failed to sync layers.")
            false
        }
    }
}
