/*
 * Shows onboarding items in a grid whose column count follows the item count, and passes item taps
 * to a view model shared with the host activity. The layout manager and adapter are built in
 * onAttach and attached to the RecyclerView in onViewCreated. The items observer then sets the
 * same span count on both. The binding exists only between onCreateView and onDestroyView.
 */
package org.tallemex.ui.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.tallemex.R
import org.tallemex.adapter.OnboardingItemAdapter
import org.tallemex.databinding.FragmentOnboardingOverviewBinding
import org.tallemex.ui.base.BaseFragment
import org.tallemex.view.recyclerview.EvenlyDistributedGridLayoutManager
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OnboardingOverviewFragment : BaseFragment() {

    companion object {
        const val INITIAL_SPAN_COUNT = 2
        const val MAX_ITEMS = 4

        @JvmStatic
        fun newInstance(): OnboardingOverviewFragment {
            return OnboardingOverviewFragment()
        }
    }

    private var _binding: FragmentOnboardingOverviewBinding? = null
    /**
     * Non-null accessor that throws if used outside the view's lifetime.
     */
    private val binding: FragmentOnboardingOverviewBinding
        get() = _binding!!

    private val model: OnboardingViewModel by sharedViewModel()

    private lateinit var layoutManager: EvenlyDistributedGridLayoutManager

    private lateinit var adapter: OnboardingItemAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created once per attach, so the same instances are reattached each time the view is
        // recreated.
        layoutManager =
            EvenlyDistributedGridLayoutManager(context, INITIAL_SPAN_COUNT, MAX_ITEMS)
        adapter = OnboardingItemAdapter(INITIAL_SPAN_COUNT,
            resources.getDimensionPixelSize(R.dimen.onboarding_item_spacing_halved)) { item ->
            model.setRequestedDetailItem(item)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        _binding = FragmentOnboardingOverviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = layoutManager
        }

        // Observers use viewLifecycleOwner so they stop before onDestroyView clears the binding.
        model.getTitle().observe(viewLifecycleOwner) { title ->
            binding.tvTitle.setText(title)
        }

        model.items.observe(viewLifecycleOwner) { items ->
            // Two columns only when there are enough items to fill complete rows
            val grid = if (items.size >= MAX_ITEMS && items.size % INITIAL_SPAN_COUNT == 0) {
                INITIAL_SPAN_COUNT
            } else {
                1
            }
            // For example, 6 items give 2 columns, while 5 or 2 items give 1, because 5 is odd and
            // 2 is below MAX_ITEMS.
            layoutManager.setSpanCount(grid)
            layoutManager.setFixedSize(items.size)
            // Set before setItems so the adapter holds the new count when it receives the list.
            adapter.spanCount = grid
            adapter.setItems(items)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views so the fragment does not hold them after its view is destroyed.
        _binding = null
    }

    override fun getScreenName(): String {
        return "Discover/"
    }
}
