package org.tallemex.worker.sync.heatmap

import android.content.Context

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

import org.tallemex.Constants
import org.tallemex.R
import org.tallemex.api.SessionToken
import org.tallemex.api.WebService
import org.tallemex.model.HeatmapStats
import org.tallemex.repository.AppDatabase
import org.tallemex.repository.settings.SettingsRepository

import timber.log.Timber

/**
 * The heatmap picture is kept as `<cache>/images/<version>/heatmap.jpeg`, so the version on the device can be read
 * off the file system and a new version never shows an old picture.
 */
class DefaultHeatmapSyncUtil(
    private val context: Context,
    private val appDatabase: AppDatabase,
    private val webService: WebService,
    private val sessionToken: SessionToken,
    private val settings: SettingsRepository
) : HeatmapSyncUtil {

    private val heatmapDir: File
        get() = File(context.cacheDir, Constants.HEATMAP_CACHE_DIR_NAME)

    override suspend fun syncHeatmap(): Boolean = withContext(Dispatchers.IO) {
        try {
            val response = webService.getHeatmapStats()
            val stats = response.data
            if (!response.isSuccessful || stats == null) {
                Timber.w("Failed to fetch heatmap stats: ${response.errors}")
                return@withContext false
            }
            appDatabase.heatmapDao().insert(HeatmapStats.fromApiStats(stats))

            val version = response.version ?: return@withContext true
            if (getCurrentHeatmapVersionFromFileSystem() != version && !downloadHeatmap(version)) {
                return@withContext false
            }
            settings.heatmapVersion = version
            true
        } catch (e: Exception) {
            Timber.w(e, "Failed to sync the heatmap.")
            false
        }
    }

    override fun getHeatmap(version: String): File =
        File(File(heatmapDir, version), Constants.HEATMAP_IMAGE_NAME)

    override fun getCurrentHeatmapVersionFromFileSystem(): String? =
        heatmapDir.listFiles()?.firstOrNull { File(it, Constants.HEATMAP_IMAGE_NAME).isFile }?.name

    /** Downloads the picture (an authenticated request) and replaces the one of the former version. */
    private fun downloadHeatmap(version: String): Boolean {
        val token = sessionToken.get(true) ?: return false
        val request = Request.Builder()
            .url(context.getString(R.string.api_url) + "heatmaps/image")
            .header("Authorization", "Bearer $token")
            .build()
        OkHttpClient().newCall(request).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) {
                Timber.w("Failed to download the heatmap: HTTP ${response.code}")
                return false
            }
            val file = getHeatmap(version)
            file.parentFile?.mkdirs()
            val part = File(file.parentFile, file.name + ".part")
            part.outputStream().use { body.byteStream().copyTo(it) }
            if (!part.renameTo(file)) return false
        }
        heatmapDir.listFiles()?.filter { it.name != version }?.forEach { it.deleteRecursively() }
        return true
    }
}
