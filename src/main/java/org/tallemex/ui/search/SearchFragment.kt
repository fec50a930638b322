/*
 * Runs a search screen: every text change is sent to the shared MainViewModel and to
 * SearchViewModel, and the screen switches between the result list, a no-results view and a
 * no-internet view. Results come back through the searchViewModel.results LiveData, and the
 * adapter reports clicks back through SearchResultCallback. Location updates go to the adapter,
 * and map bounds go to the search view model. A "command" result is run by CommandComponent. Any
 * other result that can be used is stored in the previous back-stack entry under SEARCH_RESULT
 * before the screen is popped. The binding only exists between onCreateView and onDestroyView.
 */
package org.tallemex.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.material.snackbar.Snackbar

import org.tallemex.adapter.SearchResultListAdapter
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.location.LocationLiveData
import org.tallemex.components.search.CommandComponent
import org.tallemex.databinding.FragmentSearchBinding
import org.tallemex.model.ConsumableSearchResult
import org.tallemex.model.SearchResultItem
import org.tallemex.ui.base.BaseFragment
import org.tallemex.ui.main.viewmodels.MainViewModel
import org.tallemex.util.NetworkHandler
import org.tallemex.hideKeyboard
import org.tallemex.systemWindowInsetsTopCompat
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchFragment : BaseFragment(), SearchResultListAdapter.SearchResultCallback {

    companion object {
        /**
         * Key for the chosen result in the previous entry's savedStateHandle; the receiving screen
         * must read this same key.
         */
        const val SEARCH_RESULT = "searchResult"
    }

    private var _binding: FragmentSearchBinding? = null
    /**
     * Throws if used after onDestroyView has set _binding to null.
     */
    private val binding get() = _binding!!

    private val args: SearchFragmentArgs by navArgs()

    private val mainViewModel: MainViewModel by sharedViewModel()
    private val searchViewModel: SearchViewModel by viewModel()

    private val adapter by inject<SearchResultListAdapter>()
    private val currentLocation by inject<LocationLiveData>()
    private val networkHandler by inject<NetworkHandler>()
    private val commandComponent by inject<CommandComponent>()

    /**
     * Limits performSearch tracking to the first non-blank text. It is not reset in onDestroyView,
     * so it lasts for the whole fragment instance.
     */
    private var didTrackSearch = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the placeholder height to the top system inset so the content starts below the
        // status bar, and returns the insets unconsumed.
        view.setOnApplyWindowInsetsListener { _, insets ->
            binding.statusBarPlaceholder.apply {
                layoutParams = layoutParams.apply {
                    height = insets.systemWindowInsetsTopCompat
                }
            }
            return@setOnApplyWindowInsetsListener insets
        }
        // Asks for a new insets dispatch so the listener runs even if insets were already
        // delivered.
        ViewCompat.requestApplyInsets(view)

        binding.navigationSearchView.setTextChangedListener {
            if (!didTrackSearch && it.isNotBlank()) {
                analytics.trackEvent(AnalyticsEvents.Search.performSearch())
                didTrackSearch = true
            }
            // postValue delivers the term to observers later, on the main thread.
            mainViewModel.currentSearchTerm.postValue(it)
            searchViewModel.search(it)

            // while offline, show the no-internet hint for a non-blank search term
            if (!networkHandler.isNetworkAvailable && it.isNotEmpty() && !it.isBlank()) {
                binding.recyclerView.isVisible = false
                binding.noResultsLayout.isVisible = false
                binding.noInternetLayout.isVisible = true
            }
        }

        binding.navigationSearchView.setOnResetListener {
            // Searching for an empty string refreshes the results. Because the text is then empty,
            // the observer shows the list instead of the no-results layout.
            searchViewModel.search("")
        }

        searchViewModel.isSearching.observe(
            viewLifecycleOwner,
            Observer<Boolean> {
                binding.lpiIsSearching.isIndeterminate = it
            })

        binding.recyclerView.adapter = adapter
        adapter.setCallback(this)

        searchViewModel.results.observe(viewLifecycleOwner, Observer {
            // An empty result list shows the no-results layout only when there is typed text. With
            // empty text the list stays visible.
            if (it.results.isEmpty() && binding.navigationSearchView.text.isNotEmpty()) {
                binding.recyclerView.isVisible = false
                binding.noResultsLayout.isVisible = true
                binding.noInternetLayout.isVisible = false
            } else {
                binding.recyclerView.isVisible = true
                binding.noResultsLayout.isVisible = false
                binding.noInternetLayout.isVisible = false
                adapter.setItems(it.results)
            }
        })

        currentLocation.observe(viewLifecycleOwner, Observer {
            adapter.setCurrentLocation(it)
        })

        mainViewModel.mapBounds.observe(viewLifecycleOwner, Observer {
            searchViewModel.setMapCenter(it)
        })

        binding.navigationSearchView.requestFocus()
        // Defers the keyboard request to a coroutine that runs once the lifecycle is at least
        // CREATED.
        lifecycleScope.launchWhenCreated {
            binding.navigationSearchView.requestKeyboard()
        }

        // A term passed in the navigation arguments fills the text field and starts a search right
        // away.
        args.searchTerm?.let {
            binding.navigationSearchView.setText(it)
            searchViewModel.search(it)
        }

        val calledFromNavigation = args.calledFromNavigation
        searchViewModel.setNavigationMode(calledFromNavigation)

        // The choose-from-map button is shown only when the screen was opened from navigation.
        binding.chooseFromMapFab.isVisible = calledFromNavigation

        binding.chooseFromMapFab.setOnClickListener {
            analytics.trackEvent(AnalyticsEvents.Search.pickFromMap())
            // Pops without storing SEARCH_RESULT, so the previous screen gets no result.
            findNavController().popBackStack()
            it.hideKeyboard()
        }
    }

    override fun getScreenName(): String {
        return "Search/"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onSearchResultClicked(item: SearchResultItem) {
        // A command result is run with its id. Only a non-null message clears the text and shows a
        // Snackbar. In both cases the screen stays open.
        if (item.type == "command") {
            analytics.trackEvent(AnalyticsEvents.Search.pickCommandResult(item))
            val message = commandComponent.handleCommand(item.id)
            if (message != null) {
                requireContext().hideKeyboard()
                binding.navigationSearchView.setText(null)
                Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
            }
            return
        }

        when {
            item.isCurrentLocation -> {
                analytics.trackEvent(AnalyticsEvents.Search.pickCurrentLocation())
            }
            item.isHistory -> {
                analytics.trackEvent(AnalyticsEvents.Search.pickHistoryResult(item))
            }
            else -> {
                analytics.trackEvent(AnalyticsEvents.Search.pickSearchResult(item))
            }
        }

        searchViewModel.setClickedItem(item)

        requireView().hideKeyboard()

        // A result that is not the current location and has no coordinates is recorded as clicked,
        // but the screen stays open.
        if (!item.isCurrentLocation && item.coordinates == null) return

        // hand the selected result back to the previous screen
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            SEARCH_RESULT,
            ConsumableSearchResult(item)
        )
        findNavController().popBackStack()
    }

    override fun onClearHistoryClicked() {
        analytics.trackEvent(AnalyticsEvents.Search.clearRecents())
        searchViewModel.clearSearchHistory()
        // Searches again with empty text so the list no longer shows the cleared entries.
        searchViewModel.search("")
    }

    override fun onEditSearchTextClicked(term: String) {
        analytics.trackEvent(AnalyticsEvents.Search.copySearchResult())
        // Adds a trailing space so the user can keep typing after the copied term.
        binding.navigationSearchView.setText("$term ")
    }
}
