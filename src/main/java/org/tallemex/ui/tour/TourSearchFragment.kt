/*
 * Shows a searchable list of tours with duration filter chips, feeding the search term, chip
 * choices, map center and visible tours into TourSearchViewModel and rendering its displayData in
 * a RecyclerView. The map bounds and visible tours come from a MainViewModel shared at activity
 * scope, so the list follows what the map holds. Observers are registered before initRecycler sets
 * the adapter; this works because LiveData delivers values only once the view lifecycle is
 * started, after onViewCreated returns. Tapping a tour logs an analytics event and opens its
 * search result.
 */
package org.tallemex.ui.tour

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.Chip
import java.util.concurrent.TimeUnit
import org.tallemex.FullEdgeToEdge
import org.tallemex.R
import org.tallemex.applyInsets
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.format.FormattingComponent
import org.tallemex.databinding.FragmentTourSearchBinding
import org.tallemex.hideKeyboard
import org.tallemex.ui.base.BaseFragment
import org.tallemex.ui.main.viewmodels.MainViewModel
import org.tallemex.util.navargs.SearchResultClearable
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.android.ext.android.inject

class TourSearchFragment : BaseFragment(), OnTourHolderClick {

    private val searchModel: TourSearchViewModel by inject()
    private val model: MainViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
    )
    private val formatter: FormattingComponent by inject()
    /**
     * Makes the search analytics event fire once per fragment instance, on the first non-blank
     * term; clearing the term does not reset it.
     */
    private var trackedSearch = false

    override fun getScreenName(): String =
        "Tours/List"

    private var _binding: FragmentTourSearchBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in initRecycler and read by the displayData observer.
     */
    private lateinit var adapter: TourSearchAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyInsets(FullEdgeToEdge)
        setUpObservers()
        initAppBar()
        initRecycler()
        initSearchView()
        initChips()
    }

    private fun initSearchView() {
        binding.svTourSearchFragment.setHint(R.string.tours_list_find)
        binding.svTourSearchFragment.setTextChangedListener {
            searchModel.setSearchTerm(it)

            if (it.isNotBlank() && !trackedSearch) {
                trackedSearch = true
                analytics.trackEvent(AnalyticsEvents.TourList.performedSearch())
            }
        }
        binding.svTourSearchFragment.setOnResetListener {
            // Called with no argument, so the view model's default term is what clears the search.
            searchModel.setSearchTerm()
        }
    }

    private fun initAppBar() {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    /**
     * Durations are in seconds and are converted to milliseconds for the formatter, e.g.
     * minDuration 3600 with no max gives "> " plus the formatted 3,600,000 ms. When both bounds
     * are set, only the minimum is shown, with no prefix.
     */
    private fun getLabel(timeFilter: TimeFilter): String {
        // Throws IllegalArgumentException when a filter has neither bound.
        require(!(timeFilter.maxDuration == null && timeFilter.minDuration == null)) { "Either min or max need to be set." }

        return when {
            timeFilter.maxDuration == null -> {
                "> " + formatter.formatAsDurationTextString(
                    TimeUnit.SECONDS.toMillis(timeFilter.minDuration!!.toLong()),
                    true
                )
            }

            timeFilter.minDuration == null -> {
                "< " + formatter.formatAsDurationTextString(
                    TimeUnit.SECONDS.toMillis(timeFilter.maxDuration.toLong()),
                    true
                )
            }

            else -> {
                formatter.formatAsDurationTextString(
                    TimeUnit.SECONDS.toMillis(timeFilter.minDuration.toLong()),
                    true
                )
            }
        }
    }

    /**
     * Same case split as getLabel but in whole minutes for analytics, e.g. maxDuration 1800 gives
     * "< 30 mins". toMinutes truncates, so 90 seconds gives "1 mins".
     */
    private fun getAnalyticsLabel(timeFilter: TimeFilter): String {
        require(!(timeFilter.maxDuration == null && timeFilter.minDuration == null)) { "Either min or max need to be set." }

        return when {
            timeFilter.maxDuration == null -> {
                "> " + TimeUnit.SECONDS.toMinutes(timeFilter.minDuration!!.toLong()) + " mins"
            }

            timeFilter.minDuration == null -> {
                "< " + TimeUnit.SECONDS.toMinutes(timeFilter.maxDuration.toLong()) + " mins"
            }

            else -> {
                TimeUnit.SECONDS.toMinutes(timeFilter.minDuration.toLong())
                    .toString() + " mins"
            }
        }
    }

    private fun initChips() {
        // Clears earlier chips so a repeated call does not add duplicates.
        binding.chipContainer.removeAllViews()
        for (filter in searchModel.getOriginalFilters()) {
            val chip = layoutInflater.inflate(
                R.layout.chip_timefilter, binding.chipContainer, false
            ) as Chip
            chip.text = getLabel(filter)
            binding.chipContainer.addView(chip)

            // The checked state is restored before the listener is attached, so restoring it
            // neither calls setDurationFilter nor logs an event.
            val isFilterEnabled = searchModel.isFilterEnabled(filter)
            chip.isChecked = isFilterEnabled
            if (isFilterEnabled) binding.chipContainer.check(chip.id)

            chip.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    searchModel.setDurationFilter(filter)
                    analytics.trackEvent(AnalyticsEvents.TourList.appliedDurationFilter(getAnalyticsLabel(filter)))
                } else if (!isChecked) {
                    searchModel.removeDurationFilter(filter)
                }
            }
        }
    }

    private fun setUpObservers() {
        model.mapBounds.observe(viewLifecycleOwner) {
            // Only the center of the bounds reaches the search model.
            val newCenter = it.bounds.center
            searchModel.setMapCenter(newCenter)
        }
        model.visibleTours.observe(viewLifecycleOwner) {
            searchModel.setToursList(it)
        }
        searchModel.displayData.observe(viewLifecycleOwner) {
            // The empty view is toggled from the same list that is then submitted, so the two stay
            // in step.
            handleEmptyState(it.isEmpty())
            adapter.submitList(it)
        }
    }

    private fun handleEmptyState(isEmpty: Boolean) {
        binding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        // Nested scrolling is turned off while the list is empty and back on when it has items.
        binding.rvTourSearchFragment.isNestedScrollingEnabled = !isEmpty
    }

    private fun initRecycler() {
        with(binding.rvTourSearchFragment) {
            // Inside with, the bare adapter is the RecyclerView's property; also copies the same
            // instance into the fragment's field for the observer.
            adapter = TourSearchAdapter(this@TourSearchFragment).also {
                this@TourSearchFragment.adapter = it
            }
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTourSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment lives
        // on.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard left open by the search view when the screen pauses.
        requireView().hideKeyboard()
    }

    override fun onTourHolderClick(tourSearchItem: TourSearchItem) {
        if (tourSearchItem.featured) {
            analytics.trackEvent(AnalyticsEvents.TourList.clickedFeaturedTour(tourSearchItem.id))
        } else {
            analytics.trackEvent(AnalyticsEvents.TourList.clickedNormalTour(tourSearchItem.id))
        }

        // popUpTo navigationMapFragment with inclusive true and saveState false removes the map
        // destination and everything above it from the back stack before opening the result.
        findNavController().navigate(
            TourSearchFragmentDirections.actionShowSearchResult(
                SearchResultClearable(tourSearchItem.toSearchResultItem())
            ),
            NavOptions.Builder()
                .setPopUpTo(R.id.navigationMapFragment, true, false)
                .build()
        )
    }
}
