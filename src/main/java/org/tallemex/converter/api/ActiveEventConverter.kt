/*
 * Turns an active event from the API into a local event plus its badges. Badge support depends
 * only on whether the API sent a badge list at all, so an empty list still counts as supported
 * while a missing one does not.
 */
package org.tallemex.converter.api

import java.util.UUID
import org.tallemex.api.model.ActiveApiEvent
import org.tallemex.converter.AbstractConverter
import org.tallemex.model.Badge
import org.tallemex.model.Event
import org.tallemex.model.EventWithBadges

class ActiveEventConverter : AbstractConverter<ActiveApiEvent, EventWithBadges>() {

    override fun convert(source: ActiveApiEvent) = EventWithBadges(
        event = Event(
            id = source.id,
            title = source.title,
            color = source.color,
            headerUrl = source.header_url,
            webUrl = source.web_url,
            badgeDescription = source.badge_description,
            supportsBadges = source.badges != null,
        ),
        badges = if (source.badges == null) {
            listOf()
        } else {
            source.badges.map {
                // Each badge gets a new random id on every conversion, so converting the same
                // event twice gives different badge ids.
                Badge(
                    badgeId = UUID.randomUUID().toString(),
                    eventId = source.id,
                    title = it.title,
                    iconUrl = it.icon_url,
                    textColor = it.text_color
                )
            }
        }
    )

}
