/*
 * Zero-argument callback that casts its untyped receiver to ReviewDialogViewModel and calls
 * close().
 */
package org.tallemex.ui.dialog.review

internal class ReviewDialogViewModelReviewDialogScreenBuilderBuildScreenClosure1x6(
    private val receiver: Any?
) : () -> Unit {
    override fun invoke() = (receiver as ReviewDialogViewModel).close()
}
