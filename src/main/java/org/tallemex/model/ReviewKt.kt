/*
 * Converts a Review into the API review, passing every field except id.
 */
@file:JvmName("ReviewKt")

package org.tallemex.model

fun Review.toApiModel(): org.tallemex.api.model.review.Review {
    return org.tallemex.api.model.review.Review(liked, source, message, rating, wasCanceled, date)
}
