/*
 * Turns an API timeline event into a TimelineEventWithChildren, which pairs the converted event
 * with its converted nested children.
 */
package org.tallemex.converter.api

import org.tallemex.api.model.TimelineEventApi
import org.tallemex.converter.AbstractConverter
import org.tallemex.model.TimelineEventWithChildren

class TimelineEventWithChildrenConverter(private val eventConverter: TimelineEventConverter) :
    AbstractConverter<TimelineEventApi, TimelineEventWithChildren>() {

    override fun convert(source: TimelineEventApi): TimelineEventWithChildren {
        // Null children stay null rather than becoming an empty list, and each call builds a fresh
        // NestedTimelineEventConverter.
        return TimelineEventWithChildren(
            eventConverter.convert(source),
            source.children?.let { NestedTimelineEventConverter().convertAll(it) }
        )
    }
}
