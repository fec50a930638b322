/*
 * Room data access for the review table: lookup by id, insert returning the new row id, and three
 * queries sharing one statement that sorts by date descending with LIMIT 1, so getReviews and the
 * flow yield at most one review.
 */
package org.tallemex.repository.review

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import org.tallemex.model.Review

@Dao
interface ReviewDao {
    @Query("SELECT * FROM review WHERE id = :id")
    suspend fun getReview(id: Long): Review?

    @Query("SELECT * FROM review ORDER BY date DESC LIMIT 1")
    suspend fun getLastReview(): Review?

    @Query("SELECT * FROM review ORDER BY date DESC LIMIT 1")
    fun getReviewsAsFlow(): Flow<List<Review>>

    @Query("SELECT * FROM review ORDER BY date DESC LIMIT 1")
    suspend fun getReviews(): List<Review>

    @Insert
    suspend fun insertReview(review: Review): Long
}
