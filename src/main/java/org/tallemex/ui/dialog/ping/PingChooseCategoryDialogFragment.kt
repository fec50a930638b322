/*
 * Runs a dialog where the user picks a category and subcategory for the selected ping point, or
 * deletes that ping. It shares the activity-scoped TrackViewModel with its host. Adapter row
 * clicks come back through categoryClicked and subCategoryClicked, which write the selections into
 * the model. The model then publishes a wrapper that refills the list and sets the action button.
 * The action button copies the selections onto the ping point, and closing the dialog clears both
 * selections.
 */
package org.tallemex.ui.dialog.ping

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.analytics.track
import org.tallemex.databinding.DialogPingChooseCategoryBinding
import org.tallemex.model.PingCategory
import org.tallemex.model.PingSubCategory
import org.tallemex.ui.dialog.GenericAlertDialog
import org.tallemex.ui.track.TrackViewModel
import org.koin.android.ext.android.inject

class PingChooseCategoryDialogFragment : DialogFragment(), PingChooseCategoryActions {

    /**
     * Scoped to the activity, so the selections and ping point are the same instance the host
     * screen uses.
     */
    private val model: TrackViewModel by activityViewModels()
    private val analytics: AnalyticsComponent by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val binding = DialogPingChooseCategoryBinding.inflate(layoutInflater)

        val adapter = PingChooseCategoryAdapter(
            PingChooseCategoryScreenDiffUtil(),
            binding.root,
            layoutInflater,
            this
        )
        binding.rvLayouts.adapter = adapter
        binding.rvLayouts.setHasFixedSize(true)
        // A zero change duration makes rows redraw at once when a selection changes, instead of
        // cross-fading.
        binding.rvLayouts.itemAnimator?.changeDuration = 0

        binding.btnAction.setOnClickListener {
            track(AnalyticsEvents.Ping.commented(), analytics)
            // Both selections must be applied before dismiss(), because onDismiss clears them.
            model.setSelectedPingPointCategoryToPingPoint()
            model.setSelectedPingPointSubCategoryToPingPoint()
            dismiss()
        }

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.btnDelete.setOnClickListener {
            track(AnalyticsEvents.Ping.startPingDeletion(), analytics)
            // The ping is deleted only from the confirmation's positive action, not by this click
            // itself.
            GenericAlertDialog(
                requireContext(),
                title = R.string.ping_confirm_deletion_title,
                message = R.string.ping_confirm_deletion_question,
                positiveButtonRes = R.string.all_delete,
                action = {
                    track(AnalyticsEvents.Ping.deletePing(), analytics)
                    model.deleteSelectedPingPoint()
                },
            )
        }

        // Each emission replaces the whole list, and DiffUtil works out the row changes.
        model.getNewPingChooseCategoryScreen().observe(this) { wrapper ->
            binding.btnAction.text = resources.getText(wrapper.saveButtonText)
            // Both flags are set so an inactive button neither reacts to taps nor looks tappable.
            binding.btnAction.isClickable = wrapper.saveButtonActive
            binding.btnAction.isEnabled = wrapper.saveButtonActive

            adapter.submitList(wrapper.layouts)

            // fade out the loading indicator once content is available
            binding.llProgressContainer.animate()
                .alpha(0f)
                .withEndAction {
                    // Switching to GONE after the fade keeps the invisible container from taking
                    // space or touches.
                    binding.llProgressContainer.visibility = View.GONE
                }
                .setDuration(250)
        }

        return MaterialAlertDialogBuilder(
            layoutInflater.context,
            R.style.MaterialAlertDialogRounded
        ).setView(binding.root)
            .setCancelable(true)
            .create()
    }

    override fun categoryClicked(category: PingCategory?) {
        // The subcategory is cleared first so a choice made under the previous category does not
        // stay selected.
        model.setSelectedPingSubCategory(null)
        model.setSelectedPingCategory(category)
    }

    override fun subCategoryClicked(subCategory: PingSubCategory?) {
        model.setSelectedPingSubCategory(subCategory)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        model.setSelectedPingSubCategory(null)
        model.setSelectedPingCategory(null)
    }

    /**
     * The selections are cleared before super, so every close path, including the action button,
     * leaves the model with none selected.
     */
    override fun onDismiss(dialog: DialogInterface) {
        model.setSelectedPingSubCategory(null)
        model.setSelectedPingCategory(null)
        super.onDismiss(dialog)
    }
}
