/*
 * Hosts the detail view of the selected place inside the sheet, using the LocationDetailViewModel
 * shared under the scope from its arguments. Each change of the view model's type replaces the
 * child fragment in flContainer with the one for that type, or removes it for an unknown type.
 * Whenever the view model reports the peek height as outdated, the fragment measures the child's
 * peek view after layout and passes the result to setPeekHeight.
 */
package org.tallemex.ui.main.places

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.tallemex.R
import org.tallemex.databinding.FragmentLocationDetailBinding
import org.tallemex.ui.base.BaseFragment
import org.tallemex.ui.main.tracking.PoiDetailFragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.qualifier.named

/**
 * Returns "default" when the bundle is null or has no "vmScope" string. LocationDetailBaseFragment
 * uses the same lookup.
 */
fun Bundle?.getQualifier(): String = this?.getString("vmScope") ?: "default"

/**
 * Content of the place sheet: shows the detail fragment that fits the type of the selected place
 * and reports the height of its always visible part as the sheet's peek height.
 */
class LocationDetailFragment : BaseFragment() {

    /**
     * Stores the scope under "vmScope", the key that getQualifier reads.
     */
    companion object {
        @JvmStatic
        fun getInstance(scope: String): LocationDetailFragment {
            val instance = LocationDetailFragment()
            val args = Bundle()
            args.putString("vmScope", scope)
            instance.arguments = args
            return instance
        }
    }

    private var _binding: FragmentLocationDetailBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var detailViewModel: LocationDetailViewModel
    /**
     * Holds the type last shown, so that repeated emissions do not commit redundant transactions.
     */
    private var shownType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        detailViewModel = getSharedViewModel(
            named(arguments.getQualifier()),
            owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLocationDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared for every new view, so the first observed type always commits a child into the
        // fresh container.
        shownType = null
        detailViewModel.type.observe(viewLifecycleOwner) { showType(it) }
        detailViewModel.peekHeightOutdated().observe(viewLifecycleOwner) { updatePeekHeight() }
    }

    private fun showType(type: String?) {
        if (type == shownType) return
        shownType = type

        val scope = arguments.getQualifier()
        // POI and tilejson places share PoiDetailFragment; null or unknown types yield null, which
        // clears the container.
        val fragment: Fragment? = when (type) {
            LocationDetailViewModel.TYPE_POI,
            LocationDetailViewModel.TYPE_TILEJSON -> PoiDetailFragment.getInstance(scope)
            LocationDetailViewModel.TYPE_TOUR -> TourDetailFragment.getInstance(scope)
            LocationDetailViewModel.TYPE_ADDRESS -> AddressDetailFragment.getInstance(scope)
            LocationDetailViewModel.TYPE_AREA -> AreaDetailFragment.getInstance(scope)
            LocationDetailViewModel.TYPE_FREEMIUM -> FreemiumAreaFragment.getInstance(scope)
            else -> null
        }

        val transaction = childFragmentManager.beginTransaction()
        if (fragment != null) {
            transaction.replace(binding.flContainer.id, fragment)
        } else {
            childFragmentManager.findFragmentById(binding.flContainer.id)?.let { transaction.remove(it) }
        }
        transaction.commit()
    }

    /** The peek height reaches from the top of the sheet to the end of the detail's peek part. */
    private fun updatePeekHeight() {
        val root = _binding?.root ?: return
        // Posting defers measuring until after layout. _binding is checked again because the view
        // may be destroyed in between.
        root.post {
            val binding = _binding ?: return@post
            // Prefers bottomSheetPeek, falls back to placeInformation, and skips the update if
            // neither exists.
            val peekView = binding.flContainer.findViewById<View>(R.id.bottomSheetPeek)
                ?: binding.flContainer.findViewById(R.id.placeInformation)
                ?: return@post
            val rootLocation = IntArray(2).also { binding.root.getLocationInWindow(it) }
            val peekLocation = IntArray(2).also { peekView.getLocationInWindow(it) }
            // For example, a root at y 400 with a peek view at y 520 and 80 high gives 520 − 400 +
            // 80 = 200.
            val height = peekLocation[1] - rootLocation[1] + peekView.height
            // Zero or negative heights, such as those from views that have not been laid out, are
            // not reported.
            if (height > 0) detailViewModel.setPeekHeight(height)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
