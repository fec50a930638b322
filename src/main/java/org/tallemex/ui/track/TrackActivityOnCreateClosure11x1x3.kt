/*
 * Watches the model's export URI flow and, for each non-null URI, records an analytics event and
 * opens a share chooser with a send intent carrying that URI as its stream.
 */
package org.tallemex.ui.track

import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.analytics.track

/**
 * Hands each exported GPX URI to Android's share chooser.
 */
internal class TrackActivityOnCreateClosure11x1x3(
    private val activity: TrackActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.model.exportUri.collectLatest { uri ->
            uri ?: return@collectLatest
            track(AnalyticsEvents.RideDetail.exportTrackAsGpx(), activity.analytics)
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            // The MIME type is looked up from the content resolver for that URI.
            shareIntent.type = activity.contentResolver.getType(uri)
            // Lets the chosen app read the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Failures to start the chooser are ignored
            try { activity.startActivity(Intent.createChooser(shareIntent, null)) } catch (_: Exception) {}
        }
    }
}
