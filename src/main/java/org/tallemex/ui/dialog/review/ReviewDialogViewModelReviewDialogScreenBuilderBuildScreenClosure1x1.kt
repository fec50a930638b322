/*
 * Zero-argument callback that calls setLiked(true) on the view model it holds.
 */
package org.tallemex.ui.dialog.review

internal class ReviewDialogViewModelReviewDialogScreenBuilderBuildScreenClosure1x1(
    private val model: ReviewDialogViewModel
) : () -> Unit {
    override fun invoke() = model.setLiked(true)
}
