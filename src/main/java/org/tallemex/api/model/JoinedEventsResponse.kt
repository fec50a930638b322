/*
 * Holds active events, archived hall-of-fame events and an optional version string.
 */
package org.tallemex.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoinedEventsResponse(
    val active: List<ActiveApiEvent>,
    val hall_of_fame: List<ArchivedApiEvent>,
    val version: String?,
)
