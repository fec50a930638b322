/*
 * Turns a possibly missing review into a dialog state: no opinion yet gives INITIAL, liked gives
 * POSITIVE, disliked gives NEGATIVE.
 */
package org.tallemex.ui.dialog.review

import androidx.arch.core.util.Function

import org.tallemex.model.Review

class ReviewDialogViewModelSpecialInlinedMapClosure : Function<Review?, ReviewDialogViewModel.ReviewDialogScreenState> {
    override fun apply(review: Review?): ReviewDialogViewModel.ReviewDialogScreenState {
        // The safe call sends a null review and a review with null `liked` to the same INITIAL
        // branch.
        return when (review?.liked) {
            null -> ReviewDialogViewModel.ReviewDialogScreenState.INITIAL
            true -> ReviewDialogViewModel.ReviewDialogScreenState.POSITIVE
            false -> ReviewDialogViewModel.ReviewDialogScreenState.NEGATIVE
        }
    }
}
