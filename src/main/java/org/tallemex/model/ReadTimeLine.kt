/*
 * Records a timeline entry's id together with when it was last updated.
 */
package org.tallemex.model

import java.util.Date

data class ReadTimeLine(
    val id_: String,
    val updated_at: Date
)
