package org.tallemex.converter.api

import org.tallemex.api.model.NestedTimelineEventApi
import org.tallemex.converter.AbstractConverter
import org.tallemex.model.NestedTimelineEvent

class NestedTimelineEventConverter :
    AbstractConverter<NestedTimelineEventApi, NestedTimelineEvent>() {

    override fun convert(source: NestedTimelineEventApi) = NestedTimelineEvent(
        id = source.id,
        index = source.index,
        hideableGroupId = source.hideable_group_id,
        type = source.type,
        updatedAt = source.updated_at,
        title = source.title,
        color = source.color,
        headerUrl = source.header_url,
        htmlPreview = source.html_preview,
        description = source.description,
        externalUrl = source.external_url,
        shareText = source.share_text,
        shareSubject = source.share_subject,
        source = source.source,
        isFeatured = source.is_featured,
        isHideableWithoutSubscription = source.is_hideable_without_subscription,
        html = source.html,
        isHighlightedWithColor = source.is_highlighted_with_color == true
    )

}
