/*
 * Supplies the bottom sheet slider pages: the height profile, the speed chart and, when the
 * challenges flag is on, a third page. The page count is read from the flag on each getItemCount
 * call.
 */
package org.tallemex.ui.main.bottomsheet

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import org.tallemex.components.featureflag.FeatureFlagComponent

class SliderAdapter(
    fragment: Fragment,
    private val featureFlags: FeatureFlagComponent
) : FragmentStateAdapter(fragment) {
    override fun getItemCount() = if (featureFlags.showTrackingChallenges()) 3 else 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> HeightProfileFragment()
            1 -> SpeedChartFragment()
            // Challenges
            2 -> ChildFragment2()

            // unknown case - should not happen
            else -> HeightProfileFragment()
        }
    }

}
