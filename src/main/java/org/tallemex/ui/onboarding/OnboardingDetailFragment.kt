package org.tallemex.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import org.tallemex.adapter.OnboardingDetailAdapter
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.databinding.FragmentOnboardingDetailBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OnboardingDetailFragment : Fragment() {

    private var _binding: FragmentOnboardingDetailBinding? = null
    private val binding get() = _binding!!
    private val analytics: AnalyticsComponent by inject()
    private val model: OnboardingViewModel by sharedViewModel()
    private val adapter = OnboardingDetailAdapter()
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding.indicator.activeItemIndex = position

            val item = model.items.value?.getOrNull(position)
            if (item != null) {
                analytics.trackScreenView("Discover/${item.analyticsLabel}")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentOnboardingDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().setActionBar(binding.toolbar)

        requireActivity().actionBar?.apply {
            title = ""
            setDisplayHomeAsUpEnabled(true)
        }

        binding.toolbar.setNavigationOnClickListener {
            model.goToOverview()
        }

        binding.viewPager.adapter = adapter

        model.items.observe(viewLifecycleOwner) { items ->
            adapter.setItems(items)
            binding.indicator.numberOfItems = items.size

            val entryPoint = model.detailEntryPoint
            if (entryPoint != null) {
                val idx = items.indexOf(entryPoint)
                if (idx >= 0) {
                    binding.viewPager.setCurrentItem(idx, false)
                }
            }
        }

        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.viewPager.adapter = null
        _binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance() = OnboardingDetailFragment()
    }
}
