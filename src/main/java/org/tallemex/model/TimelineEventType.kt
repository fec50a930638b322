package org.tallemex.model

/**
 * Known values for the "type" parameter of a [TimelineEvent].
 */
object TimelineEventType {
    const val  EVENT = "event"

    const val NEWS = "news"
    const val CAMPAIGN = "campaign"
    const val GROUP = "group"
    const val PROMO = "promo"
}
