/*
 * Shows the elevation profile of the current navigation, using points from a view model shared
 * with the hosting activity. The gain and loss labels are set once to a formatted zero. Points are
 * collected in the view's lifecycle scope and passed, with their unit system, to the height
 * profile view.
 */
package org.tallemex.ui.main.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.tallemex.components.format.FormattingComponent
import org.tallemex.databinding.FragmentHeightProfileBinding
import org.tallemex.ui.main.tracking.NavigationMapViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class HeightProfileFragment : Fragment() {
    // provides the height profile points
    internal val model: NavigationMapViewModel by sharedViewModel()

    // used for elevation gain/loss formatting
    private val formatting: FormattingComponent by inject()

    private var _binding: FragmentHeightProfileBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView. Access outside that window throws on the
     * null _binding.
     */
    internal val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHeightProfileBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // use placeholder values
        binding.tvElevationGain.text = formatting.formatAsDistanceString(0)
        binding.tvElevationLoss.text = formatting.formatAsDistanceString(0)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collects while the view lifecycle is at least CREATED, which keeps collecting while
            // the fragment is stopped, until the view is destroyed. collectLatest cancels
            // unfinished handling of one emission when a newer one arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                model.heightProfilePoints.collectLatest {
                    binding.heightProfileView.setUnit(it.unitSystem)
                    // Passing the view's scope ties any work setData launches to this view's
                    // lifetime.
                    binding.heightProfileView.setData(it.pointList, viewLifecycleOwner.lifecycleScope)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
