/*
 * Copies a community event location's latitude and longitude from the API model into the app model
 * unchanged.
 */
package org.tallemex.converter.api

import org.tallemex.api.model.CommunityEventLocationApi
import org.tallemex.converter.AbstractConverter
import org.tallemex.model.CommunityEventLocation

class CommunityEventLocationConverter :
    AbstractConverter<CommunityEventLocationApi, CommunityEventLocation>() {

    override fun convert(source: CommunityEventLocationApi) = CommunityEventLocation(
        lat = source.lat,
        lon = source.lon
    )

}
