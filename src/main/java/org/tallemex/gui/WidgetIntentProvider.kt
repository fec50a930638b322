/*
 * Builds the broadcasts and pending intents used by the home-screen widgets. requestWidgetUpdate
 * sends the update action to each widget provider class that has placed instances, and those
 * providers handle it in onReceive. Each tracking command targets TrackingCommandService with its
 * own action and the widget name. Its request code is a per-command base plus the widget id capped
 * at 9, so start, pause, resume and stop stay within 460–469, 470–479, 480–489 and 490–499.
 * Because extras are not part of PendingIntent matching, the request code is what keeps intents
 * from different widgets apart.
 */
package org.tallemex.gui

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build

import kotlin.math.min

import org.tallemex.service.TrackingCommandService
import org.tallemex.ui.main.MainActivity

object WidgetIntentProvider {
    const val INTENT_ACTION_UPDATE = "org.tallemex.WIDGET_UPDATE"

    fun requestWidgetUpdate(context: Context) {
        val widgetClasses: List<Class<*>> = listOf(
            BikeComputerWidgetProviderSmall::class.java,
            BikeComputerWidgetProviderLarge::class.java
        )

        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Provider classes without a placed instance are filtered out, so no broadcast is sent to
        // them.
        widgetClasses
            .map { ComponentName(context, it) }
            .filter { appWidgetManager.getAppWidgetIds(it).isNotEmpty() }
            .map { Intent(INTENT_ACTION_UPDATE).apply { component = it } }
            .forEach { context.sendBroadcast(it) }
    }

    fun getStartTrackingPendingIntent(context: Context, widgetName: String, widgetId: Int): PendingIntent {
        // For example, widget id 2 gives 462, and the cap keeps a large id from reaching the pause
        // range at 470.
        val requestCode = 460 + min(widgetId, 9)
        val startIntent = Intent(context, TrackingCommandService::class.java)
        startIntent.action = "org.tallemex.START_TRACKING"
        startIntent.putExtra("widget", widgetName)

        return getCompatForegroundService(context, requestCode, startIntent)
    }

    fun getPauseTrackingPendingIntent(context: Context, widgetName: String, widgetId: Int): PendingIntent {
        val requestCode = 470 + min(widgetId, 9)
        val startIntent = Intent(context, TrackingCommandService::class.java)
        startIntent.action = "org.tallemex.PAUSE_TRACKING"
        startIntent.putExtra("widget", widgetName)

        return getCompatForegroundService(context, requestCode, startIntent)
    }

    fun getStopTrackingPendingIntent(context: Context, widgetName: String, widgetId: Int): PendingIntent {
        val requestCode = 490 + min(widgetId, 9)
        val startIntent = Intent(context, TrackingCommandService::class.java)
        startIntent.action = "org.tallemex.STOP_TRACKING"
        startIntent.putExtra("widget", widgetName)

        return getCompatForegroundService(context, requestCode, startIntent)
    }

    fun getResumeTrackingPendingIntent(context: Context, widgetName: String, widgetId: Int): PendingIntent {
        val requestCode = 480 + min(widgetId, 9)
        val startIntent = Intent(context, TrackingCommandService::class.java)
        // Resume uses a start-or-resume action rather than a separate resume action.
        startIntent.action = "org.tallemex.START_OR_RESUME_TRACKING"
        startIntent.putExtra("widget", widgetName)

        return getCompatForegroundService(context, requestCode, startIntent)
    }

    /**
     * Opens up the App, launching a new MainActivity, in case the app has been closed
     *
     * If it was already opened, but moved into background, then it reuses this
     */
    fun getStartAppPendingIntent(context: Context): PendingIntent {
        val startIntent = Intent(context, MainActivity::class.java)
        // An already running MainActivity is brought to the front instead of being stacked again.
        startIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT

        return PendingIntent.getActivity(
            context.applicationContext,
            453,
            startIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Uses getForegroundService() where available (API 26+), getService() otherwise.
     */
    private fun getCompatForegroundService(context: Context, requestCode: Int, intent: Intent): PendingIntent {
        // From API 26 a service started from the background must be started as a foreground
        // service, which then has to call startForeground.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            PendingIntent.getForegroundService(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE)
        else
            PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE)
    }
}
