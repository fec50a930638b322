/*
 * Maps an API community event details object onto the app's model, copying each field under the
 * same name. The nested location is the only field that goes through another converter.
 */
package org.tallemex.converter.api

import org.tallemex.api.model.CommunityEventDetailsApi
import org.tallemex.converter.AbstractConverter
import org.tallemex.model.CommunityEventDetails

class CommunityEventDetailsConverter :
    AbstractConverter<CommunityEventDetailsApi, CommunityEventDetails>() {

    /**
     * A null location stays null. Otherwise a new CommunityEventLocationConverter is created for
     * that call to convert it.
     */
    override fun convert(source: CommunityEventDetailsApi) = CommunityEventDetails(
        id = source.id,
        type = source.type,
        title = source.title,
        color = source.color,
        description = source.description,
        header_url = source.header_url,
        details = source.details,
        address = source.address,
        starts_at = source.starts_at,
        ends_at = source.ends_at,
        updated_at = source.updated_at,
        location = source.location?.let { CommunityEventLocationConverter().convert(it) },
        author_name = source.author_name,
        author_avatar_url = source.author_avatar_url,
        author_description = source.author_description,
        share_text = source.share_text,
        version = source.version
    )

}
