/*
 * Pairs a layer id with the date when that layer was last seen.
 */
package org.tallemex.model

import java.util.Date

data class SeenLayer (
    val layerId: String,
    val lastSeen: Date
)
