/*
 * A home-screen widget that shows tracking buttons matching the current tracking status. Three
 * refresh paths lead to updateWidget: the custom update broadcast, the system update callback and
 * a size or options change. Each reads the status from the inherited cache and redraws only when
 * that status is non-null. updateWidget checks the widget's width from its options, then sets
 * button visibility with applyData and wires pending intents with applyListeners. Only after both
 * steps does it push the views.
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

import timber.log.Timber

class BikeComputerWidgetProviderSmall: BaseAppWidgetProvider() {

    /**
     * WidgetIntentProvider adds this id, capped at 9, to each command's request code, so the
     * pending intents for this widget depend on it.
     */
    override fun getWidgetId(): Int {
        return 2
    }

    override fun getWidgetName(): String {
        return WIDGET_NAME
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || context == null)
            return

        // This action comes from WidgetIntentProvider.requestWidgetUpdate and targets this
        // component, so every placed instance is redrawn.
        if (intent.action == WidgetIntentProvider.INTENT_ACTION_UPDATE) {
            val widget = ComponentName(context, BikeComputerWidgetProviderSmall::class.java)
            val widgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(widget)
            val data = cache.getTrackingStatus()

            for (appWidgetId in widgetIds)
                if (data != null)
                    updateWidget(context, appWidgetId, data)
        }

        // Called for every intent, the custom one included, so the base class still dispatches the
        // system broadcasts to onUpdate and onAppWidgetOptionsChanged.
        super.onReceive(context, intent)
    }

    private fun updateWidget(context: Context, appWidgetId: Int, data: TrackingStatus) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val options = appWidgetManager.getAppWidgetOptions(appWidgetId)

        val isSingleColumn = isSingleColumn(options)
        Timber.d("Widget $appWidgetId is single = $isSingleColumn")

        val layout = R.layout.small_widget_layout
        // A fresh RemoteViews is built on each call, so visibility and click intents must both be
        // set before updateAppWidget replaces the widget's views.
        val remoteViews = (RemoteViews(context.packageName, layout))

        applyData(data, isSingleColumn, remoteViews)
        applyListeners(context, remoteViews)

        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }

    private fun applyData(data: TrackingStatus, isSingleColumn: Boolean, remoteViews: RemoteViews) {
        // STOPPED shows only Start. PAUSED shows Stop, plus Resume when wider than one column.
        // TRACKING shows Stop, plus Pause when wider. A single-column widget therefore shows at
        // most Start or Stop.
        val isStopped = data == TrackingStatus.STOPPED
        val isResumed = data == TrackingStatus.TRACKING

        remoteViews.setViewVisibility(R.id.smallWidgetStartTrackingBtn, if (isStopped) View.VISIBLE else View.GONE)
        remoteViews.setViewVisibility(R.id.smallWidgetResumeTrackingBtn, if (data == TrackingStatus.PAUSED && !isSingleColumn) View.VISIBLE else View.GONE)

        remoteViews.setViewVisibility(R.id.smallWidgetStopTrackingBtn, if (!isStopped) View.VISIBLE else View.GONE)
        remoteViews.setViewVisibility(R.id.smallWidgetPauseTrackingBtn, if (!isStopped && isResumed && !isSingleColumn) View.VISIBLE else View.GONE)
    }

    private fun applyListeners(context: Context, remoteViews: RemoteViews) {
        // The whole button container opens the app, while each button gets its own tracking
        // command.
        remoteViews.setOnClickPendingIntent(R.id.smallWidgetButtons, WidgetIntentProvider.getStartAppPendingIntent(context))
        remoteViews.setOnClickPendingIntent(R.id.smallWidgetStartTrackingBtn, WidgetIntentProvider.getStartTrackingPendingIntent(context, WIDGET_NAME, getWidgetId()))
        remoteViews.setOnClickPendingIntent(R.id.smallWidgetStopTrackingBtn, WidgetIntentProvider.getStopTrackingPendingIntent(context, WIDGET_NAME, getWidgetId()))
        remoteViews.setOnClickPendingIntent(R.id.smallWidgetPauseTrackingBtn, WidgetIntentProvider.getPauseTrackingPendingIntent(context, WIDGET_NAME, getWidgetId()))
        remoteViews.setOnClickPendingIntent(R.id.smallWidgetResumeTrackingBtn, WidgetIntentProvider.getResumeTrackingPendingIntent(context, WIDGET_NAME, getWidgetId()))
    }

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        if (context == null)
            return

        val data = cache.getTrackingStatus()

        // A null id array updates nothing.
        appWidgetIds?.forEach {
            if (data != null)
                updateWidget(context, it, data)
        }

        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    override fun onAppWidgetOptionsChanged(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int, newOptions: Bundle?) {
        if (context == null)
            return

        Timber.d("Widget options have changed for appWidgetId $appWidgetId")
        val data = cache.getTrackingStatus()

        // A resize changes the minimum width, so the single-column check is recomputed here.
        if (data != null)
            updateWidget(context, appWidgetId, data)

        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    /**
     * Calculates whether the given widget width is equivalent to a single column,
     * assuming cells of 70dp.
     */
    private fun isSingleColumn(options: Bundle): Boolean {
        val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        // For example, a minWidth of 100 gives floor(130 / 70) = 1, so the widget is single
        // column, while 110 gives floor(140 / 70) = 2. A missing key reads as 0, which gives 0
        // columns and also counts as single.
        val columns = floor((minWidth + 30.0) / 70).roundToInt()
        return columns <= 1
    }

    companion object {
        /**
         * Sent as the "widget" extra with each tracking command.
         */
        private const val WIDGET_NAME = "Small"
    }
}
