/*
 * Base screen for a favorites list: a subclass supplies the RecyclerView setup, the empty-state
 * texts and a LiveData item count, and this class inflates the shared layout and switches between
 * the list and the empty view as that count changes. It forwards premium-access changes from the
 * view model to onPremiumChanged. User actions on a place arrive through favoritePlaceCallback,
 * which logs an analytics event and then navigates, opens a rename dialog, removes the favorite
 * through the view model or shares the place text.
 */
package org.tallemex.ui.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.databinding.FragmentFavoritesListBaseBinding
import org.tallemex.share
import org.tallemex.ui.base.BaseFragment
import org.tallemex.ui.dialog.EditTextDialog
import org.tallemex.util.navargs.SearchResultClearable
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class FavoritesListBaseFragment : BaseFragment() {

  private var _binding: FragmentFavoritesListBaseBinding? = null
  /**
   * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
   * because _binding is null there.
   */
  private val binding get() = _binding!!
  private val model: FavoritesListBaseViewModel by viewModel()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    _binding = FragmentFavoritesListBaseBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val list = binding.list
    // The subclass sets up its adapter on the newly inflated list; setUpEmptyViews then reads the
    // subclass's abstract resource ids.
    initializeList(list)
    setUpEmptyViews()

    itemCount.observe(viewLifecycleOwner) {
      // A null count leaves visibility as it is.
      it ?: return@observe
      // For example, a count of 0 hides the list and shows the empty view, and a count of 3 does
      // the reverse.
      binding.list.isVisible = it > 0
      binding.empty.isGone = it > 0
    }

    model.isPremium.observe(viewLifecycleOwner) {
      onPremiumChanged(it)
    }
  }

  /**
   * Called with each premium value the view model emits while the view is alive; subclasses
   * override it to adapt their content.
   */
  open fun onPremiumChanged(premium: Boolean) {
    // no-op by default
  }

  abstract val emptyTitleRes: Int
  abstract val emptyDescriptionRes: Int
  abstract val itemCount : LiveData<Int>

  abstract fun initializeList(recyclerView: RecyclerView)

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the view reference once the view is gone; any later binding access would throw.
    _binding = null
  }

  fun setUpEmptyViews() {
    binding.emptyTitle.setText(emptyTitleRes)
    binding.emptyDescription.setText(emptyDescriptionRes)
  }

  /**
   * Each handler logs its analytics event before acting on the item.
   */
  val favoritePlaceCallback = object : FavoritePlaceCallback() {
    override fun onClick(item: ExtendedFavoritePlace) {
      analytics.trackEvent(AnalyticsEvents.Favorites.goToFavorite(item.sourceType))
      showPlaceDetails(item)
    }

    override fun onRename(item: ExtendedFavoritePlace) {
      analytics.trackEvent(AnalyticsEvents.Favorites.renameFavorite())
      renamePlace(item)
    }

    override fun onUnfavorite(item: ExtendedFavoritePlace) {
      analytics.trackEvent(AnalyticsEvents.Favorites.removeFromFavorites(item.sourceType))
      model.removeFavorite(item)
    }

    override fun onShare(item: ExtendedFavoritePlace) {
      analytics.trackEvent(AnalyticsEvents.Favorites.shareFavorite(item.sourceId))
      // A place without share text is still logged, but nothing is shared.
      val text = item.shareText ?: return
      context?.share(text, item.shareSubject)
    }
  }

  private fun showPlaceDetails(item: ExtendedFavoritePlace) {
    // Opens the place as a search result marked as favorite and pops the back stack up to and
    // including the map destination without saving its state.
    findNavController().navigate(
      FavoritesFragmentDirections.actionShowSearchResult(
        SearchResultClearable(
          item.toSearchResultItem()
            .copy(isFavorite = true)
        )
      ),
      NavOptions.Builder()
        .setPopUpTo(destinationId = R.id.navigationMapFragment, inclusive = true, saveState = false)
        .build()
    )
  }

  private fun renamePlace(item: ExtendedFavoritePlace) {

    val context = requireContext()
    // The dialog's result is passed to handleRenamedPlace together with the item being renamed.
    val dialog = EditTextDialog(context) {
      handleRenamedPlace(item, it)
    }

    dialog.setTitleResource(R.string.favorite_layer_add_favorite_title)
    dialog.setConfirmResource(R.string.all_save)
    dialog.setInitialText(item.name)

    dialog.show()
  }

  private fun handleRenamedPlace(item: ExtendedFavoritePlace, result: EditTextDialog.EditTextResult) {
    // Only a confirmed result renames the favorite; any other result is ignored.
    if (result is EditTextDialog.Confirmed) {
      model.renameFavorite(item, result.text)
    }
  }


}
