/*
 * Maps an API Details record onto the app's TimelineEventDetails, copying reference_url and
 * version across with no other change.
 */
package org.tallemex.converter.api

import org.tallemex.api.model.Details
import org.tallemex.converter.AbstractConverter
import org.tallemex.model.TimelineEventDetails

class TimelineEventDetailConverter : AbstractConverter<Details, TimelineEventDetails>() {

    override fun convert(source: Details): TimelineEventDetails {
        return TimelineEventDetails(
            source.reference_url,
            source.version
        )
    }
}
