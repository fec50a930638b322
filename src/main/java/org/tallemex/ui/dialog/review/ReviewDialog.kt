/*
 * Shows a review prompt as a DialogFragment whose header, texts, buttons and feedback field come
 * from the view model's reviewDialogScreen state. Each edit of the feedback field is passed to the
 * view model. A true closeDialog value leads to dismiss(), which first calls insertReview(). A
 * cancel by back press or touch outside goes to the view model's close() instead. The view binding
 * is valid only from onCreateView until onDestroyView.
 */
package org.tallemex.ui.dialog.review

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment

import coil.Coil
import coil.request.ImageRequest
import coil.util.CoilUtils

import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.databinding.DialogReviewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReviewDialog : DialogFragment() {

    override fun getTheme() = R.style.MaterialAlertDialogRounded

    private val analytics: AnalyticsComponent by inject()
    private val reviewDialogViewModel: ReviewDialogViewModel by viewModel()

    private var _binding: DialogReviewBinding? = null

    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null there.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent; the returned root becomes the fragment's view.
        _binding = DialogReviewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analytics.trackScreenView("Rating/Custom")

        binding.etFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Sends the full current text on every change; a null Editable becomes the string
                // "null" through Kotlin's nullable toString().
                reviewDialogViewModel.setReviewText(s.toString())
            }
        })

        // Each new state redraws the whole dialog, and the click listeners capture that state, so
        // the buttons run the latest state's actions.
        reviewDialogViewModel.reviewDialogScreen.observe(this) {
            CoilUtils.dispose(binding.ivHeaderImage)
            val headerView = binding.ivHeaderImage
            Coil.imageLoader(headerView.context).enqueue(
                ImageRequest.Builder(headerView.context).data(it.headerImage).target(headerView).build()
            )
            binding.tvHeader.setText(it.headerStringRes)
            binding.tvSubHeader.isVisible = it.subHeaderStringRes != null
            it.subHeaderStringRes?.let { stringRes -> binding.tvSubHeader.setText(stringRes) }
            binding.mcEtContainer.isVisible = it.feedbackEditTextIsVisible
            // The icon is only set when the state gives a drawable.
            it.positiveButtonDrawableRes?.let { drawableRes ->
                binding.btnPositive.setIconResource(drawableRes)
            }
            binding.btnPositive.setText(it.positiveButtonStringRes)
            binding.btnPositive.setOnClickListener { _ ->
                it.positiveButtonAction.invoke()
            }
            binding.btnNegative.isVisible = it.negativeButtonStringRes != null
            it.negativeButtonStringRes?.let { stringRes ->
                binding.btnNegative.setText(stringRes)
            }
            // Set even when the button is hidden, and a null action makes a click do nothing.
            binding.btnNegative.setOnClickListener { _ ->
                it.negativeButtonAction?.invoke()
            }
            binding.btnCancel.setOnClickListener { _ ->
                it.dialogCancelButtonAction.invoke()
            }
        }

        // Only true closes the dialog; false is ignored.
        reviewDialogViewModel.closeDialog.observe(this) { shouldClose ->
            if (shouldClose) {
                this.dismiss()
            }
        }
    }

    /**
     * Reports the cancel to the view model; insertReview() is not called from here.
     */
    override fun onCancel(dialog: DialogInterface) {
        reviewDialogViewModel.close()
    }

    /**
     * Stores the review before the fragment is removed, so every call to this method saves the
     * current review first.
     */
    override fun dismiss() {
        reviewDialogViewModel.insertReview()
        super.dismiss()
    }

    override fun onDestroyView() {
        // Drops the view references once the view is destroyed, so the binding getter throws after
        // this.
        _binding = null
        super.onDestroyView()
    }
}
