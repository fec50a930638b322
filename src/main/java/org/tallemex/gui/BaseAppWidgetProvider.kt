/*
 * Base for home-screen widget providers that keeps a WidgetCache of placed widgets in step with
 * the launcher and reports additions and removals to analytics. Subclasses supply the widget name,
 * which keys both the cache entries and the analytics events. onUpdate registers each id the cache
 * does not yet hold, and onDeleted unregisters every id it is given.
 */
package org.tallemex.gui

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.repository.widget.WidgetCache
import org.koin.java.KoinJavaComponent

abstract class BaseAppWidgetProvider : AppWidgetProvider() {
    /**
     * Both dependencies are resolved lazily from Koin on first use, so Koin must be started before
     * the first update or delete broadcast arrives.
     */
    private val analytics: AnalyticsComponent by KoinJavaComponent.inject(AnalyticsComponent::class.java)
    internal val cache: WidgetCache by KoinJavaComponent.inject(WidgetCache::class.java)

    abstract fun getWidgetName(): String
    abstract fun getWidgetId(): Int

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        appWidgetIds?.forEach { widgetId ->
            if (!cache.isExisting(getWidgetName(), widgetId)) {
                analytics.trackEvent(AnalyticsEvents.Widget.added(getWidgetName()))
                cache.registerWidget(getWidgetName(), widgetId)
            }
        }
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // Each id passed gets an unregister call and its own removed event, with no check that the
        // cache held it.
        appWidgetIds?.forEach { widgetId -> cache.unregisterWidget(getWidgetName(), widgetId)
        analytics.trackEvent(AnalyticsEvents.Widget.removed(getWidgetName()))
        }
    }

}
