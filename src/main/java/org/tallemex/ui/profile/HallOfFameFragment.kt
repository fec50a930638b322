package org.tallemex.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import org.tallemex.R
import org.tallemex.adapter.profile.ArchivedEventsAdapter
import org.tallemex.adapter.profile.ArchivedEventsItemDec
import org.tallemex.databinding.FragmentHallOfFameBinding
import org.tallemex.ui.base.BaseFragment
import org.tallemex.ui.event.EventsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Lists all archived events in a four-column grid, grouped by year. */
class HallOfFameFragment : BaseFragment() {

    private var _binding: FragmentHallOfFameBinding? = null
    private val binding get() = _binding!!

    private val eventsViewModel: EventsViewModel by viewModel()
    private val adapter: ArchivedEventsAdapter by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHallOfFameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val margin = resources.getDimensionPixelSize(R.dimen.default_margin)
        binding.rvArchivedEvents.layoutManager = StaggeredGridLayoutManager(SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL)
        binding.rvArchivedEvents.addItemDecoration(ArchivedEventsItemDec(margin, SPAN_COUNT))
        adapter.setSorted(true)
        binding.rvArchivedEvents.adapter = adapter
        eventsViewModel.archivedEvent.observe(viewLifecycleOwner) { events ->
            adapter.setData(events)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.rvArchivedEvents.adapter = null
        _binding = null
    }

    companion object {
        private const val SPAN_COUNT = 4
    }
}
