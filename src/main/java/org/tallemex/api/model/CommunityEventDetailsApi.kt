/*
 * Models one community event's full details as parsed from JSON, where nullable properties mark
 * the values the payload may leave out or send as null.
 */
package org.tallemex.api.model

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Moshi codegen builds this adapter at compile time, so JSON that lacks any non-null property
 * fails to parse, and the Date properties need a Date adapter registered on the Moshi instance.
 */
@JsonClass(generateAdapter = true)
data class CommunityEventDetailsApi(
    var id: String,
    var type: String,
    var title: String,
    var color: String,
    var description: String?,
    var header_url: String,
    var details: String,
    var address: String,
    var starts_at: Date,
    var ends_at: Date?,
    var updated_at: Date?,
    var location: CommunityEventLocationApi?,
    var author_name: String?,
    var author_avatar_url: String?,
    var author_description: String?,
    var share_text: String,
    var version: String,
)
