package org.tallemex.components.analytics

/**
 * One analytics event in the Matomo manner: category, action, an optional detail (the event name) and an
 * optional numeric value.
 */
class AnalyticsEvent(
    val category: String,
    val action: String,
    val actionDetail: String? = null,
) {
    var numericValue: Float? = null

    override fun toString(): String = "AnalyticsEvent($category, $action, $actionDetail, $numericValue)"
}

/** Records this event with [analytics]. */
fun AnalyticsEvent.track(analytics: AnalyticsComponent) {
    analytics.trackEvent(this)
}

/** Records [event] with [analytics]. */
@JvmName("trackEvent")
fun track(event: AnalyticsEvent, analytics: AnalyticsComponent) {
    event.track(analytics)
}
