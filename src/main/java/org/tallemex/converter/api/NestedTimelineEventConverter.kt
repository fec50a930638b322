/*
 * Copies a nested timeline event from the API into the app model, passing almost every field
 * through unchanged. The HTML preview lands in a field named htm_preview. The only derived value
 * is isHighlighted, which is true only when the API flag is exactly true, so a missing flag means
 * not highlighted.
 */
package org.tallemex.converter.api

import org.tallemex.api.model.NestedTimelineEventApi
import org.tallemex.converter.AbstractConverter
import org.tallemex.model.NestedTimelineEvent

class NestedTimelineEventConverter :
    AbstractConverter<NestedTimelineEventApi, NestedTimelineEvent>() {

    override fun convert(source: NestedTimelineEventApi) = NestedTimelineEvent(
        id = source.id,
        index = source.index,
        hideable_group_id = source.hideable_group_id,
        type = source.type,
        updated_at = source.updated_at,
        title = source.title,
        color = source.color,
        header_url = source.header_url,
        htm_preview = source.html_preview,
        description = source.description,
        external_url = source.external_url,
        share_text = source.share_text,
        share_subject = source.share_subject,
        source = source.source,
        is_featured = source.is_featured,
        is_hideable_without_subscription = source.is_hideable_without_subscription,
        html = source.html,
        isHighlighted = source.is_highlighted_with_color == true
    )

}
