/*
 * Shows the onboarding pages in a ViewPager2 with a page indicator, using items from an
 * OnboardingViewModel that is shared with the host activity. When the items arrive, they fill the
 * adapter and set the indicator count. If the model has a detail entry point among them, the pager
 * jumps to that page. A page-change callback keeps the indicator in step and is unregistered when
 * the view is destroyed.
 */
package org.tallemex.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import org.tallemex.adapter.OnboardingAdapter
import org.tallemex.databinding.FragmentOnboardingBinding
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OnboardingFragment : Fragment() {

    /**
     * checkNotNull throws if this is read before onCreateView or after onDestroyView.
     */
    private val binding
        get() = checkNotNull(_binding)

    /**
     * Scoped to the activity, so other fragments of the same activity get this same model
     * instance.
     */
    private val model: OnboardingViewModel by sharedViewModel(
        owner = {
            ViewModelOwner.from(requireActivity(), requireActivity())
        }
    )
    private var _binding: FragmentOnboardingBinding? = null

    private val adapter = OnboardingAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentOnboardingBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewPager.adapter = adapter

        model.items.observe(viewLifecycleOwner) { onboardingItems ->
            adapter.setItems(onboardingItems)
            binding.indicator.numberOfItems = onboardingItems.size

            // indexOf returns -1 when the entry point is not among the items, and then the pager
            // stays where it is.
            model.detailEntryPoint?.let { detailEntryPoint ->
                val entryPointIdx = onboardingItems.indexOf(detailEntryPoint)
                if (entryPointIdx >= 0) {
                    // Passing false jumps to the page without a scroll animation.
                    binding.viewPager.setCurrentItem(entryPointIdx, false)
                }
            }
        }

        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // This runs before _binding is cleared, because the callback reads binding and would throw
        // once it is null.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        // Clearing the adapter drops the pager's reference to it, since the adapter outlives the
        // view.
        binding.viewPager.adapter = null

        _binding = null
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding.indicator.activeItemIndex = position
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): OnboardingFragment = OnboardingFragment()
    }
}
