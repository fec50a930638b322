/*
 * Starts a custom offline-area download: it logs an analytics event, then, if the view model holds
 * a WKT shape, stores a new DownloadedArea record with a preview image URL, passing the repository
 * insert a callback that queues the download.
 */
package org.tallemex.ui.offline_maps.activity

import kotlinx.coroutines.CoroutineScope
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.model.DownloadedArea
import java.util.Date
import java.util.UUID

internal class AreaSelectorViewModelStartAreaDownloadClosure(
    private val analyticsComponent: AnalyticsComponent,
    private val viewModel: AreaSelectorViewModel,
    private val expirationDate: Date?,
    private val forceDownload: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        analyticsComponent.trackEvent(AnalyticsEvents.OfflineMaps.downloadCustom())
        // With no WKT nothing is stored, but the analytics event has already been sent.
        val wkt = viewModel.wkt ?: return
        // Ids are custom- followed by the first five characters of a random UUID, for example
        // custom-3f2a9.
        val id = "custom-${UUID.randomUUID().toString().substring(0, 5)}"
        // Preview URL from the bounding box of the selected points
        val imgUrl = viewModel.applicationContext.getString(
            R.string.area_preview_url,
            with(viewModel) { viewModel.points.map { it.x }.minOrNull().asString() },
            with(viewModel) { viewModel.points.map { it.y }.minOrNull().asString() },
            with(viewModel) { viewModel.points.map { it.x }.maxOrNull().asString() },
            with(viewModel) { viewModel.points.map { it.y }.maxOrNull().asString() })
        viewModel.repo.insert(DownloadedArea(id, null, 0L, expirationDate, false, null, wkt, imgUrl, null, false, false)) {
            viewModel.downloadManager.queueDownload(id, forceDownload)
        }
    }
}
