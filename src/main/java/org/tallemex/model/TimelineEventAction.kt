/*
 * Optional action for an event; every field, including both coordinates, may be null.
 */
package org.tallemex.model

import java.io.Serializable

data class TimelineEventAction(
    val action_type: String?,
    val item_id: String?,
    val action_text: String?,
    val action_lat: Double?,
    val action_lon: Double?
) : Serializable
