/*
 * Shows the favorites screen as tabbed pages, where the tabs come from the adapter's configuration
 * and each selected page is logged as a screen view. After the first layout, it moves the pager to
 * the page named in the navigation arguments. Until that move succeeds, a selection is logged only
 * if its position equals the requested page. The binding exists only between onCreateView and
 * onDestroyView.
 */
package org.tallemex.ui.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import org.tallemex.databinding.FragmentFavoritesBinding
import org.tallemex.ui.base.BaseFragment

class FavoritesFragment : BaseFragment() {

    private var _binding: FragmentFavoritesBinding? = null
    private lateinit var adapter: FavoritesStateAdapter
    private val args: FavoritesFragmentArgs by navArgs()
    /**
     * Becomes true once the requested page has been selected. Until then, screen-view tracking is
     * filtered against args.page.
     */
    private var didProcessArgument = false

    // Only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFavoritesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = FavoritesStateAdapter(this)
        binding.pager.adapter = adapter
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // A position with no screen name is never tracked. Before the argument is handled,
                // only position == args.page passes. For example, with args.page = 2, an early
                // selection of position 0 is not logged.
                pageToScreenName(position)?.let {
                    if (didProcessArgument || position == args.page) {
                        analytics.trackScreenView(it)
                    }
                }
            }
        })
        // TabLayoutMediator needs the pager adapter set beforehand, so this must come after
        // pager.adapter is assigned.
        TabLayoutMediator(binding.tabs, binding.pager, adapter.configuration).attach()

        // Select the page requested by the arguments once the view has been laid out.
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removed first so the page jump runs on the first layout pass only.
                view.removeOnLayoutChangeListener(this)
                val index = adapter.getIndexOfPage(args.page)
                // If the page is unknown to the adapter, the pager stays where it is and
                // didProcessArgument stays false, so tracking remains restricted to args.page.
                if (index != null) {
                    binding.pager.currentItem = index
                    didProcessArgument = true
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    companion object {

        const val PAGE_PLACES = 0
        const val PAGE_TOURS = 1
        const val PAGE_TRACKS = 2

        /**
         * Any value other than the three page constants maps to "unknown".
         */
        fun pageToName(page: Int): String =
            when (page) {
                PAGE_PLACES -> "places"
                PAGE_TOURS -> "tours"
                PAGE_TRACKS -> "tracks"
                else -> "unknown"
            }

        /**
         * A null result for an unknown page tells onPageSelected to skip tracking.
         */
        fun pageToScreenName(page: Int): String? =
            when (page) {
                PAGE_PLACES -> "Favorites/Places"
                PAGE_TOURS -> "Favorites/Tours"
                PAGE_TRACKS -> "Favorites/Tracks"
                else -> null
            }
    }
}
