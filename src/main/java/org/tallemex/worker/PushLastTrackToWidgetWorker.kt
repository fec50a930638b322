package org.tallemex.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import java.util.concurrent.TimeUnit

import org.tallemex.components.format.FormattingComponent
import org.tallemex.gui.WidgetIntentProvider
import org.tallemex.model.WidgetTrackData
import org.tallemex.repository.tracks.TrackRepository
import org.tallemex.repository.widget.WidgetCache
import org.koin.java.KoinJavaComponent.inject

/**
 * Stores the distance, duration and average speed of the latest ride for the widgets and asks them to redraw.
 */
class PushLastTrackToWidgetWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {
    private val trackRepository: TrackRepository by inject(TrackRepository::class.java)
    private val formatter: FormattingComponent by inject(FormattingComponent::class.java)
    private val widgetCache: WidgetCache by inject(WidgetCache::class.java)

    override suspend fun doWork(): Result {
        val track = trackRepository.findLatestTrack()?.track
        widgetCache.setLastTrackData(track?.let {
            val seconds = TimeUnit.MILLISECONDS.toSeconds(it.ridingDuration)
            WidgetTrackData(
                distance = formatter.formatAsDistanceString(it.distance),
                duration = formatter.formatAsDurationString(it.ridingDuration),
                velocity = formatter.formatAsVelocityString(if (seconds > 0) it.distance.toFloat() / seconds else 0f)
            )
        })
        WidgetIntentProvider.requestWidgetUpdate(applicationContext)
        return Result.success()
    }

    companion object {
        private const val ID = "worker-push-last-track-to-widget"

        fun start(context: Context) {
            val request = OneTimeWorkRequest.Builder(PushLastTrackToWidgetWorker::class.java).build()
            WorkManager.getInstance(context.applicationContext)
                .enqueueUniqueWork(ID, ExistingWorkPolicy.REPLACE, request)
        }
    }
}
