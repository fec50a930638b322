/*
 * Shows a community timeline with a distance slider and a search field, and sends each user choice
 * to a view model shared with the host activity. The fragment renders every non-null list that the
 * view model publishes. Scrolling reports the last visible position to the adapter, and the
 * adapter's callbacks are forwarded to the view model. The slider holds an index into RANGES and
 * is restored from the stored radius when the view is created. Radius changes and the first
 * non-blank search are sent to analytics.
 */
package org.tallemex.ui.main.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.tallemex.NoBottomInset
import org.tallemex.R
import org.tallemex.applyInsets
import org.tallemex.collectLatestWhileCreated
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.databinding.FragmentCommunityBinding
import org.tallemex.getColorFromAttr
import org.tallemex.model.ReadTimeLine
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.ui.base.BaseFragment
import org.tallemex.ui.community.CommunityAdapter
import org.tallemex.ui.community.CommunityCallback
import org.tallemex.ui.community.CommunityViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class CommunityFragment : BaseFragment(), CommunityCallback {

    override fun getScreenName(): String = "Plaza/"

    /**
     * Scoped to the activity, so other fragments in the same activity get the same instance.
     */
    private val viewModel: CommunityViewModel by sharedViewModel()

    private val adapter: CommunityAdapter by inject()

    private val internalSettings: InternalSettingsRepository by inject()

    companion object {
        // Slider positions map to these radii by index, so the slider's steps must match this
        // array's size (seven).
        val RANGES = intArrayOf(10, 25, 50, 125, 250, 1000, 6371)
    }

    private var _binding: FragmentCommunityBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; accessing it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Set by slider moves and cleared in onPause, so at most one radius event is sent per pause.
     */
    private var changedRadius = false
    /**
     * Never reset, so the search event fires at most once per fragment instance.
     */
    private var trackedSearch = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentCommunityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyInsets(NoBottomInset)

        val recyclerView = binding.rvCommunity
        recyclerView.setHasFixedSize(true)
        adapter.setCallback(this)
        recyclerView.adapter = adapter
        recyclerView.setItemViewCacheSize(10)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // The fully visible lookup returns -1 when no item is completely on screen, for
                // example one tall item, so the partially visible position is used instead.
                val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition().takeIf { it != -1 }
                    ?: layoutManager.findLastVisibleItemPosition()
                adapter.setToRead(lastVisibleItemPosition)
            }
        })

        initSliderLayout()

        viewModel.radius.observe(viewLifecycleOwner) {
            binding.communityRangeTv.text = when {
                // Only radii above 1000 get the max-value label, for example 6371; 250 with metric
                // units shows "250 km".
                it.radius > RANGES[5] -> getString(R.string.communityTab_distanceFilter_slider_maxValue_name)
                it.isMetric -> "${it.radius} ${getString(R.string.unit_km)}"
                else -> "${it.radius} ${getString(R.string.unit_mi)}"
            }
        }

        viewModel.timelineItemsDataMediator.observe(viewLifecycleOwner) {
            // Null emissions are skipped, so the loading indicator stays until a real list
            // arrives.
            if (it == null) return@observe
            adapter.submitList(it)
            binding.loading.visibility = View.GONE

            Timber.d("Got a new list version: ${it.size}")
        }
    }

    override fun onResume() {
        super.onResume()

        // The timeline is refreshed on every return to the foreground, not only on first creation.
        viewModel.requestTimelineUpdate()
        initSearchView()
    }

    override fun onPause() {
        if (changedRadius) {
            // Reports the stored setting rather than the slider value.
            analytics.trackEvent(AnalyticsEvents.Plaza.setRadius(internalSettings.communityRadius))
            changedRadius = false
        }
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clean up references
        binding.rvCommunity.adapter = null
        _binding = null
    }

    // INTERACTION //
    private fun initSliderLayout() {
        binding.appBar.communitySliderIV.setOnClickListener {
            // A progress of 1.0 means the layout has fully reached its end state, so the click
            // reverses it; any other progress, including mid-transition, moves forward.
            if (binding.mlRoot.progress == 1.0f) {
                binding.root.transitionToStart()
            } else {
                binding.mlRoot.transitionToEnd()
            }
        }

        binding.mlRoot.isStartStateFlow.collectLatestWhileCreated(viewLifecycleOwner) {
            // The icon is dark in the start state and uses the brand colour otherwise.
            val tint = if (it)
                requireContext().getColor(R.color.iconDark)
            else
                requireContext().getColorFromAttr(R.attr.brandColor)
            binding.appBar.communitySliderIV.setColorFilter(tint)
        }

        // unknown stored radius falls back to 50 (slider position 2)
        val index = RANGES.indexOf(internalSettings.communityRadius).toFloat()
        // The slider value is a position, not a distance: position 3 means RANGES[3], which is
        // 125.
        binding.communitySlider.value = if (index == -1f) {
            viewModel.setRadius(50)
            2f
        } else {
            index
        }

        // The listener is attached after the initial value is set, so restoring the position
        // neither calls setRadius nor counts as a user change.
        binding.communitySlider.addOnChangeListener { _, value, _ ->
            val radius = RANGES[value.toInt()]
            viewModel.setRadius(radius)
            changedRadius = true
        }
    }

    private fun initSearchView() {
        binding.appBar.communitySearchView.setTextChangedListener { text ->
            if (!text.isBlank() && !trackedSearch) {
                analytics.trackEvent(
                    AnalyticsEvents.Plaza.search()
                )
                trackedSearch = true
            }
            viewModel.setSearchTerm(text)
        }
    }

    // CALLBACKS//
    override fun onToggleHiddenContents(show: Boolean) {
        viewModel.setShowHiddenContents(show)
    }
    override fun updateVisibility(hideable_group_id: String, visible: Boolean) {
        viewModel.updateVisibility(hideable_group_id, visible)
    }

    override fun setToRead(readTimeLine: ReadTimeLine) {
        viewModel.setToOld(readTimeLine)
    }

    override fun setFacebookEnabled(enabled: Boolean) {
        viewModel.setFacebookEnabled(enabled)
    }

    override fun setTwitterEnabled(enabled: Boolean) {
        viewModel.setTwitterEnabled(enabled)
    }

}
