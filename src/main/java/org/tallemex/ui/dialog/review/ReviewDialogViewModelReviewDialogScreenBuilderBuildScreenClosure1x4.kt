/*
 * Zero-argument callback that casts its untyped receiver to ReviewDialogViewModel and calls
 * goToStore().
 */
package org.tallemex.ui.dialog.review

internal class ReviewDialogViewModelReviewDialogScreenBuilderBuildScreenClosure1x4(
    private val receiver: Any?
) : () -> Unit {
    override fun invoke() = (receiver as ReviewDialogViewModel).goToStore()
}
