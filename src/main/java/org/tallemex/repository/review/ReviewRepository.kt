/*
 * Defines the review data and prompt-eligibility operations, plus shared constants: the
 * preferences file name and waiting periods in days (70 internal, 30 Google) that the
 * implementation converts with TimeUnit.DAYS.
 */
package org.tallemex.repository.review

import java.util.Date
import org.tallemex.model.Review

interface ReviewRepository {
    companion object {
        const val SHARED_PREF_NAME = "review"
        const val INTERNAL_REVIEW_INTERVAL = 70L
        const val GOOGLE_REVIEW_INTERVAL = 30L
    }

    fun updateReviewConditionInCache(conditionIsMet: Boolean)
    fun checkReviewConditionInCache(): Boolean

    suspend fun getPossibleReviewType(): ReviewType
    suspend fun getReview(id: Long): Review?
    suspend fun getLastReview(): Review?
    suspend fun getLastReviewDate(): Date?
    suspend fun isLastReviewSuccess(): Boolean?
    suspend fun isLastReviewPositive(): Boolean?
    suspend fun insertReview(review: Review): Long
}
