package org.tallemex.gui

import android.appwidget.AppWidgetManager
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.tallemex.R
import org.tallemex.components.format.FormattingComponent
import org.tallemex.repository.tracks.TrackRepository
import org.tallemex.service.RideTestBase

/** B8/J63: after a ride the large widget shows it as the last ride (PushLastTrackToWidgetWorker). */
class WidgetLastRideTest : RideTestBase() {

    @Test
    fun largeWidgetShowsTheLastRide() {
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val widgetId = widgets.createWidget(BikeComputerWidgetProviderLarge::class.java, R.layout.widget_layout)

        recordAndStopRide()

        val shown = { widgets.getViewFor(widgetId).findViewById<TextView>(R.id.lastTrackDistance).text.toString() }
        val lastRide = {
            runBlocking(Dispatchers.IO) { get<TrackRepository>().findLatestTrack() }?.track
                ?.let { get<FormattingComponent>().formatAsDistanceString(it.distance) }
        }
        try {
            waitAdvancing { lastRide() != null && shown() == lastRide() }
        } catch (e: IllegalStateException) {
            throw AssertionError("the widget shows ${shown()}, the last ride is ${lastRide()}", e)
        }
    }
}
