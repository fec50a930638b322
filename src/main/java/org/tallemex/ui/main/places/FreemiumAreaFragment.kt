/*
 * Shows how far the distance exceeds 3500 m, read from a LocationDetailViewModel shared at
 * activity scope. getInstance stores the scope string in the arguments, and onCreate resolves the
 * model by a qualifier derived from those arguments. onViewCreated then observes the distance and
 * tells the model its peek height is outdated.
 */
package org.tallemex.ui.main.places

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kotlin.math.roundToInt

import org.tallemex.components.format.FormattingComponent
import org.tallemex.databinding.FragmentFreemiumAreaBinding
import org.tallemex.ui.base.BaseFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.qualifier.named

class FreemiumAreaFragment : BaseFragment() {

    companion object {

        @JvmStatic
        fun getInstance(scope: String): FreemiumAreaFragment {
            val instance = FreemiumAreaFragment()
            val args = Bundle()
            args.putString("vmScope", scope)
            instance.arguments = args
            return instance
        }
    }

    private var _binding: FragmentFreemiumAreaBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; access outside that window throws.
     */
    private val binding get() = _binding!!

    private val formattingComponent: FormattingComponent by inject()

    private lateinit var model: LocationDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With the activity as owner, fragments resolving the same qualifier share one model
        // instance.
        model = getSharedViewModel(named(arguments.getQualifier()),
            owner = { ViewModelOwner.from(requireActivity(), requireActivity()) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentFreemiumAreaBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shows only the part of the distance that exceeds 3500 m
        model.distance.observe(viewLifecycleOwner) { distance ->

            when {
                // A null distance or any value up to exactly 3500 m clears the text.
                distance == null || distance <= 3500.0 -> {
                    binding.tvDistance.text = null
                }

                else -> {
                    // Example: 4200.4 m gives 700.4, rounded to 700 before formatting.
                    binding.tvDistance.text =
                        formattingComponent.formatAsDistanceString((distance - 3500.0).roundToInt())
                }
            }
        }

        // Runs on every view creation, after the distance observer is attached.
        model.notifyPeekHeightOutdated()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so no destroyed views are held.
        _binding = null
    }
}
