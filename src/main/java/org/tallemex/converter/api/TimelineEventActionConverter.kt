/*
 * Maps an API timeline action to the app's action model, moving type, text, item id and
 * coordinates into action-prefixed fields without changing their values.
 */
package org.tallemex.converter.api

import org.tallemex.api.model.Action
import org.tallemex.converter.AbstractConverter
import org.tallemex.model.TimelineEventAction

class TimelineEventActionConverter : AbstractConverter<Action, TimelineEventAction>() {

    override fun convert(source: Action): TimelineEventAction = TimelineEventAction(
        action_type = source.type,
        action_text = source.text,
        item_id = source.item_id,
        action_lat = source.lat,
        action_lon = source.lon
    )

}
