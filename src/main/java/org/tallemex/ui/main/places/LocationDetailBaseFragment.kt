/*
 * Adds favourite and rename chip behaviour to place detail fragments that share a
 * LocationDetailViewModel. onCreate reads the scope qualifier from the arguments and fetches the
 * view model shared under that name, so it must run before onViewCreated starts observing
 * isPremium and favorite. Each change to either value refreshes both chips. Chip clicks check
 * premium first, track an analytics event, and then either prompt for premium, unfavour the place,
 * or open an EditTextDialog. The dialog's callback passes the confirmed text to the view model.
 * Subclasses supply the chips by overriding favorChip and renameChip.
 */
package org.tallemex.ui.main.places

import android.os.Bundle
import android.view.View
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsEvents.PlaceDetail
import org.tallemex.components.analytics.AnalyticsEvents.Premium.accessLockedFeature
import org.tallemex.ui.base.BaseFragment
import org.tallemex.ui.dialog.EditTextDialog
import org.tallemex.ui.dialog.EditTextDialog.Confirmed
import org.tallemex.ui.dialog.EditTextDialog.EditTextResult
import org.tallemex.ui.main.viewmodels.MainViewModel
import org.tallemex.view.pro.ProChip
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.qualifier.named
import kotlin.LazyThreadSafetyMode

abstract class LocationDetailBaseFragment : BaseFragment() {

    private var scope = "default"

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var detailViewModel: LocationDetailViewModel

    /**
     * A null chip makes the matching update function do nothing.
     */
    open val favorChip: ProChip? = null
    open val renameChip: ProChip? = null


    /**
     * Created on first use without locking and tied to the activity, so it is the same
     * MainViewModel the activity sees.
     */
    private val mainModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<MainViewModel>(
                owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
        )
    }

    /**
     * Only a Confirmed result saves the place, using the entered text as its name; other results
     * change nothing.
     */
    private val favorCallback: (EditTextResult) -> Unit = { if(it is Confirmed) detailViewModel.favorCurrentPoint(it.text) }

    /**
     * Renames the favorite when the dialog is confirmed
     */
    private val renameCallback: (EditTextResult) -> Unit = {
        if (it is Confirmed) detailViewModel.renameFavorite(it.text)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to "default" when there are no arguments or no "vmScope" entry.
        arguments.getQualifier().also { scope = it }

        // Fragments created with the same scope name share one view model instance, whose owner is
        // the activity.
        detailViewModel = getSharedViewModel(named(scope), owner = { ViewModelOwner.from(requireActivity(), requireActivity()) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both chips depend on both premium state and favourite state, so each observer refreshes
        // both chips.
        detailViewModel.isPremium.observe(viewLifecycleOwner) {
            updateFavorChip()
            updateRenameChip()
        }

        detailViewModel.favorite.observe(viewLifecycleOwner) {
            updateFavorChip()
            updateRenameChip()
        }
    }

    private fun handleFavorClick() {
        // A non-null favorite means the place is already saved; a null isPremium counts as not
        // premium.
        val isFavor = detailViewModel.favorite.value != null
        val isPremium = detailViewModel.isPremium.value == true

        // The event is built before branching so that a locked click wraps the same add or remove
        // event in accessLockedFeature.
        val favorEvent =
            if (isFavor) PlaceDetail.removeFromFavorites(detailViewModel.mediatedPlace.value)
            else PlaceDetail.addToFavorites(detailViewModel.mediatedPlace.value)

        // The premium check comes first, so a non-premium user only gets the prompt and nothing is
        // added or removed.
        when {
            !isPremium -> {
                analytics.trackEvent(accessLockedFeature(favorEvent))
                triggerPremiumPrompt()
            }
            isFavor -> {
                analytics.trackEvent(favorEvent)
                unfavorPlace()
            }
            else -> {
                analytics.trackEvent(favorEvent)
                favorPlace()
            }
        }
    }

    fun favorPlace() {
        showRenameFavoriteDialog(favorCallback)
    }

    fun renameFavoritePlace() {
        showRenameFavoriteDialog(renameCallback)
    }

    fun unfavorPlace() {
        detailViewModel.unfavorCurrentPoint()
    }

    fun updateFavorChip() {
        favorChip?.let {
            val isFavor = detailViewModel.favorite.value != null
            val isPremium = detailViewModel.isPremium.value == true
            // A "tilejson" place shows the chip only when it is already a favourite, so it can be
            // removed. For example, type "tilejson" with favorite null makes the chip GONE.
            val isFavorableType = isFavor || detailViewModel.mediatedPlace.value?.type != "tilejson"
            it.setLikeResources(isPremium, isFavor)
            it.setOnClickListener { handleFavorClick() }
            it.visibility = if (isFavorableType) View.VISIBLE else View.GONE
        }
    }

    fun updateRenameChip() {
        renameChip?.let { chip ->
            val isFavorite = detailViewModel.favorite.value != null
            val isPremium = detailViewModel.isPremium.value == true
            chip.apply {
                setChipIcon(R.drawable.ic_edit_24dp)
                setChipText(R.string.offline_maps_subscription_rename)
            }

            // The rename chip is visible only for favourites, and it carries a pro badge when the
            // user is not premium.
            chip.visibility = if (isFavorite) View.VISIBLE else View.GONE

            chip.showProBadge(!isPremium)

            // The listener is set again on every refresh, replacing the previous one.
            chip.setOnClickListener {
                handleRenameClick()
            }
        }

    }

    private fun handleRenameClick() {
        val isFavorite = detailViewModel.favorite.value != null
        val isPremium = detailViewModel.isPremium.value == true
        val renameEvent = PlaceDetail.renameFavorite()

        when {
            !isPremium -> {
                analytics.trackEvent(accessLockedFeature(renameEvent))
                triggerPremiumPrompt()
            }
            isFavorite -> {
                analytics.trackEvent(renameEvent)
                showRenameFavoriteDialog(renameCallback)
            }
            else -> {
                analytics.trackEvent(PlaceDetail.addToFavorites(detailViewModel.mediatedPlace.value))
                showRenameFavoriteDialog(favorCallback)
            }
        }
    }

    private fun triggerPremiumPrompt() {
        // Posts a pair of true and the message resource for the main view model to act on.
        mainModel.showGoPremiumPopUp.postValue(true to R.string.ask_to_go_premium_msg)
    }

    /**
     * Show add a favorite dialog
     */
    private fun showRenameFavoriteDialog(cb: (EditTextResult) -> Unit) {
        requireContext().let {
            EditTextDialog(it, cb).apply {
                setTitleResource(R.string.favorite_layer_add_favorite_title)
                setConfirmResource(R.string.all_save)
                setInitialText(getDefaultFavoriteTitle())
            }.show()
        }
    }

    /**
     * Returns the favourite's name if it is not blank, otherwise the place title. For example, the
     * name "  " yields the title, and if both are missing the result is null.
     */
    private fun getDefaultFavoriteTitle(): String? =
        detailViewModel.favorite.value
            ?.name
            ?.takeIf { it.isNotBlank() }
            ?: detailViewModel.mediatedPlace.value?.title
}
