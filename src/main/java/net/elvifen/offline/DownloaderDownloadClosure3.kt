/*
 * Handles the response for the search data download. It records the Expires header as
 * searchExpiresTimestamp on the downloader's data, then streams the body to fullFileName via
 * Downloader.readToFile. Each progress report updates the search byte totals and the
 * downloadedSearchFile flag before calling the supplied callback.
 */
package net.elvifen.offline

import io.ktor.client.call.receive
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.http.fromHttpToGmtDate
import java.util.concurrent.atomic.AtomicReference

internal class DownloaderDownloadClosure3(
    private val downloader: Downloader,
    private val fullFileName: String,
    private val downloadedSearchFile: AtomicReference<Boolean?>,
    private val callback: () -> Unit) : suspend (HttpResponse) -> Unit {
    override suspend fun invoke(response: HttpResponse) {
        downloader.data.apply {
            // When the response has no Expires header, searchExpiresTimestamp becomes null.
            this.searchExpiresTimestamp = response.headers[HttpHeaders.Expires]?.fromHttpToGmtDate()?.timestamp
        }
        val newResponse = response.call.receive<HttpResponse>()

        // Reports search data download progress and completion
        val progressCallback: (Downloader.Companion.Callback) -> Unit = { result ->
            downloader.data.searchBytesTotal = result.total
            downloader.data.searchBytesDownloaded = result.current
            downloadedSearchFile.set(result.completedSuccessfully)
            callback()
        }
        // Progress state is updated before callback() is invoked, so the callback reads the
        // current totals and completion flag.
        Downloader.readToFile(fullFileName, newResponse, progressCallback)
    }
}
