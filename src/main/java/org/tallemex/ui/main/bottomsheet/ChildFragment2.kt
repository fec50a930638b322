/*
 * Shows the daily distance goal, progress toward it and saved CO2, using a view model shared with
 * the hosting activity. The binding is created in onCreateView and cleared in onDestroyView.
 * Observers registered in onViewCreated use viewLifecycleOwner, so their callbacks stop once the
 * view is destroyed and never touch a cleared binding.
 */
package org.tallemex.ui.main.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.tallemex.R
import org.tallemex.databinding.FragmentChildFragment2Binding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChildFragment2 : Fragment() {
    /**
     * ViewModel shared with the hosting activity
     */
    private val goalModel: TrackingGoalViewModel by sharedViewModel()

    private var _binding: FragmentChildFragment2Binding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChildFragment2Binding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        goalModel.dailyGoal.observe(viewLifecycleOwner) {
            val value = "$it ${getString(R.string.unit_km)}"
            binding.goals.dailyGoalValue.text = value
        }

        goalModel.dailyCycled.observe(viewLifecycleOwner) { distance ->
            val text = "$distance/${goalModel.dailyGoal.value} ${getString(R.string.unit_km)} ${getString(R.string.daily_cycled)}"
            binding.goals.dailyGoalInfos.text = text

            // Percentage of the goal: 5 km cycled against a 20 km goal gives 5 / 20 * 100 = 25.
            // dailyGoal must already hold a value when the distance arrives, or the !! throws.
            binding.goals.dailyGoalProgressbar.progress = (distance / goalModel.dailyGoal.value!!.toFloat() * 100).toInt()
        }

        goalModel.co2Saved.observe(viewLifecycleOwner) { co2Saved ->
            binding.carbon.savedCo2Value.text = "$co2Saved${getString(R.string.unit_kg)}"
            binding.carbon.savedCo2Progressbar.progress = 44
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
