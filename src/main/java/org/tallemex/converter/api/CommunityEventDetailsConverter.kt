package org.tallemex.converter.api

import org.tallemex.api.model.CommunityEventDetailsApi
import org.tallemex.converter.AbstractConverter
import org.tallemex.model.CommunityEventDetails

class CommunityEventDetailsConverter :
    AbstractConverter<CommunityEventDetailsApi, CommunityEventDetails>() {

    override fun convert(source: CommunityEventDetailsApi) = CommunityEventDetails(
        id = source.id,
        type = source.type,
        title = source.title,
        color = source.color.toCharArray().concatToString(),
        description = source.description,
        headerUrl = source.header_url,
        details = source.details,
        address = source.address,
        startsAt = source.starts_at,
        endsAt = source.ends_at,
        updatedAt = source.updated_at,
        location = source.location?.let { CommunityEventLocationConverter().convert(it) },
        authorName = source.author_name,
        authorAvatarUrl = source.author_avatar_url,
        authorDescription = source.author_description,
        shareText = source.share_text,
        version = source.version
    )

}
