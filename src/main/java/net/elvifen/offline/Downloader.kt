package net.elvifen.offline

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentLength
import io.ktor.http.isSuccess
import java.io.File
import java.util.concurrent.atomic.AtomicReference

/**
 * Downloads the map and search files of one tile from [dataUrl] into [filesDir], reporting progress in [data].
 */
class Downloader(val data: OfflineTileData, private val filesDir: String, private val dataUrl: String) {

    suspend fun download(callback: () -> Unit) {
        val downloadedMapFile = AtomicReference<Boolean?>(null)
        val downloadedSearchFile = AtomicReference<Boolean?>(null)
        val update = {
            when (downloadedMapFile.get()) {
                true -> { data.mapDataPresent = true; data.mapDownloadComplete = true }
                false -> data.mapDownloadComplete = false
                null -> {}
            }
            when (downloadedSearchFile.get()) {
                true -> { data.searchDataPresent = true; data.searchDownloadComplete = true }
                false -> data.searchDownloadComplete = false
                null -> {}
            }
            callback()
        }
        HttpClient(OkHttp) { expectSuccess = false }.use { client ->
            try {
                if (!upToDate(data.mapDownloadComplete, data.mapExpiresTimestamp)) {
                    Logging.log("Downloading map data of ${data.tile}")
                    client.get<HttpStatement>("${dataUrl}map.${data.tile.filenamePart()}.sqlite")
                        .execute(DownloaderDownloadClosure2(this, mapFileName(data.tile, filesDir), downloadedMapFile, update))
                }
                if (!upToDate(data.searchDownloadComplete, data.searchExpiresTimestamp)) {
                    Logging.log("Downloading search data of ${data.tile}")
                    client.get<HttpStatement>("${dataUrl}search.${data.tile.filenamePart()}.sqlite")
                        .execute(DownloaderDownloadClosure3(this, searchFileName(data.tile, filesDir), downloadedSearchFile, update))
                }
            } catch (e: Exception) {
                Logging.log("Download of ${data.tile} failed", e)
                downloadedMapFile.compareAndSet(null, false)
                downloadedSearchFile.compareAndSet(null, false)
                update()
            }
        }
    }

    private fun upToDate(complete: Boolean, expiresTimestamp: Long?): Boolean =
        complete && (expiresTimestamp == null || expiresTimestamp > System.currentTimeMillis())

    companion object {
        private const val PROGRESS_INTERVAL_MS = 500L

        data class Callback(val total: Long, val current: Long, val completedSuccessfully: Boolean?)

        /**
         * Writes the body of [response] to [file] (through `<file>.tmp`), reporting progress to [callback].
         * A 404 means that the tile has no such data: done, with nothing to store.
         */
        suspend fun readToFile(file: String, response: HttpResponse, callback: (Callback) -> Unit) {
            if (response.status == HttpStatusCode.NotFound) {
                callback(Callback(0L, 0L, true))
                return
            }
            if (!response.status.isSuccess()) {
                Logging.log("Download of $file failed: ${response.status}")
                callback(Callback(0L, 0L, false))
                return
            }
            val tmp = File("$file.tmp")
            tmp.parentFile?.mkdirs()
            tmp.writeBytes(ByteArray(0))
            val total = response.contentLength() ?: -1L
            var current = 0L
            var lastReport = 0L
            val channel = response.content
            val buffer = ByteArray(64 * 1024)
            while (true) {
                val read = channel.readAvailable(buffer, 0, buffer.size)
                if (read < 0) break
                if (read == 0) continue
                Utils.appendToFile(tmp.path, buffer, read)
                current += read
                val now = System.currentTimeMillis()
                if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                    lastReport = now
                    callback(Callback(maxOf(total, current), current, null))
                }
            }
            if (total >= 0 && current != total) {
                Logging.log("Download of $file incomplete: $current of $total bytes")
                tmp.delete()
                callback(Callback(total, current, false))
                return
            }
            val target = File(file)
            target.delete()
            val moved = tmp.renameTo(target)
            callback(Callback(current, current, moved))
        }
    }
}
