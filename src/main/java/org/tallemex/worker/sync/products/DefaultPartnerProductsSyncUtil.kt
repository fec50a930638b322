package org.tallemex.worker.sync.products

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.tallemex.api.WebService
import org.tallemex.model.PartnerProduct
import org.tallemex.repository.AppDatabase
import org.tallemex.repository.settings.InternalSettingsRepository

import timber.log.Timber

class DefaultPartnerProductsSyncUtil(
    appDatabase: AppDatabase,
    private val webService: WebService,
    private val internalSettings: InternalSettingsRepository
) : PartnerProductsSyncUtil {

    private val dao = appDatabase.partnerProductsDao()

    override suspend fun syncPartnerProducts(): Boolean = withContext(Dispatchers.IO) {
        try {
            val response = webService.getPartnerProducts().execute().body()
            val products = response?.data
            if (response?.isSuccessful != true || products == null) {
                Timber.w("Failed to fetch partner products: ${response?.errors}")
                return@withContext false
            }
            dao.replaceAll(products.map {
                PartnerProduct(
                    id = it.id,
                    title = it.title,
                    backgroundUrl = it.background_url,
                    logoUrl = it.logo_url,
                    url = it.url,
                    useDarkStyle = it.use_dark_background_style,
                    geographicArea = it.geographic_area,
                    index = it.index,
                    version = it.version
                )
            })
            internalSettings.partnerProductsVersion = response.version
            true
        } catch (e: Exception) {
            Timber.w(e, "Failed to sync partner products.")
            false
        }
    }
}
