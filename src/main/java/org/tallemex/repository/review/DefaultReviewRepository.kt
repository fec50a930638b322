/*
 * Decides whether to offer a review prompt, and which kind, using a one-shot boolean flag in
 * private shared preferences, recent tracks from the tracking DAO and stored Review rows.
 * getPossibleReviewType reads and clears the flag first. It then tests the internal prompt before
 * the Google one and falls back to NONE. Callers must set the flag through
 * updateReviewConditionInCache beforehand. Both DAOs are fetched from the database lazily, on
 * their first query.
 */
package org.tallemex.repository.review

import android.content.Context
import android.content.SharedPreferences
import java.util.Date
import java.util.concurrent.TimeUnit
import org.tallemex.R
import org.tallemex.model.Review
import org.tallemex.repository.AppDatabase
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.repository.tracking.TrackingDao

class DefaultReviewRepository(
    appDatabase: AppDatabase,
    private val applicationContext: Context,
    private val settingsRepository: SettingsRepository,
) : ReviewRepository {

    private val reviewCache: SharedPreferences =
        applicationContext.getSharedPreferences(ReviewRepository.SHARED_PREF_NAME, Context.MODE_PRIVATE)

    private val reviewDao: ReviewDao by lazy {
        appDatabase.reviewDao()
    }

    private val trackingDao: TrackingDao by lazy {
        appDatabase.trackDao()
    }

    override fun updateReviewConditionInCache(conditionIsMet: Boolean) {
        reviewCache.edit().putBoolean(
            applicationContext.getString(R.string.key_review_dialog_request_should_show),
            conditionIsMet
        ).apply()
    }

    override fun checkReviewConditionInCache(): Boolean {
        return reviewCache.getBoolean(
            applicationContext.getString(R.string.key_review_dialog_request_should_show),
            false
        )
    }

    override suspend fun getPossibleReviewType(): ReviewType {
        // Reading and then clearing means one set flag allows only one evaluation; later calls
        // return NONE until the flag is set again.
        val conditionIsMet = checkReviewConditionInCache()
        if (conditionIsMet) {
            updateReviewConditionInCache(false)
        }

        if (!conditionIsMet) {
            return ReviewType.NONE
        }

        // Internal comes first, so INTERNAL wins when both kinds would qualify.
        if (isInternalReviewPossible()) {
            return ReviewType.INTERNAL
        }

        if (isGoogleReviewPossible()) {
            return ReviewType.GOOGLE
        }

        return ReviewType.NONE
    }

    private suspend fun isInternalReviewPossible(): Boolean {
        // With a limit of 3, only a full result of three tracks gets past the size check.
        val latestTracks = trackingDao.getAllWithPointsNotMarkedForDeletionWithLimitOnce(3)
        if (latestTracks.size <= 2) {
            return false
        }

        // the latest track needs a distance of at least 1000
        if (latestTracks.first().track.distance < 1000) {
            return false
        }

        // If no review is stored yet, the user is eligible once the track checks pass.
        val review = getLastReview() ?: return true

        // do not show anything if the last review was successful
        if (isLastReviewSuccess() == true) {
            return false
        }

        // Example: a review 71 days old is before the 70-day threshold, so this returns true; one
        // 70 days old or newer returns false.
        val thresholdTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(ReviewRepository.INTERNAL_REVIEW_INTERVAL)
        return review.date.time < thresholdTime
    }

    private suspend fun isGoogleReviewPossible(): Boolean {
        // user must not have disliked it
        if (isLastReviewPositive() == false) {
            return false
        }

        val trackings = trackingDao.getAllWithPointsNotMarkedForDeletionWithLimitOnce(10)

        val lastGoogleReviewTime = settingsRepository.lastAppReviewTime
        // never shown
        if (lastGoogleReviewTime == 0L) {
            return true
        }

        // not enough tracks
        if (trackings.size < 10) {
            return false
        }

        // last time was too long ago
        val thresholdTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(ReviewRepository.GOOGLE_REVIEW_INTERVAL)
        // The check is strict: a last prompt made exactly 30 days ago still returns false.
        return lastGoogleReviewTime < thresholdTime
    }

    override suspend fun getReview(id: Long) = reviewDao.getReview(id)
    override suspend fun getLastReview() = reviewDao.getLastReview()

    override suspend fun getLastReviewDate(): Date? {
        val lastReview = reviewDao.getLastReview()
        return lastReview?.date
    }

    /**
     * Returns null when no review exists; isInternalReviewPossible only calls this after finding a
     * non-null review.
     */
    override suspend fun isLastReviewSuccess(): Boolean? {
        val lastReview = getLastReview()
        return lastReview?.isSuccess()
    }

    override suspend fun isLastReviewPositive(): Boolean? {
        val lastReview = reviewDao.getLastReview()
        return lastReview?.liked
    }

    override suspend fun insertReview(review: Review) = reviewDao.insertReview(review)
}
