/*
 * Outcome of a user review; date defaults to construction time.
 */
package org.tallemex.model

import java.util.Date

data class Review(
    val id: Long,
    val liked: Boolean? = null,
    val source: String? = null,
    val message: String? = null,
    val rating: Int? = null,
    val wasCanceled: Boolean,
    val date: Date = Date(),
) {
    /**
     * Success needs an answer in liked and no cancellation.
     */
    fun isSuccess() = liked != null && !wasCanceled
}
