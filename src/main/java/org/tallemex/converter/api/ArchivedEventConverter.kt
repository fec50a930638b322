/*
 * Copies an archived event from the API into the local archived event model field by field,
 * putting the icon URL under its renamed property.
 */
package org.tallemex.converter.api

import org.tallemex.api.model.ArchivedApiEvent
import org.tallemex.converter.AbstractConverter
import org.tallemex.model.ArchivedEvent

class ArchivedEventConverter : AbstractConverter<ArchivedApiEvent, ArchivedEvent>() {

    override fun convert(source: ArchivedApiEvent) = ArchivedEvent(
        id = source.id,
        title = source.title,
        color = source.color,
        year = source.year,
        iconUrl = source.icon_url,
        web_url = source.web_url,
        index = source.index
    )

}
