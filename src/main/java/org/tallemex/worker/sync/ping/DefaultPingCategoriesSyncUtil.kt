/*
 * Downloads ping categories with a version tag from the web service, replaces the stored
 * categories, filters and subcategories in one DAO call, then saves the version in internal
 * settings. The sync runs on the IO dispatcher and returns false when the download or validation
 * fails, leaving the database and stored version unchanged.
 */
package org.tallemex.worker.sync.ping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.tallemex.handleCatchException
import org.tallemex.api.WebService
import org.tallemex.model.PingCategory
import org.tallemex.repository.AppDatabase
import org.tallemex.repository.ping.PingDao
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.validateResponseElseThrow

class DefaultPingCategoriesSyncUtil(
    private val webService: WebService,
    private val internalSettings: InternalSettingsRepository,
    appDataBase: AppDatabase,
) : PingCategoriesSyncUtil {

    private val pingDao: PingDao = appDataBase.pingDao()

    override suspend fun syncPingCategories(): Boolean {
        return withContext(Dispatchers.IO) {
            // A null result returns false before any database write or version update.
            val categoriesAndVersion = downloadCategoriesWithVersion() ?: return@withContext false
            insertTypesIntoDb(categoriesAndVersion.first)
            // The version is saved only after the insert returns, so an exception from the insert
            // keeps the previous version.
            internalSettings.pingCategoriesVersion = categoriesAndVersion.second
            return@withContext true
        }
    }

    private suspend fun insertTypesIntoDb(categoriesWithVersion: List<PingCategory>) {
        // Filters and subcategories are flattened from every category so all three lists reach the
        // DAO together.
        pingDao.clearAndInsert(
            categoriesWithVersion,
            categoriesWithVersion.flatMap { it.filters },
            categoriesWithVersion.flatMap { it.subcategories },
        )
    }

    private suspend fun downloadCategoriesWithVersion(): Pair<List<PingCategory>, String?>? {
        val response = try {
            webService.getPingCategoriesWithVersion()
        } catch (e: Exception) {
            handleCatchException(e)
            return null
        }

        return try {
            // A failed validation, or null data hitting the non-null assertion, throws into the
            // catch below and yields null.
            validateResponseElseThrow(response)
            val categoriesWithVersion =
                response.data!!.map { apiPingCategory ->
                    PingCategory.createFromApiModel(apiPingCategory)
                }
            Pair(categoriesWithVersion, response.version)
        } catch (e: Exception) {
            handleCatchException(e)
            null
        }
    }
}
