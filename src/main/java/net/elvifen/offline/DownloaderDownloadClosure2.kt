/*
 * Handles the response for the map file download. It first stores the Expires header as a
 * timestamp on the downloader's shared data, then streams the body to fullFileName through
 * Downloader.readToFile. On each progress report, it copies byte counts and the success flag into
 * shared state and then invokes the supplied callback.
 */
package net.elvifen.offline

import io.ktor.client.call.receive
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.http.fromHttpToGmtDate
import java.util.concurrent.atomic.AtomicReference

internal class DownloaderDownloadClosure2(
    private val downloader: Downloader,
    private val fullFileName: String,
    private val downloadedMapFile: AtomicReference<Boolean?>,
    private val callback: () -> Unit) : suspend (HttpResponse) -> Unit {
    override suspend fun invoke(response: HttpResponse) {
        downloader.data.apply {
            // A missing Expires header overwrites mapExpiresTimestamp with null.
            this.mapExpiresTimestamp = response.headers[HttpHeaders.Expires]?.fromHttpToGmtDate()?.timestamp
        }
        val newResponse = response.call.receive<HttpResponse>()

        // Reports map download progress and completion
        val progressCallback: (Downloader.Companion.Callback) -> Unit = { result ->
            downloader.data.mapBytesTotal = result.total
            downloader.data.mapBytesDownloaded = result.current
            downloadedMapFile.set(result.completedSuccessfully)
            callback()
        }
        // The flag and byte counts are written before callback() runs, so the callback sees this
        // report's values.
        Downloader.readToFile(fullFileName, newResponse, progressCallback)
    }
}
