package org.tallemex.ui.offline_maps.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.tallemex.R
import org.tallemex.components.format.FormattingComponent
import org.tallemex.components.offline.MapDownloadConditions
import org.tallemex.databinding.FragmentAreaSelectorBinding
import org.tallemex.mapbox.toLocation
import org.tallemex.model.ConsumableSearchResult
import org.tallemex.model.asLatLng
import org.tallemex.ui.base.BaseFragment
import org.tallemex.ui.dialog.ShowDialogInterface
import org.tallemex.ui.search.SearchFragment

/**
 * Shows the size of the area selected on the map of [AreaSelectorActivity] and starts its download.
 */
class AreaSelectorFragment : BaseFragment() {

    internal val viewModel: AreaSelectorViewModel by lazy(LazyThreadSafetyMode.NONE) {
        AreaSelectorFragmentSpecialInlinedSharedViewModelDefaultClosure2(
            this, null, AreaSelectorFragmentSpecialInlinedSharedViewModelDefaultClosure(this)::invoke, null
        ).invoke()
    }
    internal val downloadConditions: MapDownloadConditions by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        requireNotNull(AreaSelectorFragmentSpecialInlinedInjectDefaultClosure(this, null, null).invoke())
    }
    internal val formatter: FormattingComponent by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        requireNotNull(AreaSelectorFragmentSpecialInlinedInjectDefaultClosure2(this, null, null).invoke())
    }

    private var _binding: FragmentAreaSelectorBinding? = null
    internal val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAreaSelectorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.downloadBtn.setOnClickListener {
            viewModel.initiateDownloadChecks()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, AreaSelectorFragmentOnViewCreatedClosure2x1(this@AreaSelectorFragment))
        }

        // A place picked in the search centres the area on it
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<ConsumableSearchResult>(SearchFragment.SEARCH_RESULT)
            ?.observe(viewLifecycleOwner) {
                if (it.consumed) return@observe
                it.consumed = true
                it.result.coordinates?.let { coordinates ->
                    viewModel.focusCamera = true
                    viewModel.setCameraTargetLocation(coordinates.asLatLng().toLocation())
                }
            }

        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.add(Menu.NONE, R.id.searchFragment2, Menu.NONE, R.string.offline_maps_search_for_download_area)
                    .setIcon(android.R.drawable.ic_menu_search)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId != R.id.searchFragment2) return false
                findNavController().navigate(AreaSelectorFragmentDirections.actionAreaSelectorFragmentToSearchFragment2())
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    internal fun showOnMain(sdi: ShowDialogInterface) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main, block = AreaSelectorFragmentShowOnMainClosure2(sdi))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
