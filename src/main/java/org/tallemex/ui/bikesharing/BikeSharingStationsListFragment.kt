/*
 * Shows a list of bike-sharing stations in a bottom sheet, backed by a view model shared with the
 * host activity. Station data from the view model goes into a StationAdapter, and favourite or
 * choose taps go back to the view model. When the adapter reports a full data change, the fragment
 * measures the first three rows (or the empty view) plus the sheet handle and sends the total as
 * the peek height. The binding exists only between onCreateView and onDestroyView.
 */
package org.tallemex.ui.bikesharing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.tallemex.R
import org.tallemex.components.format.FormattingComponent
import org.tallemex.databinding.FragmentBikeSharingStationsListBinding
import org.tallemex.model.StationMode
import org.tallemex.ui.base.BaseFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BikeSharingStationsListFragment : BaseFragment() {

    private var _binding: FragmentBikeSharingStationsListBinding? = null
    /**
     * Throws if read while _binding is null, that is outside the view lifecycle.
     */
    private val binding get() = _binding!!

    internal val model: BikeSharingStationsListViewModel by sharedViewModel()
    private val formattingComponent: FormattingComponent by inject()

    /**
     * Null until the view model has a mode, otherwise for example
     * "Navigation/Editor/Stations/PickUp".
     */
    override fun getScreenName(): String? = model.getMode()?.run {
        "Navigation/Editor/Stations/" + when (this) {
            StationMode.DROP_OFF -> "Return"
            StationMode.PICK_UP -> "PickUp"
        }
    }

    private val adapter = StationAdapter(
        formattingComponent,
        onFavClick = { model.onFavClicked(it) },
        onChooseClick = { model.onChooseClick(it) },
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBikeSharingStationsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paired with the unregister call in onDestroyView, so each new view registers the
        // observer once.
        adapter.registerAdapterDataObserver(adapterDataObserver)
        initRecycler()
        initSwitch()
        initData()
    }

    private fun initSwitch() {
        model.showGreenCircleOnMap.observe(viewLifecycleOwner) {
            binding.switchShowCircle.isChecked = it
        }

        binding.tvRadiusDescription.text = requireContext().resources.getString(
            R.string.bike_sharing_highlight_radius_toggle,
            formattingComponent.formatAsDistanceString(750)
        )
        // A click listener fires only on user taps, so setting isChecked from the observer above
        // does not toggle the value back.
        binding.switchShowCircle.setOnClickListener {
            model.setShowGreenCircleOnMap()
        }
    }

    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        // Only whole-data change notifications recompute the height, because range-specific
        // callbacks are not overridden.
        override fun onChanged() {
            super.onChanged()
            updatePeekHeight()
        }
    }

    private fun updatePeekHeight(delay: Long = 0L) {
        // lifecycleScope belongs to the fragment, not the view, so this coroutine can outlive the
        // view, hence the null check below.
        lifecycleScope.launch {
            delay(delay)
            // the view may already be gone after the delay
            if (view == null) return@launch

            if (binding.rv.childCount == 0) {
                var height = 0
                height += binding.emptyView.measuredHeight
                // A GONE or not yet laid out empty view measures 0, which leads to the fixed
                // fallback.
                if (height > 0) {
                    height += requireActivity().findViewById<ImageView>(R.id.pickerSheetHandle)?.measuredHeight ?: 0
                    model.setPeekHeight(height)
                } else {
                    model.setPeekHeight(250)
                }
            } else {
                var height = 0
                // getChildAt returns null past the child count, so fewer than three rows still
                // work; rows of 80 and 90 plus a handle of 20 give 190.
                val childrenOffsets: List<View?> = listOf(
                    binding.rv.getChildAt(0),
                    binding.rv.getChildAt(1),
                    binding.rv.getChildAt(2)
                )
                for (child in childrenOffsets) {
                    if (child != null) {
                        height += child.measuredHeight
                    }
                }
                if (height > 0) {
                    height += requireActivity().findViewById<ImageView>(R.id.pickerSheetHandle)?.measuredHeight ?: 0
                    model.setPeekHeight(height)
                } else {
                    model.setPeekHeight(250)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter.unregisterAdapterDataObserver(adapterDataObserver)
        _binding = null
    }

    private fun initData() {
        model.stations.observe(viewLifecycleOwner) {
            adapter.submitData(it)
            // first is the station mode and second is the list, and an empty list shows the
            // mode-specific empty view.
            handleEmptyState(it.second.isEmpty(), it.first)
        }

        model.stationMode.observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                // Every mode change scrolls the list back to the top.
                binding.rv.scrollToPosition(0)
            }
        }

        // The 200 ms delay gives the first layout time to finish, so the children have measured
        // heights.
        updatePeekHeight(200)
    }

    private fun handleEmptyState(isEmpty: Boolean, mode: StationMode) = with(binding.emptyView) {
        visibility = if (isEmpty) View.VISIBLE else View.GONE
        setText(when (mode) {
            StationMode.DROP_OFF -> getString(R.string.bike_sharing_return_unavailable)
            StationMode.PICK_UP -> getString(R.string.bike_sharing_pickup_unavailable)
        })
        setAction(R.string.all_dismiss) {
            model.onCancelClick()
        }
    }

    private fun initRecycler() {
        binding.rv.adapter = adapter
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
    }
}
