/*
 * Carries a timeline payload in which both the event list and the version may be null.
 */
package org.tallemex.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimelineResponse(val data: List<TimelineEventApi>?, val version: String?)
