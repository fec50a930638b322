package org.tallemex.ui.dialog.review

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import org.tallemex.model.Review
import org.tallemex.repository.review.ReviewRepository
import org.tallemex.startActivityForGooglePlayStore
import org.tallemex.worker.ReviewWorker
import timber.log.Timber

class ReviewDialogViewModel(
    private val reviewRepository: ReviewRepository,
    private val applicationContext: Context
) : ViewModel() {

    // close dialog
    private val _closeDialog = MutableLiveData(false)
    val closeDialog: LiveData<Boolean> get() = _closeDialog

    // review properties
    private val rating = MutableLiveData<Int?>(null)
    private val liked = MutableLiveData<Boolean?>(null) // null - not set, true and false positive and negative
    private val reviewText = MutableLiveData("")
    private val wasCanceled = MutableLiveData(true)

    // complete and current review
    private val review = ReviewBuilder(viewModelScope, reviewText, liked, rating, wasCanceled)

    // intermediate and current screen state
    private val reviewDialogScreenState: LiveData<ReviewDialogScreenState> = Transformations.distinctUntilChanged(
        Transformations.map(review, ReviewDialogViewModelSpecialInlinedMapClosure())
    )

    // built and current complete screen state instance
    val reviewDialogScreen = ReviewDialogScreenBuilder(viewModelScope, reviewDialogScreenState)

    /**
     * Sets _closeDialog to true to close the dialog
     */
    fun close() {
        _closeDialog.postValue(true)
    }

    /**
     * Sets the rating
     */
    fun setRating(rating: Int) {
        this.rating.postValue(rating)
    }

    /**
     * Sets the liked value
     */
    fun setLiked(liked: Boolean) {
        this.liked.postValue(liked)
    }

    /**
     * Sets the review text
     */
    fun setReviewText(reviewText: String) {
        this.reviewText.postValue(reviewText)
    }

    /**
     * Sets wasCanceled to false, dismisses the dialog and opens the Google Play Store
     */
    internal fun goToStore() {
        wasCanceled.value = false
        _closeDialog.postValue(true)
        applicationContext.startActivityForGooglePlayStore()
    }

    /**
     * Sets wasCanceled to false and dismisses the dialog, so that the feedback is persisted as sent
     */
    internal fun sendFeedback() {
        wasCanceled.value = false
        _closeDialog.postValue(true)
    }

    /**
     * Persist the review in the database
     * Might launch a work request for the stored review
     */
    fun insertReview() = viewModelScope.launch(NonCancellable) {
        review.value?.let { currentReview ->
            reviewRepository.insertReview(currentReview).let { id ->
                checkIfApiCallIsNecessary(currentReview, id)
            }
        }
    }

    private fun checkIfApiCallIsNecessary(review: Review, id: Long) {
        Timber.d("Checking if worker is necessary for review: $review")
        if (review.liked == null) {
            return
        }
        ReviewWorker.startWork(applicationContext, id)
    }

    /**
     * This state holds the current and complete instance of the Review which eventually will be
     * persisted in the database.
     * It observes reviewText, liked, rating and wasCanceled which are also directly modified by the
     * user.
     */
    internal inner class ReviewBuilder(
        private val scope: CoroutineScope,
        private val reviewText: LiveData<String>,
        private val liked: LiveData<Boolean?>,
        private val rating: LiveData<Int?>,
        private val cancel: LiveData<Boolean>
    ) : MediatorLiveData<Review>() {
        init {
            addSource(reviewText) { build() }
            addSource(liked) { build() }
            addSource(rating) { build() }
            addSource(cancel) { build() }
        }

        /**
         * Combines the current values of reviewText, liked, rating and cancel into a new value instance
         * and posts that value.
         */
        internal fun build() = scope.launch(Dispatchers.Main.immediate) {
            postValue(
                Review(
                    0L,
                    liked = liked.value, // true | false | null
                    source = "app:android:shown_after_ride",
                    message = reviewText.value, // user input
                    rating = rating.value,
                    wasCanceled = cancel.value ?: return@launch
                )
            )
        }
    }

    enum class ReviewDialogScreenState { INITIAL, POSITIVE, NEGATIVE }

    inner class ReviewDialogScreen(
        @DrawableRes val headerImage: Int,
        @StringRes val headerStringRes: Int,
        @StringRes val subHeaderStringRes: Int?,
        @StringRes val positiveButtonStringRes: Int,
        @DrawableRes val positiveButtonDrawableRes: Int?,
        @StringRes val negativeButtonStringRes: Int?,
        val feedbackEditTextIsVisible: Boolean,
        val positiveButtonAction: () -> Unit,
        val negativeButtonAction: (() -> Unit)?,
        val dialogCancelButtonAction: () -> Unit
    )

    inner class ReviewDialogScreenBuilder(
        private val scope: CoroutineScope,
        screenState: LiveData<ReviewDialogScreenState>
    ) : MediatorLiveData<ReviewDialogScreen>() {
        init {
            addSource(screenState) { build(it) }
        }

        /**
         * Builds the ReviewDialogScreen instance based on the current ReviewDialogScreenState
         */
        internal fun build(screenState: ReviewDialogScreenState) = scope.launch(
            Dispatchers.Main.immediate,
            block = ReviewDialogViewModelReviewDialogScreenBuilderBuildClosure(
                screenState,
                this@ReviewDialogViewModel,
                this
            )
        )
    }
}
