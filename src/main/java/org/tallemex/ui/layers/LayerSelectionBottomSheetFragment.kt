/*
 * Shows the map layers as a list in a bottom sheet and lets the user switch each one on or off on
 * the shared navigation map. Layers come from the shared main view model and pass through this
 * sheet's own view model to the list adapter. A tap stores the flipped selection in the
 * repository, then adds or removes the layer on the navigation model.
 */
package org.tallemex.ui.layers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.tallemex.adapter.LayerSummaryAdapter
import org.tallemex.databinding.FragmentLayerSelectionBinding
import org.tallemex.model.LayerSummary
import org.tallemex.repository.layers.LayersRepository
import org.tallemex.ui.main.tracking.NavigationMapViewModel
import org.tallemex.ui.main.viewmodels.MainViewModel
import org.tallemex.worker.sync.layers.LayersSyncWorker
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class LayerSelectionBottomSheetFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentLayerSelectionBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView, while _binding is set.
     */
    private val binding get() = _binding!!
    private val layersAdapter = LayerSummaryAdapter()

    internal val layersRepository: LayersRepository by inject()

    internal val mainModel: MainViewModel by sharedViewModel()
    internal val model: LayerSelectionBottomSheetViewModel by viewModel()
    private val navigationModel: NavigationMapViewModel by sharedViewModel()

    private var didRequestSync = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentLayerSelectionBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * A selected summary adds its id to the navigation model. Any other value from showAsSelected
     * removes it.
     */
    internal fun handleLayer(layerSummary: LayerSummary) {
        Timber.d("Asked to handle layer in bottom sheet: $layerSummary")
        when (layerSummary.showAsSelected()) {
            true -> {
                navigationModel.addLayer(layerSummary.id)
            }
            else -> {
                navigationModel.removeLayer(layerSummary.id)
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvLayers.adapter = layersAdapter
        layersAdapter.clickListener = { layerSummary ->
            viewLifecycleOwner.lifecycleScope.launch {
                // The new state is the inverse of what the row shows now. handleLayer gets a copy
                // carrying it, because the clicked summary still holds the old value.
                val selected = !layerSummary.showAsSelected()
                // The selection is saved before the map changes. Running in the view's scope
                // cancels this work if the view is destroyed.
                layersRepository.setSelection(layerSummary, selected)
                handleLayer(layerSummary.copy(selected = selected))
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                mainModel.availableLayers.collectLatest {
                    Timber.d("Got layers (i): $it")
                    model.setAvailableLayers(it)
                }
            }
        }

        model.availableLayers.observe(viewLifecycleOwner) { layers ->
            Timber.d("Got layers (ii): $layers")
            layersAdapter.submitList(
                layers,
            )
        }

        mainModel.totalLayerCount.observe(viewLifecycleOwner) { layerCount ->
            if (layerCount != null && layerCount == 0 && !didRequestSync) {
                LayersSyncWorker.startWork(requireContext())
            }
            didRequestSync = true
        }

        mainModel.mapBounds.observe(viewLifecycleOwner) { bounds ->
            updateLayerSettingsLink(bounds)
        }
    }

    private fun updateLayerSettingsLink(bounds: MainViewModel.LatLngZoomBounds) {
        // The link is shown once bounds arrive. Each new bounds value replaces the listener, so
        // the list opens for the latest area.
        binding.layerSettingsLayout.visibility = View.VISIBLE
        binding.layerSettingsLayout.setOnClickListener { view ->
            view.context.startActivity(LayerListActivity.getIntent(view.context, bounds))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference stops the fragment from holding the destroyed view hierarchy.
        _binding = null
    }
}
