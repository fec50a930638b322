/*
 * Optional event details; Serializable, so it can nest inside TimelineEvent.
 */
package org.tallemex.model

import java.io.Serializable

data class TimelineEventDetails(
    val details_url: String?,
    val details_version: String?
) : Serializable
