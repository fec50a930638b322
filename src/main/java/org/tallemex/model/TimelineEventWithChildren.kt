/*
 * Pairs an event with its children; unlike the other records, it is not Serializable.
 */
package org.tallemex.model

data class TimelineEventWithChildren(
    val event: TimelineEvent,
    val children: List<NestedTimelineEvent>?
)
