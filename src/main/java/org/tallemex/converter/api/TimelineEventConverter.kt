/*
 * Maps an API timeline event onto the TimelineEvent model by passing its fields straight through,
 * and hands the nested details and action to their own converters.
 */
package org.tallemex.converter.api

import org.tallemex.api.model.TimelineEventApi
import org.tallemex.converter.AbstractConverter
import org.tallemex.model.TimelineEvent

class TimelineEventConverter : AbstractConverter<TimelineEventApi, TimelineEvent>() {

    override fun convert(source: TimelineEventApi): TimelineEvent {
        // Arguments are positional, so their order must match the TimelineEvent constructor. A
        // null highlight flag becomes false, and null details or action stay null instead of being
        // converted.
        return TimelineEvent(
            source.id,
            source.index,
            source.hideable_group_id,
            source.category,
            source.is_featured,
            source.is_hideable_without_subscription,
            source.type,
            source.updated_at,
            source.geographic_area,
            source.title,
            source.color,
            source.header_url,
            source.web_url,
            source.card_url,
            source.external_url,
            source.sandboxed_url,
            source.share_text,
            source.share_subject,
            source.starts_at,
            source.description,
            source.is_highlighted_with_color ?: false,
            source.label,
            if (source.details != null) TimelineEventDetailConverter().convert(source.details!!) else null,
            if (source.action != null) TimelineEventActionConverter().convert(source.action!!) else null
        )
    }
}
