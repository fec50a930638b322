/*
 * Zero-argument callback that calls setLiked(false) on the view model it holds.
 */
package org.tallemex.ui.dialog.review

internal class ReviewDialogViewModelReviewDialogScreenBuilderBuildScreenClosure1x2(
    private val model: ReviewDialogViewModel
) : () -> Unit {
    override fun invoke() = model.setLiked(false)
}
