/*
 * Shows the map styles in a RecyclerView and handles taps on its rows. The view model's screen
 * LiveData supplies the items, and the adapter diffs each new list when it is submitted. Tapping a
 * selectable style logs an event and marks that style as selected. Tapping a locked style or the
 * subscription banner opens the shop instead. The binding exists only between onCreateView and
 * onDestroyView.
 */
package org.tallemex.ui.offline_maps.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.databinding.FragmentOnlyRvBinding
import org.tallemex.ui.shop.ShopActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class MapStylesFragment : Fragment(), MapStylesAdapterActions {

    private val viewModel: MapStylesViewModel by viewModel()
    private var _binding: FragmentOnlyRvBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null at those
     * times.
     */
    private val binding get() = _binding!!
    private val viewAdapter: MapStylesAdapter<MapStylesScreenItems> = MapStylesAdapter(
        MapStylesScreenItemsDiffUtil(),
        this,
        this
    )

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnlyRvBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvLayouts.adapter = viewAdapter
        binding.rvLayouts.setHasFixedSize(true)
        // A change duration of zero redraws rows updated in place without the change animation.
        binding.rvLayouts.itemAnimator?.changeDuration = 0

        // Tied to the view's lifecycle, so the observer stops when the view is destroyed and is
        // added again for a new view.
        viewModel.screen.observe(viewLifecycleOwner) { screen: List<MapStylesScreenItems> ->
            viewAdapter.submitList(screen)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun subscribeBannerClicked() {
        viewModel.trackEvent(AnalyticsEvents.MapStyles.subscriptionBannerClick())
        startActivity(Intent(context, ShopActivity::class.java))
    }

    override fun select(mapStyleUiWrapper: MapStyleUiWrapper) {
        if (mapStyleUiWrapper.isSelectable) {
            viewModel.trackEvent(
                AnalyticsEvents.MapStyles.selected(
                    mapStyleUiWrapper.mapStyle.id
                )
            )

            viewModel.setSelected(mapStyleUiWrapper.mapStyle)
        } else {
            // A locked style logs the same selection event, wrapped as an attempt to use a locked
            // feature.
            viewModel.trackEvent(
                AnalyticsEvents.Premium.accessLockedFeature(
                    AnalyticsEvents.MapStyles.selected(
                        mapStyleUiWrapper.mapStyle.id
                    )
                )
            )

            startActivity(Intent(context, ShopActivity::class.java))
        }
    }
}
