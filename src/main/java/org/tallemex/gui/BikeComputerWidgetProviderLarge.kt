/*
 * Draws a home-screen widget that shows either the ride in progress, with pause, resume and stop
 * controls, or the last finished ride, with a start control. onUpdate, onAppWidgetOptionsChanged
 * and onReceive with the update action all read the tracking status from the inherited cache and
 * pass it to updateWidget. updateWidget picks one of two states, fills a fresh RemoteViews, binds
 * the click intents and pushes the result to the widget. Whether velocity is shown depends on
 * isWidgetBig, which works from the widget's reported minimum width. When the widget is enabled,
 * PushLastTrackToWidgetWorker is started.
 */
package org.tallemex.gui

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import kotlin.math.floor
import kotlin.math.roundToInt
import org.tallemex.R
import org.tallemex.model.TrackingStatus
import org.tallemex.model.WidgetTrackData
import org.tallemex.worker.PushLastTrackToWidgetWorker
import timber.log.Timber

class BikeComputerWidgetProviderLarge : BaseAppWidgetProvider() {

    companion object {
        private const val WIDGET_NAME = "Large"
    }

    /**
     * This fixed id, not the real appWidgetId, goes with WIDGET_NAME into every tracking
     * PendingIntent that applyListeners builds.
     */
    override fun getWidgetId(): Int {
        return 1
    }

    override fun getWidgetName(): String {
        return WIDGET_NAME
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // With a null context the worker is not started, although super.onEnabled has already run.
        context?.also { fetchLastTrack(context) }
    }

    /**
     * Each call inflates a new RemoteViews from the layout, so every visibility, text and click
     * binding must be set again on each update.
     */
    private fun updateWidget(context: Context, appWidgetId: Int, trackingStatus: TrackingStatus?) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_layout)
        // A null status, or any status other than TRACKING or PAUSED, leads to the last-track
        // state.
        val isCurrActive = trackingStatus == TrackingStatus.TRACKING || trackingStatus == TrackingStatus.PAUSED

        if (isCurrActive) {
            setWidgetTrackingState(context, appWidgetId, remoteViews, trackingStatus)
        } else if (!isCurrActive) {
            setWidgetNotTrackingState(context, appWidgetId, remoteViews)
        }

        // Bindings are applied after the state is chosen because updateAppWidget replaces the
        // whole view, and intents from earlier RemoteViews would not carry over.
        applyListeners(context, remoteViews)
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null)
            return

        // The update action redraws every instance of this provider. When the cache has no status,
        // no instance is redrawn.
        when (intent.action) {
            WidgetIntentProvider.INTENT_ACTION_UPDATE -> {
                val componentName = ComponentName(context, BikeComputerWidgetProviderLarge::class.java)
                val widgetManager = AppWidgetManager.getInstance(context)
                val allWidgets = widgetManager.getAppWidgetIds(componentName)
                val status = cache.getTrackingStatus()
                allWidgets.forEach { widgetId ->
                    status?.also { updateWidget(context, widgetId, it) }
                }
            }
        }
        // super is called for every action, including the custom one, so the base dispatch to
        // onUpdate and onEnabled still happens.
        super.onReceive(context, intent)
    }

    private fun setWidgetTrackingState(
        context: Context,
        appWidgetId: Int,
        remoteViews: RemoteViews,
        status: TrackingStatus?
    ) {
        // When there is no active track data, each of the three fields shows the
        // widget_three_full_stops text instead.
        val currentTrack = cache.getActiveTrackData()
        Timber.d("setWidgetTrackingState with id=$appWidgetId")
        val isWidgetBig = isWidgetBig(context, appWidgetId)

        val currentDistance = currentTrack?.distance
            ?: context.getString(R.string.widget_three_full_stops)
        val currentDuration = currentTrack?.duration
            ?: context.getString(R.string.widget_three_full_stops)
        val currentVelocity = currentTrack?.velocity
            ?: context.getString(R.string.widget_three_full_stops)

        remoteViews.setViewVisibility(R.id.currentTrackData, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.lastTrackData, View.GONE)

        remoteViews.setViewVisibility(R.id.widgetStartTrackingBtn, View.GONE)
        // While PAUSED, resume and stop are shown and pause is hidden. While TRACKING, only pause
        // is shown. Start is always hidden in this state.
        remoteViews.setViewVisibility(
            R.id.widgetResumeTrackingBtn,
            if (status == TrackingStatus.PAUSED) View.VISIBLE else View.GONE
        )
        remoteViews.setViewVisibility(
            R.id.widgetStopTrackingBtn,
            if (status == TrackingStatus.PAUSED) View.VISIBLE else View.GONE
        )

        remoteViews.setViewVisibility(
            R.id.widgetPauseTrackingBtn,
            if (status == TrackingStatus.TRACKING) View.VISIBLE else View.GONE
        )

        remoteViews.setTextViewText(R.id.currentTrackDistance, currentDistance)
        remoteViews.setTextViewText(R.id.currentTrackDuration, currentDuration)

        // The second column is hidden only on a small widget that is paused. A small widget that
        // is tracking keeps it.
        remoteViews.setViewVisibility(
            R.id.widgetSecondColumn, if (isWidgetBig || status != TrackingStatus.PAUSED)
                View.VISIBLE else View.GONE
        )

        remoteViews.setTextViewText(R.id.currentTrackVelocity, currentVelocity)
        // Velocity appears only on a big widget that is not paused. For example, a big widget that
        // is paused hides velocity but keeps the second column.
        remoteViews.setViewVisibility(
            R.id.currentTrackVelocityContainer,
            if (!isWidgetBig || status == TrackingStatus.PAUSED) View.GONE else View.VISIBLE
        )
    }

    private fun setWidgetNotTrackingState(
        context: Context,
        appWidgetId: Int,
        remoteViews: RemoteViews
    ) {
        // Uses the same fallback text as the active state when there is no last-track data.
        val lastTrackData = cache.getLastTrackData()
        val lastTrackLength = lastTrackData?.distance
            ?: context.getString(R.string.widget_three_full_stops)
        val lastTrackDuration = lastTrackData?.duration
            ?: context.getString(R.string.widget_three_full_stops)
        val lastTrackVelocity = lastTrackData?.velocity
            ?: context.getString(R.string.widget_three_full_stops)
        val isWidgetBig = isWidgetBig(context, appWidgetId)
        Timber.d("setWidgetNotTrackingState with id=$appWidgetId")
        remoteViews.setViewVisibility(R.id.currentTrackData, View.GONE)
        remoteViews.setViewVisibility(R.id.lastTrackData, View.VISIBLE)

        remoteViews.setTextViewText(R.id.lastTrackDistance, lastTrackLength)
        remoteViews.setTextViewText(R.id.lastTrackDuration, lastTrackDuration)
        // The velocity text is written only for a big widget. On a small one its container is just
        // hidden.
        when {
            isWidgetBig -> {
                remoteViews.setViewVisibility(R.id.lastTrackVelocityContainer, View.VISIBLE)
                remoteViews.setTextViewText(R.id.lastTrackVelocity, lastTrackVelocity)
            }
            !isWidgetBig -> remoteViews.setViewVisibility(
                R.id.lastTrackVelocityContainer,
                View.GONE
            )
        }

        // Every control except start is hidden, so the only action left apart from opening the app
        // is to begin a ride.
        remoteViews.setViewVisibility(R.id.widgetPauseTrackingBtn, View.GONE)
        remoteViews.setViewVisibility(R.id.widgetStopTrackingBtn, View.GONE)
        remoteViews.setViewVisibility(R.id.widgetResumeTrackingBtn, View.GONE)

        remoteViews.setViewVisibility(R.id.widgetPauseTrackingBtn, View.GONE)
        remoteViews.setViewVisibility(R.id.widgetStartTrackingBtn, View.VISIBLE)
    }

    private fun fetchLastTrack(context: Context) {
        Timber.d("Requested to fetch data about the last track.")
        PushLastTrackToWidgetWorker.start(context)
    }

    private fun applyListeners(context: Context, remoteViews: RemoteViews) {
        // Tapping anywhere else on the widget opens the app.
        remoteViews.setOnClickPendingIntent(
            R.id.widgetContainer,
            WidgetIntentProvider.getStartAppPendingIntent(context)
        )

        remoteViews.setOnClickPendingIntent(
            R.id.widgetStartTrackingBtn,
            WidgetIntentProvider.getStartTrackingPendingIntent(context, WIDGET_NAME, getWidgetId())
        )

        remoteViews.setOnClickPendingIntent(
            R.id.widgetStopTrackingBtn,
            WidgetIntentProvider.getStopTrackingPendingIntent(context, WIDGET_NAME, getWidgetId())
        )

        remoteViews.setOnClickPendingIntent(
            R.id.widgetPauseTrackingBtn,
            WidgetIntentProvider.getPauseTrackingPendingIntent(context, WIDGET_NAME, getWidgetId())
        )

        remoteViews.setOnClickPendingIntent(
            R.id.widgetResumeTrackingBtn,
            WidgetIntentProvider.getResumeTrackingPendingIntent(context, WIDGET_NAME, getWidgetId())
        )
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        Timber.d("onAppWidgetOptionsChanged called")
        // With a null context nothing is redrawn and super is not called. Otherwise the widget is
        // redrawn for its new size before super runs.
        context?.run {
            updateWidget(this, appWidgetId, cache.getTrackingStatus())
            super.onAppWidgetOptionsChanged(
                this,
                appWidgetManager,
                appWidgetId,
                newOptions
            )
        }
    }

    private fun isWidgetBig(context: Context, appWidgetId: Int): Boolean {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
        Timber.d("Called widget with id=$appWidgetId in isWidgetBig")
        val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        // Number of columns derived from the minimum width.
        val cols = floor((minWidth + 30.toDouble()) / 70).roundToInt()
        // A widget counts as big from five columns up, which means a minWidth of at least 320. For
        // example, 250 gives floor(280/70) = 4, so it is not big, while 320 gives floor(350/70) =
        // 5, so it is big. A missing option reads as 0, which gives 0 columns.
        return cols > 4
    }

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        // A null context returns before super.onUpdate. A null id array skips the redraw but still
        // reaches super.
        context ?: return
        appWidgetIds?.forEach { widgetId ->
            updateWidget(context, widgetId, cache.getTrackingStatus())
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }
}
