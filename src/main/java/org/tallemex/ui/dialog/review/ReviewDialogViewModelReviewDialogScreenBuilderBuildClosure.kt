/*
 * A suspending function object that, when invoked, maps one screen state to a fully configured
 * dialog screen and hands it to the builder. Each state yields ten constructor arguments: image,
 * title, optional message, two option labels around an optional icon, a flag, and three callbacks.
 */
package org.tallemex.ui.dialog.review

import kotlinx.coroutines.CoroutineScope

import org.tallemex.R

// Builds the dialog screen that matches the given state and posts it to the builder
internal class ReviewDialogViewModelReviewDialogScreenBuilderBuildClosure(
    private val screenState: ReviewDialogViewModel.ReviewDialogScreenState,
    private val model: ReviewDialogViewModel,
    private val builder: ReviewDialogViewModel.ReviewDialogScreenBuilder
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // As an expression this when must cover every state, so adding a state fails to compile
        // until it gets a branch here.
        val screen: ReviewDialogViewModel.ReviewDialogScreen = when (screenState) {
            // ReviewDialogScreen is constructed through model, so each screen is tied to that view
            // model instance; this state has no message or icon.
            ReviewDialogViewModel.ReviewDialogScreenState.INITIAL -> model.ReviewDialogScreen(
                R.drawable.dialog_review_positive_image,
                R.string.review_dialog_initial_title,
                null,
                R.string.review_dialog_option_like,
                null,
                R.string.review_dialog_option_dislike,
                false,
                ReviewDialogViewModelReviewDialogScreenBuilderBuildScreenClosure1x1(model),
                ReviewDialogViewModelReviewDialogScreenBuilderBuildScreenClosure1x2(model),
                ReviewDialogViewModelReviewDialogScreenBuilderBuildScreenClosure1x3(model)
            )
            // Unlike the initial screen, this one adds a message and an icon beside the first
            // option.
            ReviewDialogViewModel.ReviewDialogScreenState.POSITIVE -> model.ReviewDialogScreen(
                R.drawable.dialog_review_positive_image,
                R.string.review_dialog_liked_title,
                R.string.review_dialog_liked_message,
                R.string.review_dialog_option_store,
                R.drawable.ic_open_in_new,
                R.string.review_dialog_option_later,
                false,
                ReviewDialogViewModelReviewDialogScreenBuilderBuildScreenClosure1x4(model),
                ReviewDialogViewModelReviewDialogScreenBuilderBuildScreenClosure1x5(model),
                ReviewDialogViewModelReviewDialogScreenBuilderBuildScreenClosure1x6(model)
            )
            // Only this state sets the flag to true and leaves the second label and middle
            // callback null, wiring the others straight to model methods.
            ReviewDialogViewModel.ReviewDialogScreenState.NEGATIVE -> model.ReviewDialogScreen(
                R.drawable.dialog_review_negative_image,
                R.string.review_dialog_disliked_title,
                R.string.review_dialog_disliked_message,
                R.string.review_dialog_button_send,
                null,
                null,
                true,
                model::sendFeedback,
                null,
                model::close
            )
        }
        // Each invocation posts exactly one screen.
        builder.postValue(screen)
    }
}
