/*
 * Supplies the offline maps pager with one page or two, depending on whether the feature flag
 * component allows map style selection. With the flag on, page 0 is map styles and page 1 is free
 * and sponsored maps.
 */
package org.tallemex.ui.offline_maps.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import org.tallemex.components.featureflag.FeatureFlagComponent
import org.tallemex.ui.offline_maps.fragment.MapStylesFragment
import org.tallemex.ui.offline_maps.fragment.MapsFreeAndSponsoredFragment
import org.koin.java.KoinJavaComponent.inject

/**
 * Feature Flag dependent offline maps viewpager adapter.
 */
class OfflineMapsViewPagerAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    private val features by inject<FeatureFlagComponent>(FeatureFlagComponent::class.java)

    override fun getItemCount() = if (!features.allowMapStyleSelection()) 1 else 2

    /**
     * With the flag off, every position gets the free and sponsored page, matching the count of 1.
     */
    override fun createFragment(position: Int): Fragment =
        if (!features.allowMapStyleSelection()) {
            MapsFreeAndSponsoredFragment()
        } else {
            if (position == 0) MapStylesFragment() else MapsFreeAndSponsoredFragment()
        }
}
