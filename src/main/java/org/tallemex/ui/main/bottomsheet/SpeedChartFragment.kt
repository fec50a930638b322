/*
 * Shows the speed chart data from the shared navigation view model in the chart view, pushing the
 * unit system and points again on each emission. The binding exists only between onCreateView and
 * onDestroyView. Collection is tied to the view lifecycle rather than the fragment, so it cannot
 * outlive the views it writes to.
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
import org.tallemex.databinding.FragmentSpeedChartBinding
import org.tallemex.ui.main.tracking.NavigationMapViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SpeedChartFragment : Fragment() {

    private var _binding: FragmentSpeedChartBinding? = null
    /**
     * Throws if read after onDestroyView clears the backing field.
     */
    private val binding get() = _binding!!
    private val navigationModel: NavigationMapViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSpeedChartBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps collecting while the view is stopped, and ends only when the view is
            // destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // If a newer value arrives while a previous one is being applied, that earlier
                // block is cancelled.
                navigationModel.speedChartData.collectLatest {
                    with(binding.speedChart) {
                        // The UnitSystem is set on each update
                        setUnitSystem(it.unitSystem)
                        // Any work the chart launches in this scope ends with the view.
                        setData(it.pointList, viewLifecycleOwner.lifecycleScope)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
