package org.tallemex.converter.api

import org.tallemex.api.model.Action
import org.tallemex.converter.AbstractConverter
import org.tallemex.model.TimelineEventAction

class TimelineEventActionConverter : AbstractConverter<Action, TimelineEventAction>() {

    override fun convert(source: Action): TimelineEventAction = TimelineEventAction(
        type = source.type,
        text = source.text,
        itemId = source.item_id,
        lat = source.lat,
        lon = source.lon
    )

}
